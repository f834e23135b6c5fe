/*
 * Builds a profile-editing form with username, password, confirmation, full name and optional
 * email fields. Each field has an erase button and a colored underline that marks the focused
 * field. On show, the form is prefilled from the saved state, then overwritten by
 * UserService.getUser, and the profile image is loaded. Leaving the username field starts an
 * asynchronous availability check, and tapping Ubah runs validate and then sends the update; both
 * replies arrive in jsonresult. Tapping a field records its stage Y in focusY, which screenResize
 * uses to lift the table above the on-screen keyboard.
 */
package com.mivevio.tebakgambar3.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;

import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.config.TextFieldCfg;
import com.mivevio.tebakgambar3.service.UserService;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.mivevio.tebakgambar3.vo.UserResult;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.melleria.interfaces.ICallback;
import com.melleria.interfaces.IKeyboard;
import com.melleria.interfaces.INetwork;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditScreen extends MainScreen implements IKeyboard, IRestCallback{

	// Atribut Variable
	private TextField txtUsername;
	private TextField txtPassword;
	private TextField txtConfirmPassword;
	private TextField txtName;
	private TextField txtEmail;
	
	private TextButton btnEraseUsername;
	private TextButton btnErasePassword;
	private TextButton btnEraseConfirmPassword;
	private TextButton btnEraseName;
	private TextButton btnEraseEmail;
	private TextButton btnRegister; 
	
	
	// Addons
	private Pattern pattern;
	private Matcher matcher;
	private Image imgProfile;
	/**
	 * Encoded photo string from the camera callback, passed to the update request; it stays null
	 * when no photo was taken on this screen.
	 */
	private String encodestr;
	private Table table;
	
	private Image imgFocusUsername;
	private Image imgFocusPassword;
	private Image imgFocusConfirmPassword;
	private Image imgFocusFullname;
	private Image imgFocusEmail;
	
	// Keyboard Animation
	private double keyboardHeight;
	/**
	 * Stops the table from being lifted a second time while the keyboard stays open.
	 */
	private boolean keyboardShown = false;
	/**
	 * Stage Y of the last tapped field, set by focus and read by the keyboard timer.
	 */
	private float focusY;
	
	
	// Color
	private Color colFocusOut = Color.valueOf("ababab");
	private Color colFocusIn = Color.valueOf("2483c7");
	private Color colBackground = Color.valueOf("f0f0f0");
	/**
	 * Requires a local part, an @, a domain and a final label of at least two letters; validate
	 * applies it only when the email is not empty.
	 */
	private static String EMAIL_PATTERN ="^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	
	
	@Override
	public void show() {
		// Register Back Key
		registerKeys(Keys.BACK);
		
		// Inisialisasi
		pattern = Pattern.compile(EMAIL_PATTERN);
		
		// Inisialisasi Table, Label
		table = vasset.getTable("{}").top();
		table.setFillParent(true);
		table.setWidth(vstage.getWidth());
		table.setHeight(vstage.getHeight());
		table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bgcreatequiz"));
		table.add(vasset.getImage("atlas/textureatlas.atlas_header","{}")).height(75).row();
		

		
		// Tapping the profile image opens the camera through processUserImage; the placeholder is
		// later replaced by ScreenHelper.loadImageUser or by a new photo.
		table.add(imgProfile = vasset.getImage("atlas/textureatlas.atlas_emptyprofile","{}")).width(100).height(100).left().padLeft(20).padTop(20).row();
		table.add(vasset.getLabel("Username [RED]*[] :", LabelCfg.RegistationScreen_username,"{}")).fillX().left().padLeft(20).padTop(20).row();
		{
			Table tblUsername = new Table();
			// Username starts from the saved state and is overwritten when jsonGetUser succeeds;
			// the saved value is also what a failed availability check restores.
			tblUsername.add(txtUsername = vasset.getTextField(vgame.getSavedState().username,TextFieldCfg.txtCursor_black,"{}")).width(440).padLeft(10);
			tblUsername.add(btnEraseUsername = vasset.getTextButton("",TextButtonCfg.GeneralScreen_eraser)).width(40).right().row();
			tblUsername.add(imgFocusUsername = vasset.getImage("atlas/textureatlas.atlas_focusin","{}")).colspan(2);
			// Username and both password fields accept up to 20 characters, name and email up to
			// 25.
			txtUsername.setMaxLength(20);
			table.add(tblUsername).fillX().row();
			imgFocusUsername.setColor(colFocusOut);
		}
		table.add(vasset.getLabel("Password [RED]*[] :", LabelCfg.RegistationScreen_password,"{}")).fillX().left().padLeft(20).padTop(20).row();
		{
			Table tblPassword = new Table();
			tblPassword.add(txtPassword = vasset.getTextField(vgame.getSavedState().password,TextFieldCfg.txtCursor_black,"{}")).width(440).padLeft(10);
			tblPassword.add(btnErasePassword = vasset.getTextButton("",TextButtonCfg.GeneralScreen_eraser)).width(40).right().row();
			tblPassword.add(imgFocusPassword = vasset.getImage("atlas/textureatlas.atlas_focusin","{}")).colspan(2);
			txtPassword.setMaxLength(20);
			txtPassword.setPasswordMode(true);
			txtPassword.setPasswordCharacter('*');
			imgFocusPassword.setColor(colFocusOut);
			table.add(tblPassword).fillX().row();
		}
		table.add(vasset.getLabel("Konfirmasi Password [RED]*[] :", LabelCfg.RegistationScreen_confirmPassword,"{}")).fillX().left().padLeft(20).padTop(20).row();
		{
			Table tblConfirmPassword = new Table();
			// The confirmation starts with the saved password, so an unchanged password passes the
			// match check in validate.
			tblConfirmPassword.add(txtConfirmPassword = vasset.getTextField(vgame.getSavedState().password,TextFieldCfg.txtCursor_black,"{}")).width(440).padLeft(10);
			tblConfirmPassword.add(btnEraseConfirmPassword = vasset.getTextButton("",TextButtonCfg.GeneralScreen_eraser)).width(40).right().row();
			tblConfirmPassword.add(imgFocusConfirmPassword = vasset.getImage("atlas/textureatlas.atlas_focusin","{}")).colspan(2);
			txtConfirmPassword.setMaxLength(20);
			txtConfirmPassword.setPasswordMode(true);
			txtConfirmPassword.setPasswordCharacter('*');
			imgFocusConfirmPassword.setColor(colFocusOut);
			table.add(tblConfirmPassword).fillX().row();
		}
		table.add(vasset.getLabel("Nama Lengkap [RED]*[] :", LabelCfg.RegistationScreen_name,"{}")).fillX().left().padLeft(20).padTop(20).row();
		{
			Table tblName = new Table();
			tblName.add(txtName = vasset.getTextField(vgame.getSavedState().name,TextFieldCfg.txtCursor_black,"{}")).width(440).padLeft(10);
			tblName.add(btnEraseName = vasset.getTextButton("",TextButtonCfg.GeneralScreen_eraser)).width(40).right().row();
			tblName.add(imgFocusFullname = vasset.getImage("atlas/textureatlas.atlas_focusin","{}")).colspan(2);
			txtName.setMaxLength(25);
			imgFocusFullname.setColor(colFocusOut);
			table.add(tblName).fillX().row();
		}
		table.add(vasset.getLabel("Email :", LabelCfg.RegistationScreen_email,"{}")).fillX().left().padLeft(20).padTop(20).row();
		{
			Table tblEmail = new Table();
			// Email has no saved-state value and stays empty until jsonGetUser fills it.
			tblEmail.add(txtEmail = vasset.getTextField("",TextFieldCfg.txtCursor_black,"{}")).width(440).padLeft(10);
			tblEmail.add(btnEraseEmail = vasset.getTextButton("",TextButtonCfg.GeneralScreen_eraser)).width(40).right().row();
			tblEmail.add(imgFocusEmail = vasset.getImage("atlas/textureatlas.atlas_focusin","{}")).colspan(2);
			txtEmail.setMaxLength(25);
			imgFocusEmail.setColor(colFocusOut);
			table.add(tblEmail).fillX().row();
		}
		table.add(vasset.getLabel("([RED]*[]) = Wajib di isi", LabelCfg.RegistationScreen_legend,"{}")).fillX().left().padLeft(20).padTop(30).row();
		table.add(btnRegister = vasset.getTextButton("Ubah", TextButtonCfg.RegistationScreen_edit,"{}")).padTop(50).row();
		
		// Image Profile
		imgProfile.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				processUserImage();
			}
		});

		// Username
		txtUsername.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				focus("username",txtUsername);
			}
		});
		
		// Check username availability when the field loses focus and is not empty
		txtUsername.addListener(new FocusListener() {
			@Override
			public void keyboardFocusChanged (FocusEvent event, Actor actor, boolean focused) {
				if (focused != true && !"".endsWith(txtUsername.getText().trim())) jsonCheckUser();
			}
		});
		
		// Password
		txtPassword.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				focus("password",txtPassword);
			}
		});
		
		// Confirm Password
		txtConfirmPassword.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Each field passes an id to focus; the id must match the string compared there,
				// including "confimpassword" as spelled.
				focus("confimpassword",txtConfirmPassword);
			}
		});
		
		// Name
		txtName.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				focus("name",txtName);
			}
		});
		
		// Email
		txtEmail.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				focus("email",txtEmail);
			}
		});


		btnEraseUsername.addListener(
			new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					vasset.getSound(soundClick1).playSound();
					// Press feedback: shrink to 95% over 0.1 s, then grow back to full size over
					// another 0.1 s.
					event.getListenerActor().addAction(Actions.sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f)));
					txtUsername.setText("");
				}
			}
		);
		
		btnErasePassword.addListener(
			new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					vasset.getSound(soundClick1).playSound();
					event.getListenerActor().addAction(Actions.sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f)));
					txtPassword.setText("");
				}
			}
		);
		
		btnEraseConfirmPassword.addListener(
			new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					vasset.getSound(soundClick1).playSound();
					event.getListenerActor().addAction(Actions.sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f)));
					txtConfirmPassword.setText("");
				}
			}
		);
		
		btnEraseName.addListener(
			new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					vasset.getSound(soundClick1).playSound();
					event.getListenerActor().addAction(Actions.sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f)));
					txtName.setText("");
				}
			}
		);
		
		btnEraseEmail.addListener(
			new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					vasset.getSound(soundClick1).playSound();
					event.getListenerActor().addAction(Actions.sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f)));
					txtEmail.setText("");
				}
			}
		);
		
		btnRegister.addListener(
			new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					vasset.getSound(soundClick1).playSound();
					event.getListenerActor().addAction(Actions.sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f)));
					// Nothing is sent unless every check in validate passes; validate shows its
					// own message when one fails.
					if(validate()) jsonUpdateUser();
				}
			}
		);
		
		// Register Keyboard Coordination
		vandroid.addListener(this);
		
		// Get User Data
		jsonGetUser();
		
		// Load Player Image
		ScreenHelper.loadImageUser(vgame.getSavedState().userId, imgProfile);
	}
	
	private void processUserImage(){
		// The callback receives a map with the encoded image under ENCODE and the Pixmap under
		// PIXMAP.
		vandroid.openCamera(200, 200, 50, new ICallback(){
			@Override
			public void callback(Map<String, Object> param) {
				encodestr = (String)param.get("ENCODE");
				Pixmap photo = (Pixmap) param.get("PIXMAP");
				Pixmap pixmap = ScreenHelper.roundPixmap(photo);     // Mask Pixmap
				Texture texture = new Texture(pixmap);
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				// The photo's pixels are copied into the rounded pixmap, which stays with the texture.
				if (pixmap != photo) photo.dispose();
				// The new drawable replaces whatever image was shown, and encodestr now holds the
				// photo that jsonUpdateUser will send.
				imgProfile.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
			}
		});
	}
	
	// Get User
	private void jsonGetUser(){
		// getUser returns its result directly, so the fields are filled before show finishes; on a
		// fail, only the first message is shown.
		UserResult user = UserService.get().getUser();
		if(user.isSuccess()){
			txtUsername.setText (user.getUserName());
			txtPassword.setText (user.getPassword());
			txtConfirmPassword.setText(user.getConfirmPassword());
			txtName.setText(user.getName());
			txtEmail.setText(user.getEmail());
		}
		if(user.isFail()) showInfoDialog(1,user.getMessages().get(0));
		if(user.isError()) showInfoDialog(1,Messages.CONNECTION_ERROR);
	}
	
	// Check User
	private void jsonCheckUser(){
		// Runs at LOW network priority and reports to jsonresult under the method name checkUser,
		// sending the saved user id with the typed name.
		UserService.get().checkUser(INetwork.LOW,vgame.getSavedState().userId,txtUsername.getText(),this);
	}

	// Update User
	private void jsonUpdateUser(){
		// The loading overlay stays until jsonresult handles the updateUser reply.
		showLoading(); // Show Loading
		UserResult user = new UserResult();
		user.setUserId(vgame.getSavedState().userId);
		// The confirmation is not sent; validate has already required it to equal the password.
		user.setUserName(txtUsername.getText());
		user.setPassword(txtPassword.getText());
		user.setName(txtName.getText());
		user.setEmail(txtEmail.getText());
		user.setEncoded(encodestr);
		UserService.get().updateUser(INetwork.IMMEDIATE,user,this);
	}
	
	// Validation
	private boolean validate(){
		// Checks run in field order and stop at the first failure, which shows exactly one
		// message. For example, a 2-character username shows MINLENGTH_USER_NAME and the password
		// is never checked. Lengths are counted after trimming.
		boolean valid = false;
		String username = txtUsername.getText().trim();
		if("".equals(username)){ showInfoDialog(1,Messages.REQUIRED_USER_NAME);
		} else if(username.length()<3) { showInfoDialog(1,Messages.MINLENGTH_USER_NAME);
		} else {
			String password = txtPassword.getText().trim();
			if("".equals(password)){ showInfoDialog(1,Messages.REQUIRED_PASSWORD);
			} else if(password.length()<3) { showInfoDialog(1,Messages.MINLENGTH_PASSWORD);
			} else {
				String cpassword = txtConfirmPassword.getText().trim();
				if("".equals(cpassword)){ showInfoDialog(1,Messages.REQUIRED_CONFIRM_PASSWORD);
				} else if(cpassword.length()<3) { showInfoDialog(1,Messages.MINLENGTH_CONFIRM_PASSWORD);
				} else if (!password.equals(cpassword)){ showInfoDialog(1,Messages.DIFFRENT_CONFIRM_PASSWORD);
				} else {
					String fullname = txtName.getText().trim();
					if("".equals(fullname)){ showInfoDialog(1,Messages.REQUIRED_NAME);
					} else if(fullname.length()<3) { showInfoDialog(1,Messages.MINLENGTH_NAME);
					} else {
						String email = txtEmail.getText().trim();
						// Email is optional: an empty value skips the pattern and still counts as
						// valid.
						if(!"".equals(email)) {
							matcher = pattern.matcher(email);
							if(!matcher.matches()){
								showInfoDialog(1,Messages.INVALID_EMAIL);
								return valid;
							}
						}
						valid = true;
					}
				}
			}
		}
		return valid;
	}
	
	private void focus(String id, TextField textField){
		// The stored Y is the tapped field's position on the stage, compared later with
		// keyboardHeight.
		Vector2 location = vutil.getStageLocation(textField);
		focusY = location.y;
		
		// Only the underline whose id matches turns blue; an unknown id leaves all five grey.
		imgFocusUsername.setColor("username".equals(id) ? colFocusIn : colFocusOut);
		imgFocusPassword.setColor("password".equals(id) ? colFocusIn : colFocusOut);
		imgFocusConfirmPassword.setColor("confimpassword".equals(id) ? colFocusIn : colFocusOut);
		imgFocusFullname.setColor("name".equals(id) ? colFocusIn : colFocusOut);
		imgFocusEmail.setColor("email".equals(id) ? colFocusIn : colFocusOut);
	}
	
	@Override
	public void jsonresult(RestResult result){
		// Both requests share this callback, so each result is routed by its method name.
		if("checkUser".equals(result.getMethodName())){
			if(result.isSuccess()){	}
			if(result.isFail()) {
				showInfoDialog(1,result.getMessages().get(0));
				// A failed check restores the saved username and discards the typed one.
				txtUsername.setText(vgame.getSavedState().username);
			}
			if(result.isError()) showInfoDialog(1,Messages.CONNECTION_ERROR);
		}
		
		if("updateUser".equals(result.getMethodName())){
			btnRegister.setDisabled(false);
			if(result.isSuccess()) {
				vgame.getSavedState().username = txtUsername.getText().trim();
				// The password is kept only when rememberme is set; otherwise the saved copy is
				// set to null.
				vgame.getSavedState().password = vgame.getSavedState().rememberme ? txtPassword.getText().trim() : null;
				vgame.getSavedState().name = txtName.getText().trim();
				vgame.saveState();
				// The screen switches to PlayerScreen only after the success dialog's callback
				// runs.
				showInfoDialog(2,Messages.format(Messages.UPDATE_USER_SUCCESS, txtUsername.getText().trim()),new ICallback() {
					@Override
					public void callback(Map<String, Object> param) {
						vgame.setScreen(new PlayerScreen(),0.3f);
					}
				});
			}
			if(result.isFail()) showInfoDialog(1,result.getMessages().get(0));
			if(result.isError()) showInfoDialog(1,Messages.CONNECTION_ERROR);
			// Runs for every updateUser outcome, matching the showLoading in jsonUpdateUser.
			hideLoading();
		}
	}
	
	@Override
	public void keyPress(int key) {
		if (key == Keys.BACK){
			// The keyboard listener is dropped before leaving, so this screen gets no further
			// resize calls.
			vandroid.removeListener(this);
			vgame.setScreen(new PlayerScreen(),0.3f);
		}
	}
	
	@Override
	public void dispose() {
		// Removed here as well as in keyPress, so keyboard callbacks stop whichever way the screen
		// ends.
		vandroid.removeListener(this); // Remove Keyboard Listener
		super.dispose();
		vstage.clear();
	}
	
	// Keyboard Coordinator
	@Override
	public void screenResize(double ratio) {
		// ratio is the keyboard's share of the stage height: for example, 0.4 on an 800-unit stage
		// gives 320, and 0 means the keyboard is hidden.
		this.keyboardHeight = vstage.getHeight() * ratio;
		// The lift or restore is applied on a timer after 0.1 s rather than at once.
		vutil.oneTimeTimer(0.1f, new Timer.Task() {
			@Override
			public void run () {
				if (keyboardHeight == 0) {
					// The original Y lives in the table's user object, which is null until the
					// table has been lifted once.
					if (table.getUserObject() != null) {
						keyboardShown = false;
						table.setY((float)table.getUserObject());
					}
				} else {
					// Lifts only when the focused field lies below the keyboard top. With focusY
					// 200 and keyboardHeight 320, the table moves up by 20 + 120 = 140.
					if (focusY < keyboardHeight && keyboardShown == false) {
						keyboardShown = true;
						// Saves the current Y before moving, so the hidden-keyboard branch can put
						// the table back.
						table.setUserObject(table.getY());
						table.setY((float)(table.getY()+20+(keyboardHeight-focusY)));
					}
				}
			}
		});
	}
}
