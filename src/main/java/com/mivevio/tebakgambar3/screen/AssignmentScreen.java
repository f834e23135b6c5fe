/*
 * Lets the user choose which active friends receive an already built quiz, then sends it. Friends
 * of the current user from UserService become checkboxes in a ButtonGroup that allows any number
 * to be checked. An "all" checkbox copies its state to every box, and clicking any single box
 * clears it. Send collects the checked user ids, stores them on the quiz and calls
 * QuizService.saveQuiz with this screen as the callback. On success the Send button hides and a
 * dialog leads to PlayerScreen; BACK hands the draft back to CreateQuizScreen.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.CheckboxCfg;
import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.service.QuizService;
import com.mivevio.tebakgambar3.service.UserService;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.QuizResult;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.mivevio.tebakgambar3.vo.UserResult;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.melleria.interfaces.ICallback;
import com.melleria.interfaces.INetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssignmentScreen extends MainScreen implements IRestCallback {

	private Table 			table;
	private CheckBox 		chkAllFriend;
	private Table 			tblFriends;
	private TextButton 		btnSend;
	
	/**
	 * True from a Send click until the request answers or the empty selection is rejected; clicks
	 * in between are ignored.
	 */
	private boolean 		onSendingQuiz = false;
	/**
	 * Holds every friend checkbox; jsonSaveQuiz and the "all" listener both walk its buttons.
	 */
	private ButtonGroup 	chkGroup = new ButtonGroup();
	private QuizResult 		quiz;
	private Map<String, Object> photo1;
	private Map<String, Object> photo2;
	private Map<String, Object> photo3;
	private Map<String, Object> photo4;
	
	/**
	 * The photo maps are kept only to hand back to CreateQuizScreen on BACK.
	 */
	public AssignmentScreen(QuizResult quiz,
							Map<String, Object> photo1,
							Map<String, Object> photo2,
							Map<String, Object> photo3,
							Map<String, Object> photo4) {
		this.quiz = quiz;
		this.photo1 = photo1;
		this.photo2 = photo2;
		this.photo3 = photo3;
		this.photo4 = photo4;
		
	}
	
	@Override
	public void show() {
		// -1 removes the upper limit and 0 lets every box be unchecked, so the group behaves as
		// independent checkboxes rather than radio buttons.
		chkGroup.setMaxCheckCount(-1);
		chkGroup.setMinCheckCount(0);
		
		registerKeys(Keys.DEL, Keys.BACK);
		
		table = vasset.getTable("{}")
					  .top();
		table.setFillParent(true);
		table.setWidth(vstage.getWidth());
		table.setHeight(vstage.getHeight());
		table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bgcreatequiz"));
		
		// header
		table.add(vasset.getImage("atlas/textureatlas.atlas_header", "{}")).height(75).row();
		// The empty-text button serves as a colored header row; the "all" checkbox and the title
		// label are added into it as cells.
		TextButton txtHeaderFriend = vasset.getTextButton("", TextButtonCfg.AssignmentScreen_tblHeader, "{}");
		table.add(txtHeaderFriend).colspan(2).height(70).padTop(20).row();
		txtHeaderFriend.setColor(Color.valueOf("FF6666"));
		txtHeaderFriend
			.add(chkAllFriend = vasset.getCheckBox("  Semua", CheckboxCfg.AssignmentScreen_all, "{}")).padLeft(24);
		// create a header of scroll pane
		Label lblTitle = txtHeaderFriend
				.add(vasset.getLabel("Pilih Teman", LabelCfg.AssignmentScreen_friend, "{}")).padLeft(50).width(237+34).getActor();
		lblTitle.setAlignment(Align.left);
		
		// tblFriends is filled later by jsonGetUser; the pane scrolls it when the list is taller
		// than the screen.
		ScrollPane scroller = vasset.getScrollPane((tblFriends = new Table()),"AssignmentScreen_scroll", "{}");
		scroller.setWidth(vstage.getWidth());
		scroller.setHeight(vstage.getHeight());
		table.add(scroller).row();
		table.add(btnSend = vasset.getTextButton("Kirim", TextButtonCfg.CreateQuizScreen_next, "{}")).padTop(10).padBottom(10).row();
		
		btnSend.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f,0.1f),Actions.scaleTo(1,1,0.1f)));
				if(!onSendingQuiz){
				onSendingQuiz = true;
				jsonSaveQuiz();
				}
			}
		});
		
		chkAllFriend.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				// By the time this listener runs, the checkbox has already toggled itself. Its new
				// state is copied to every friend box, so ticking selects everyone and unticking
				// clears everyone.
				for(Object button : chkGroup.getButtons()){
					CheckBox checkBox = (CheckBox)button;
					checkBox.setChecked(chkAllFriend.isChecked());
				}
			}
		});
		
		// Any number of friends may be ticked, none included.
		chkGroup.setMinCheckCount(0);
		chkGroup.setMaxCheckCount(-1);
		jsonGetUser();
		
	}
	// list the user's active friends as selectable checkboxes
	private void jsonGetUser() {
		UserResult user = UserService.get().getUser();
		
		// Resets the group so that only the boxes created below belong to it.
		chkGroup.clear();
		for(UserResult friend : user.getFriends()){
			// Only friends whose status is "A" get a row; all others are skipped.
			if("A".equals(friend.getStatus())){
				tblFriends.add(ScreenHelper.addProfileAssignment(chkGroup, friend.getUserId(), friend.getName())).row();
			}
		}
		
		for(Object button : chkGroup.getButtons()){
			CheckBox checkBox = (CheckBox)button;
			checkBox.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					vasset.getSound(soundClick1).playSound();
					// setChecked fires no click, so the "all" listener does not run and the other
					// boxes keep their state.
					chkAllFriend.setChecked(false);
				}
			});
		}
		
		
	}
	// sending quiz to the selected user(s).
	private void jsonSaveQuiz() {
		// Collects ids from the checked boxes in group order. For example, with three boxes where
		// the second and third are checked, the list has two ids.
		List<Long> friendsList = new ArrayList<Long>();
		for(Object obj : chkGroup.getButtons()){
			CheckBox chkBox = (CheckBox)obj;
			if(chkBox.isChecked()){
				// Each box's user object is read as the friend's Long id.
				friendsList.add(((Long)chkBox.getUserObject()));
			}
		}
		
		// With nothing checked, no request is made, and the flag is reset here so Send works
		// again.
		if(friendsList.isEmpty()){
			showInfoDialog(1, Messages.CHOOSE_ASSINGMENT_FRIEND);
			onSendingQuiz = false;
		}else{
			// The loading overlay stays up until jsonresult hides it.
			showLoading();
			quiz.setFriends(friendsList);
			QuizService.get().saveQuiz(INetwork.IMMEDIATE,quiz, this);
		}
		
	}
	
	@Override
	public void jsonresult(RestResult result) {
		// create a user quiz.
		if("saveQuiz".equals(result.getMethodName())){
			if(result.isSuccess()){
				// Hiding Send stops a second submission once the quiz has been saved.
				btnSend.setVisible(false);
				showInfoDialog(2, Messages.CREATE_USER_QUIZ, new ICallback(){
					@Override
					public void callback(Map<String, Object> param) {
						vgame.setScreen(new PlayerScreen(), 0.3f);
					}
				});
			}
			// A failure shows the first message from the server; an error shows a generic
			// connection message instead.
			if(result.isFail()) showInfoDialog(1, result.getMessages().get(0));
			if(result.isError()) showInfoDialog(1, Messages.CONNECTION_ERROR);
			// Runs for every saveQuiz outcome, so the overlay closes and the flag is cleared after
			// success, failure and error alike.
			hideLoading();
			onSendingQuiz = false;
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// Removes this screen's actors from vstage after the parent's dispose has run.
		vstage.clear();
	}

	@Override
	public void keyPress(int keycode) {
		switch(keycode){
		case Keys.BACK :
			// Passing the quiz and photos back lets CreateQuizScreen restore the draft.
			vgame.setScreen(new CreateQuizScreen(quiz, photo1, photo2, photo3, photo4), 0.3f);
		break;	
		}
	}

	
	
	
}
