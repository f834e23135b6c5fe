/*
 * Builds the screen where a player makes a picture quiz. The player picks one of four types with a
 * checkbox group, takes photos with the device camera, types an answer and an optional note, then
 * taps Next. Choosing a type rebuilds tblQuiz with one, two or four image slots. Each camera
 * result map is kept in a photoN field and also set as the slot image's user object, so photos
 * survive type switches. Next trims the answer, checks it with validate() and sends it through
 * jsonSaveQuiz(), which either saves at once or moves to AssignmentScreen. screenResize() raises
 * the layout when the on-screen keyboard would cover the tapped field.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.CheckboxCfg;
import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.config.TextFieldCfg;
import com.mivevio.tebakgambar3.service.QuizService;
import com.mivevio.tebakgambar3.service.UserService;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.QuizResult;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.mivevio.tebakgambar3.vo.UserResult;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.melleria.interfaces.ICallback;
import com.melleria.interfaces.IKeyboard;
import com.melleria.interfaces.INetwork;

import java.util.ArrayList;
import java.util.Map;

/**
 * Registered with vandroid in show() to get keyboard and resize callbacks, and passed to
 * QuizService to get the saveQuiz result. It is unregistered in dispose() and on the back key.
 */
public class CreateQuizScreen extends MainScreen implements IKeyboard,IRestCallback {
	private TextButton btnNext;
	private ButtonGroup chkGroup;
	private CheckBox chkType1; 
	private CheckBox chkType2;
	private CheckBox chkType3;
	private CheckBox chkType4;
	/**
	 * Stage y of the last tapped text field, set by focus(). screenResize() compares it with
	 * keyboardHeight.
	 */
	private float focusY;
	private Image imgFocusAnswerQuiz;
	private Image imgFocusNote; 
	private Image imgQuiz1;
	private Image imgQuiz2;
	private Image imgQuiz3;
	private Image imgQuiz4;  
	/**
	 * Keyboard height in stage units. Zero means the keyboard is hidden.
	 */
	private double keyboardHeight;
	private Table table;
	private TextField txtAnswerQuiz;
	private TextField txtNote;
	
	/**
	 * Tints for the underline images under the two text fields: colFocusIn marks the active field
	 * and colFocusOut the others.
	 */
	private Color colFocusOut = Color.valueOf("ababab");
	private Color colFocusIn = Color.valueOf("2483c7");
	
	private Color colBackground = Color.valueOf("f0f0f0");
	
	/**
	 * Built once, when the screen is constructed. The type checkboxes empty it and fill it again,
	 * so it always holds only the current type's slots.
	 */
	private Table tblQuiz = new Table();
	
	/**
	 * Stops screenResize() from raising the table a second time while it is already raised.
	 */
	private boolean keyboardShown = false;
	
	/**
	 * Non-null only through the second constructor. When set, show() calls initShow() to restore
	 * the draft.
	 */
	private QuizResult quiz; 
	
	// Photos for up to 4 quiz pictures
	private Map<String,Object> photo1;
	private Map<String,Object> photo2;
	private Map<String,Object> photo3;
	private Map<String,Object> photo4;

	
	/**
	 * With no quiz, show() leaves the first type selected with one empty slot and no photos.
	 */
	public CreateQuizScreen() {
		
	}
	
	/**
	 * The photo maps carry photos already taken, so coming back to this screen with an existing
	 * quiz restores its pictures as well as its text and type.
	 */
	public CreateQuizScreen(QuizResult quiz,Map<String,Object> photo1,Map<String,Object> photo2,Map<String,Object> photo3,Map<String,Object> photo4) {
		super();
		
		this.quiz = quiz;
		this.photo1 = photo1;
		this.photo2 = photo2;
		this.photo3 = photo3;
		this.photo4 = photo4;
	}

