/*
 * Login form with username and password fields, an eraser button under each, a coloured focus
 * underline, a remember-me checkbox and a sign-in button. The fields start with the values kept in
 * the game's saved state. Sign-in checks that neither field is blank, shows the loading overlay
 * and calls SystemService.login with this screen as callback. On success jsonresult() writes the
 * user id, username and maybe the password to the saved state, stores it and opens PlayerScreen;
 * otherwise a dialog shows the server message or a connection error. BACK leads to MenuScreen.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.CheckboxCfg;
import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.config.TextFieldCfg;
import com.mivevio.tebakgambar3.service.SystemService;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.mivevio.tebakgambar3.vo.UserResult;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melleria.interfaces.INetwork;

public class LoginScreen extends MainScreen implements IRestCallback{
	private Table table;
	private Table tblLogin;
	
	private TextField txtUsername;
	private TextField txtPassword;
	
	private TextButton btnEraseUsername;
	private TextButton btnErasePassword;
	private TextButton btnSignIn;
	
	private CheckBox chkRememberMe;
	
	private Image imgFocusUsername;
	private Image imgFocusPassword;
	
	private String soundPress = "sound/press.ogg";
	/**
	 * focus() uses these two colours to mark which field's underline is active.
	 */
	private Color colFocusOut = Color.valueOf("ababab");
	private Color colFocusIn = Color.valueOf("2483c7");
	private Color colBackground = Color.valueOf("f0f0f0");
	
	@Override
	public void show() {
		registerKeys(Input.Keys.BACK);
		
		table = vasset.getTable("{}").top();
		table.setFillParent(true);
		table.setWidth(vstage.getWidth());
		table.setHeight(vstage.getHeight());
		table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bgcreatequiz"));
		table.add(vasset.getImage("atlas/textureatlas.atlas_header", "{}")).height(75).row();
		
		tblLogin = new Table();
		tblLogin.setBackground(vasset.getNinePatchDrawable("image/border.png"));
		tblLogin.add(vasset.getLabel("Username * :", LabelCfg.LoginScreen_username)).fillX().left().padLeft(20).padTop(20).row();
		Table tblUsername = new Table();
		// The field (440 wide) and its eraser (40 wide) share one row, and the underline image
		// below spans both through colspan(2).
		tblUsername.add(txtUsername = vasset.getTextField("", TextFieldCfg.txtCursor_black)).width(440).padLeft(10);
		tblUsername.add(btnEraseUsername = vasset.getTextButton("", TextButtonCfg.GeneralScreen_eraser)).width(40).right().row();
		tblUsername.add(imgFocusUsername = vasset.getImage("atlas/textureatlas.atlas_focusin")).colspan(2);
			imgFocusUsername.setColor(colFocusOut);
		// Typing stops at 20 characters, for both fields.
		txtUsername.setMaxLength(20);
		tblLogin.add(tblUsername).fillX().row();
		tblLogin.add(vasset.getLabel("Password * :", LabelCfg.LoginScreen_password)).fillX().left().padLeft(20).padTop(20).row();
		Table tblPassword = new Table();
		tblPassword.add(txtPassword = vasset.getTextField("", TextFieldCfg.txtCursor_black)).width(440).padLeft(10);
		tblPassword.add(btnErasePassword = vasset.getTextButton("", TextButtonCfg.GeneralScreen_eraser)).width(40).right().row();
		tblPassword.add(imgFocusPassword = vasset.getImage("atlas/textureatlas.atlas_focusin")).colspan(2);
		txtPassword.setMaxLength(20);
		txtPassword.setPasswordMode(true);
		txtPassword.setPasswordCharacter('*');
			imgFocusPassword.setColor(colFocusOut);
		tblLogin.add(tblPassword).fillX().row();
		tblLogin.add(chkRememberMe = vasset.getCheckBox("  Automatis login", CheckboxCfg.LoginScreen_rememberMe)).fillX().padRight(285).padTop(20).row();
		tblLogin.add(vasset.getLabel("(*) = Wajib di isi", LabelCfg.LoginScreen_legend)).fillX().left().padLeft(20).padTop(30).row();
		tblLogin.add(btnSignIn = vasset.getTextButton("Masuk", TextButtonCfg.LoginScreen_signIn)).padTop(50).padBottom(35).row();
		table.add(tblLogin).padTop(25);
		
		//Initial
		txtUsername.setText(vgame.getSavedState().username);
		txtPassword.setText(vgame.getSavedState().password);
		
		//Listener
		txtUsername.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				focus("username");
			}
		});
		txtPassword.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				focus("password");
			}
		});
		btnEraseUsername.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				// The button shrinks to 95% for 0.1 s and grows back over another 0.1 s, while the
				// field is cleared at once.
				event.getListenerActor().addAction(
						Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), 
										Actions.scaleTo(1.0f, 1.0f, 0.1f)));
				txtUsername.setText("");
			}
		});
		btnErasePassword.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(
						Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), 
										Actions.scaleTo(1.0f, 1.0f, 0.1f)));
				txtPassword.setText("");
			}
		});
		btnSignIn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(
						Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), 
										Actions.scaleTo(1.0f, 1.0f, 0.1f)));	
				// A request, and the loading overlay, happen only after validate() passes.
				if(validate())	jsonLogin();
				
			}
		});
		
	}
	
	private void jsonLogin(){
		showLoading();
		// The text is sent as typed; the trimmed values are used only by validate() and for the
		// saved state.
		SystemService.get().login(INetwork.IMMEDIATE, txtUsername.getText(), txtPassword.getText(), this);
	}
	
	private boolean validate(){
		// Because of trim, a name of only spaces counts as empty; the username is checked first,
		// so only one dialog shows at a time.
		String username = txtUsername.getText().trim();
		if("".equals(username)){
			showInfoDialog(1, Messages.REQUIRED_USER_NAME);
			return false;
		}
		String password = txtPassword.getText().trim();
		if("".equals(password)){
			showInfoDialog(1, Messages.REQUIRED_PASSWORD);
			return false;
		}
	return true;
	}
	

	/**
	 * Passing any id other than these two turns both underlines to the unfocused colour.
	 */
	private void focus(String id){
		imgFocusUsername.setColor("username".equals(id) ? colFocusIn : colFocusOut);
		imgFocusPassword.setColor("password".equals(id) ? colFocusIn : colFocusOut);
	}
	
	@Override
	public void jsonresult(RestResult result){
		if("login".endsWith(result.getMethodName())){
			btnSignIn.setDisabled(false);
			txtUsername.getOnscreenKeyboard().show(false);
			
			// The three outcome checks are separate ifs, so each result status leads to its own
			// branch.
			if(result.isSuccess()){
				UserResult user = (UserResult) result;
				vgame.getSavedState().userId = user.getUserId();
				// The saved username is the trimmed text, while the text sent to the server is not
				// trimmed.
				vgame.getSavedState().username = txtUsername.getText().trim();
				// The password is kept on the device only for the automatic login.
				vgame.getSavedState().password = chkRememberMe.isChecked() ? txtPassword.getText().trim() : null;
				vgame.getSavedState().rememberme = chkRememberMe.isChecked();
				// The state is stored before the screen switch, so the new screen and the next
				// start of the game see the new login.
				vgame.saveState();
				
				vgame.setScreen(new PlayerScreen(), 0.3f);
			}
			if(result.isFail()){
				// Only the first message of a failed login is shown.
				showInfoDialog(1, result.getMessages().get(0));
			}
			if(result.isError()){
				showInfoDialog(1, Messages.CONNECTION_ERROR);
			}
		}
		// Loading is hidden for every result, whatever its method name.
		hideLoading();
	}
	@Override
	public void keyPress(int key) {
		if(key == Input.Keys.BACK)
			vgame.setScreen(new MenuScreen(), 0.3f);
	}
	@Override
	public void dispose() {
		super.dispose();
		vstage.clear();
	}
}