	@Override
	public void show() { 
		
		// Routes the device back key to keyPress().
		registerKeys(Keys.BACK);
		
		table = vasset.getTable("{}").top();
		table.setFillParent(true);
		table.setWidth(vstage.getWidth());
		table.setHeight(vstage.getHeight());
		table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bgcreatequiz"));
		
		Image bar = vasset.getImage("atlas/textureatlas.atlas_header","{}");
		table.add(bar).height(75).row(); 
		
		// The starting single 500x500 slot matches type 1. ButtonGroup's default minimum of one
		// checked button leaves the first box checked when it is added.
		tblQuiz.add(imgQuiz1=vasset.getImage("atlas/textureatlas.atlas_emptyquiz","{}")).width(500).height(500).row();
		table.add(tblQuiz).padTop(20).row();
		
		attachListener(imgQuiz1,1);
		
		Table tblType = new Table();
		tblType.add(chkType1 = vasset.getCheckBox(" Lengkap",CheckboxCfg.CreateQuizScreen_type,"{}")).padLeft(10).padRight(10).padTop(5);
		tblType.add(chkType2 = vasset.getCheckBox(" Acak",CheckboxCfg.CreateQuizScreen_type,"{}")).padLeft(10).padRight(10).padTop(5);
		tblType.add(chkType3 = vasset.getCheckBox(" Zoom",CheckboxCfg.CreateQuizScreen_type,"{}")).padLeft(10).padRight(10).padTop(5);
		tblType.add(chkType4 = vasset.getCheckBox(" 4 Pic",CheckboxCfg.CreateQuizScreen_type,"{}")).padLeft(10).padRight(10).padTop(5);
		table.add(tblType).row();
		
		chkGroup = new ButtonGroup();
		chkGroup.add(chkType1);
		chkGroup.add(chkType2);
		chkGroup.add(chkType3);
		chkGroup.add(chkType4);
		
		table.add(vasset.getLabel("Jawaban Kuis [RED]*[] :",LabelCfg.CreateQuizScreen_answer,"{}")).fillX().left().padLeft(20).padTop(20).row();
		table.add(txtAnswerQuiz=vasset.getTextField("",TextFieldCfg.txtCursor_black,"{}")).fillX().padLeft(30).padRight(30).row();
		// 23 equals three words of up to 21 letters in total plus two separating spaces.
		// validate() enforces the word and letter limits.
		txtAnswerQuiz.setMaxLength(23);
		
		table.add(imgFocusAnswerQuiz=vasset.getImage("atlas/textureatlas.atlas_focusin","{}")).row();
		imgFocusAnswerQuiz.setColor(colFocusOut);
		
		table.add(vasset.getLabel("Pesan / Petunjuk",LabelCfg.CreateQuizScreen_message,"{}")).fillX().left().padLeft(20).padTop(20).row();
		table.add(txtNote=vasset.getTextField("",TextFieldCfg.txtCursor_black,"{}")).fillX().padLeft(30).padRight(30).row();
		txtNote.setMaxLength(45);
		
		table.add(imgFocusNote=vasset.getImage("atlas/textureatlas.atlas_focusin","{}")).row();
		imgFocusNote.setColor(colFocusOut);
		
		table.add(btnNext = vasset.getTextButton("Lanjut",TextButtonCfg.CreateQuizScreen_next,"{}")).padTop(20).row();
		
		// Tapping a field records its position and highlights its underline, so the keyboard shift
		// in screenResize() has a target.
		txtAnswerQuiz.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				focus("answerQuiz", txtAnswerQuiz);
			}
		});
		
		txtNote.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				focus("note", txtNote);
			}
		});
		
		// Only letters and space characters get into the answer, so validate() can split on single
		// spaces to count words.
		txtAnswerQuiz.setTextFieldFilter(new TextField.TextFieldFilter() {
			@Override
			public boolean acceptChar(TextField textField, char c) {
				boolean ok = false;
				if(Character.isLetter(c) || Character.isSpaceChar(c)){
					Character.toUpperCase(c);
					ok = true;
				}
				return ok;
			}
		});
		
		btnNext.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f),Actions.scaleTo(1f, 1f, .1f)));
				
				// Collapses runs of whitespace and writes the result back, so word counting and
				// the saved answer both use single spaces. For example, "  KUCING   HITAM "
				// becomes "KUCING HITAM", which is two words.
				txtAnswerQuiz.setText(txtAnswerQuiz.getText().trim().replaceAll("\\s+", " ")); // Remove Double Space
				
				boolean isValid = validate();
				
				if(isValid) {
					jsonSaveQuiz();
				}
			}
		});
		
		// Each type handler clears tblQuiz and creates new Image actors. So each handler attaches
		// the camera listener again and restores the photo from the photoN field; without that the
		// slots would come back empty.
		chkType1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				tblQuiz.clearChildren();
				tblQuiz.defaults().pad(0);
				tblQuiz.add(imgQuiz1=vasset.getImage("atlas/textureatlas.atlas_emptyquiz","{}")).width(500).height(500).row();
				attachListener(imgQuiz1,1);
				
				if(photo1!=null) attachProperties(imgQuiz1, photo1);
			}
		});
		
		chkType2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				tblQuiz.clearChildren();
				tblQuiz.defaults().pad(0);
				tblQuiz.add(imgQuiz1=vasset.getImage("atlas/textureatlas.atlas_emptyquiz","{}")).width(500).height(500).row();
				attachListener(imgQuiz1,1);
				
				if(photo1!=null) attachProperties(imgQuiz1, photo1);
			}
		});
		
		// Two 245 slots stacked in a column. With 2.5 padding on each side a cell is 250 tall, so
		// the two fill the same 500 height as the single slot.
		chkType3.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				tblQuiz.clearChildren();
				tblQuiz.defaults().pad(2.5f);
				tblQuiz.add(imgQuiz1=vasset.getImage("atlas/textureatlas.atlas_emptyquiz","{}")).width(245).height(245).row();
				attachListener(imgQuiz1,1);
				
				if(photo1!=null) attachProperties(imgQuiz1, photo1);
				
				tblQuiz.add(imgQuiz2=vasset.getImage("atlas/textureatlas.atlas_emptyquiz","{}")).width(245).height(245).row();
				attachListener(imgQuiz2,2);
				
				if(photo2!=null) attachProperties(imgQuiz2, photo2);
			}
		});
		
		// A 2x2 grid: row() is called only after the second and the fourth slot.
		chkType4.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				
				tblQuiz.clearChildren();
				tblQuiz.defaults().pad(2.5f);
				tblQuiz.add(imgQuiz1=vasset.getImage("atlas/textureatlas.atlas_emptyquiz","{}")).width(245).height(245);
				attachListener(imgQuiz1,1);
				
				if(photo1!=null) attachProperties(imgQuiz1, photo1);
				
				tblQuiz.add(imgQuiz2=vasset.getImage("atlas/textureatlas.atlas_emptyquiz","{}")).width(245).height(245).row();
				attachListener(imgQuiz2,2);
				
				if(photo2!=null) attachProperties(imgQuiz2, photo2);
				
				tblQuiz.add(imgQuiz3=vasset.getImage("atlas/textureatlas.atlas_emptyquiz","{}")).width(245).height(245);
				attachListener(imgQuiz3,3);
				
				if(photo3!=null) attachProperties(imgQuiz3, photo3);
				
				tblQuiz.add(imgQuiz4=vasset.getImage("atlas/textureatlas.atlas_emptyquiz","{}")).width(245).height(245).row();
				attachListener(imgQuiz4,4);
				
				if(photo4!=null) attachProperties(imgQuiz4, photo4);
			}
		});
		
		vandroid.addListener(this);
		
		// Must run after the group and the handlers exist, because initShow() selects a box and
		// replays its handlers.
		if (quiz != null) initShow();
		
	}
	
	/**
	 * Copies the draft text into the fields and turns the stored 1-based type into a group index,
	 * so the type must be 1 to 4. The loop runs every ClickListener on that box. In scene2d that
	 * includes the button's own listener, which toggles its checked state, so both the group
	 * selection and the slot layout follow the saved type. The handlers never read the event, so
	 * passing null is harmless. Stored photos are restored from the photoN fields set by the
	 * constructor.
	 */
	private void initShow() {
		
		txtNote.setText(quiz.getMessage());
		txtAnswerQuiz.setText(quiz.getAnswer());
		 
		Integer index = quiz.getType();
		CheckBox checkbox = (CheckBox) chkGroup.getButtons().get(index-1);
		
		// Replay the type checkbox's click handlers to rebuild the picture layout
		Array<EventListener> listeners = checkbox.getListeners();
		for (EventListener event : listeners) {
			if (event instanceof ClickListener) {
				ClickListener clickListener = (ClickListener) event;
				clickListener.clicked(null, 0, 0);
			}
		}
		
		
	}

	/**
	 * index selects which photoN field receives the photo. The map is also stored as the
	 * image's user object, because validate() reads the user object while jsonSaveQuiz() reads the
	 * fields.
	 */
	private void attachListener(final Image pImage,final Integer index){
		pImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			 
				// The callback map must carry "PHOTO" as a drawable. The same map is later read
				// for "ENCODE" by validate() and for "PIXMAP" by jsonSaveQuiz().
				vandroid.openCamera(500, 500, 40,new ICallback() {
					
					@Override
					public void callback(Map<String, Object> param) {
						
						TextureRegionDrawable textureRegionDrawable = (TextureRegionDrawable) param.get("PHOTO");
						
						// The field keeps the photo after the slot image is replaced on a type
						// switch.
						if(index==1) photo1 = param;
						if(index==2) photo2 = param;
						if(index==3) photo3 = param;
						if(index==4) photo4 = param;
						
						pImage.setUserObject(param);
						pImage.setDrawable(textureRegionDrawable);
						
					}
				}); 
			}
		});
	}
	
	/**
	 * Puts a saved camera map on a newly created slot. On null the empty placeholder stays.
	 */
	private void attachProperties(final Image pImage,Map<String,Object> param){
		if(param==null) return;
		TextureRegionDrawable textureRegionDrawable = (TextureRegionDrawable) param.get("PHOTO");
		pImage.setUserObject(param);
		pImage.setDrawable(textureRegionDrawable); 
	}
	
	/**
	 * The id picks which underline gets colFocusIn. Any other id turns both underlines to
	 * colFocusOut.
	 */
	private void focus(String id,TextField textField) { 
		Vector2 location = vutil.getStageLocation(textField);
		focusY = location.y;
		imgFocusAnswerQuiz.setColor("answerQuiz".equals(id)?colFocusIn:colFocusOut);
		imgFocusNote.setColor("note".equals(id)?colFocusIn:colFocusOut);
	}
	
	/**
	 * Checks pictures first, then the answer. It returns false at the first failure and shows only
	 * that message. Picture checks depend on the checked group index (0 to 3): every slot the type
	 * uses needs a user object with a non-empty "ENCODE". Answer example: "KUCING HITAM" has
	 * length 12 (at least 3), two words (at most 3), each at most 9 characters, and 11 letters (at
	 * most 21), so it passes. "AB" fails the minimum length.
	 */
	private boolean validate() {
		
		if (chkGroup.getCheckedIndex() == 0){ // LENGKAP / FULL
			Map<String, Object> param = (Map<String, Object>) imgQuiz1.getUserObject();
			if (param == null){
				showInfoDialog(1,Messages.REQUIRED_QUIZ_PICTURE);
				return false;
			}
			else {
				String encoded = (String) param.get("ENCODE");
				if (encoded == null || "".equals(encoded)) {
					showInfoDialog(1,Messages.REQUIRED_QUIZ_PICTURE);
					return false;
				}
			}
		}
		
		if (chkGroup.getCheckedIndex() == 1){ // RANDOM / ACAK
			Map<String, Object> param = (Map<String, Object>) imgQuiz1.getUserObject();
			if (param == null){
				showInfoDialog(1,Messages.REQUIRED_QUIZ_PICTURE);
				return false;
			}
			else {
				String encoded = (String) param.get("ENCODE");
				if (encoded == null || "".equals(encoded)) {
					showInfoDialog(1,Messages.REQUIRED_QUIZ_PICTURE);
					return false;
				}
			}
		}
		
		if (chkGroup.getCheckedIndex() == 2){ // ZOOM
			
			Map<String, Object> param1 = (Map<String, Object>) imgQuiz1.getUserObject();
			Map<String, Object> param2 = (Map<String, Object>) imgQuiz2.getUserObject();
			
			if (param1 == null || param2 == null) {
				showInfoDialog(1,Messages.REQUIRED_QUIZ_PICTURE);
				return false;
			} else {
				
				String encoded1 = (String) param1.get("ENCODE");
				String encoded2 = (String) param2.get("ENCODE");
				
				if (encoded1 == null || "".equals(encoded1) || encoded2 == null  || "".equals(encoded2)) {
					showInfoDialog(1,Messages.REQUIRED_QUIZ_PICTURE);
					return false;
				}
			} 
		}
		
		if (chkGroup.getCheckedIndex() == 3){ // 4 PIC
			
			Map<String, Object> param1 = (Map<String, Object>) imgQuiz1.getUserObject();
			Map<String, Object> param2 = (Map<String, Object>) imgQuiz2.getUserObject();
			Map<String, Object> param3 = (Map<String, Object>) imgQuiz3.getUserObject();
			Map<String, Object> param4 = (Map<String, Object>) imgQuiz4.getUserObject();
			
			if (param1 == null || param2 == null || param3 == null || param4 == null) {
				showInfoDialog(1,Messages.REQUIRED_QUIZ_PICTURE);
				return false;
			} else {
				
				String encoded1 = (String) param1.get("ENCODE");
				String encoded2 = (String) param2.get("ENCODE");
				String encoded3 = (String) param3.get("ENCODE");
				String encoded4 = (String) param4.get("ENCODE");
				
				if (encoded1 == null || "".equals(encoded1) || encoded2 == null  || "".equals(encoded2) || encoded3 == null  || "".equals(encoded3) || encoded4 == null  || "".equals(encoded4)) {
					showInfoDialog(1,Messages.REQUIRED_QUIZ_PICTURE);
					return false;
				}
			} 
		}
		
		// Reads the already trimmed text, so an answer of only spaces arrives here as empty.
		String answerQuiz = txtAnswerQuiz.getText();
		if("".equals(answerQuiz)) {
			showInfoDialog(1,Messages.REQUIRED_QUIZ_ANSWER);
			return false;
		} else if(answerQuiz.length()<3) {
			showInfoDialog(1,Messages.MINLENGTH_ANSWER_QUIZ);
			return false;
		} else {
			
			// Total Kata (Maximum 3 Kata)
			String[] words = answerQuiz.split(" ");
			if (words.length>3) {
				showInfoDialog(1,Messages.MAXIMUM_SPACE_ANSWER_QUIZ);
				return false;
			} else {
				
				// Total Char Per Kata (Maximum 9 Char Per Kata)
				for (String word:words) {
					if (word.length()>9) {
						showInfoDialog(1,Messages.MAXIMUM_CHAR_PER_WORD_ANSWER_QUIZ);
						return false;
					}
				}
					
				// Total Char (Maximum 21 Char)
				int totChar = answerQuiz.replaceAll(" ", "").length();
				if (totChar > 21) {
					showInfoDialog(1,Messages.MAXIMUM_CHAR_ANSWER_QUIZ);
					return false; 
				}
			}
			
		}
		return true;
	}
	
	/**
	 * Expects validate() to have passed, so the photoN maps needed for the type are set; they are
	 * set in the same callback as the user objects. The type is stored as the group index plus 1,
	 * which initShow() reverses.
	 */
	private void jsonSaveQuiz() {
		QuizResult quiz = new QuizResult();
		quiz.setUserId(vgame.getSavedState().userId);
		quiz.setNotification(vgame.getSavedState().name+", Kirim kamu sebuah kuis");
		quiz.setMessage(txtNote.getText());
		quiz.setType(chkGroup.getCheckedIndex()+1);
		quiz.setAnswer(txtAnswerQuiz.getText());
		// Starts with no recipients. AssignmentScreen gets this quiz when the player has friends
		// to pick from.
		quiz.setFriends(new ArrayList<>());
		
		Integer index = quiz.getType();
		
		// Types 1 and 2 send the single photo's encoding as it is. Types 3 and 4 merge the raw
		// pixmaps into one encoded image through vandroid.combine.
		if(index-1==0) quiz.setEncoded((String)photo1.get("ENCODE"));
		if(index-1==1) quiz.setEncoded((String)photo1.get("ENCODE"));
		if(index-1==2) {
			Pixmap pixmap1 = (Pixmap) photo1.get("PIXMAP");
			Pixmap pixmap2 = (Pixmap) photo2.get("PIXMAP");
			String encoded = ""; 
			try {
				encoded = vandroid.combine(pixmap1, pixmap2);
			} catch (Exception e) {
				vandroid.alert("Fail to combine image");
				// A failed merge alerts and stops without saving or changing screens, so the
				// player stays on this screen.
				return;
			}
			quiz.setEncoded(encoded);
		}
		
		if(index-1==3) {
			Pixmap pixmap1 = (Pixmap) photo1.get("PIXMAP");
			Pixmap pixmap2 = (Pixmap) photo2.get("PIXMAP");
			Pixmap pixmap3 = (Pixmap) photo3.get("PIXMAP");
			Pixmap pixmap4 = (Pixmap) photo4.get("PIXMAP");
			
			String encoded = ""; 
			try {
				encoded = vandroid.combine(pixmap1, pixmap2,pixmap3,pixmap4);
			} catch (Exception e) {
				vandroid.alert("Fail to combine image");
				return;
			}
			quiz.setEncoded(encoded);
		}
		
		// With no friends the quiz is saved at once and the reply comes to jsonresult(). Otherwise
		// the draft and its photos go to AssignmentScreen.
		UserResult user = UserService.get().getUser(); 
		if(user.getFriends().isEmpty()) {
			QuizService.get().saveQuiz(INetwork.IMMEDIATE, quiz, this);
		} else {
			vgame.setScreen(new AssignmentScreen(quiz,photo1,photo2,photo3,photo4),.3f);
		}
		
		
	}

	@Override
	public void jsonresult(RestResult result) {
		if ("saveQuiz".equals(result.getMethodName())) {
			if (result.isSuccess()) {
				showInfoDialog(2, Messages.CREATE_USER_QUIZ_SINGLE_PLAYER, new ICallback() {
					@Override
					public void callback(Map<String, Object> param) {
						vgame.setScreen(new PlayerScreen(),.3f);
					}
				});
			}
			if (result.isFail()) {
				showInfoDialog(1, result.getMessages().get(0));
			}
			if (result.isError()) {
				showInfoDialog(1, Messages.CONNECTION_ERROR);
			}
			hideLoading();
		}
	}
	
	@Override
	public void dispose() {
		vandroid.removeListener(this);
		super.dispose();
		vstage.clear();
	}
	
	@Override
	public void keyPress(int key) {
		if (key == Keys.BACK) {
			vandroid.removeListener(this);
			vgame.setScreen(new PlayerScreen(), .3f);
		}
	}

	@Override
	public void screenResize(final double ratio) {
		
        keyboardHeight = vstage.getHeight() * ratio; // Dikali dengan % keyboard dari TOP
        
        vutil.oneTimeTimer(0.1f, new Timer.Task() {
        	@Override
        	public void run() {
                if (keyboardHeight == 0) {
                    if (table.getUserObject() != null) {
                    	keyboardShown = false;
                        float oldY = (Float) table.getUserObject();
                        table.setY(oldY);
                    } 
                } 
                else if (focusY < keyboardHeight && !keyboardShown) {
                	keyboardShown = true;
                    // The Y before the shift is kept as the table's user object so it can be
                    // restored when the keyboard hides.
                    table.setUserObject(table.getY());
                    float y = (float) (table.getY() + 20f + (keyboardHeight - focusY));
                    table.setY(y);
                }
        	}
        });
	}
	 
}
