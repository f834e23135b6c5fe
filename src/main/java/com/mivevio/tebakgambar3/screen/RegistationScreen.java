/*
 * Runs user registration: a form for username, password, confirmation, full name and optional
 * email, plus a profile photo taken with the camera. show() builds the form, wires click listeners
 * that move the focus underline and record the field's stage height, and registers this screen as
 * a keyboard listener. screenResize() uses that height to slide the form up when the keyboard
 * would cover the focused field, and to slide it back when the keyboard closes. Tapping Daftar
 * runs validate() and then saveUser. jsonresult() handles both the username check and the save,
 * and a successful save stores the credentials and goes to LoginScreen. The keyboard listener is
 * removed on back and on dispose.
 */
package com.mivevio.tebakgambar3.screen;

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

public class RegistationScreen extends MainScreen implements IKeyboard, IRestCallback{

	private static String	EMAIL_PATTERN	= "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
													+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

	private Table			table;
	private TextField		txtUsername;
	private TextField		txtPassword;
	private TextField		txtConfirmPassword;
	private TextField		txtName;
	private TextField		txtEmail;
	private TextButton		btnRegister;

	/**
	 * Encoded photo taken from the camera callback, sent as-is in saveUser; it stays null when no
	 * photo was taken.
	 */
	private String			encodestr;

	private Pattern			pattern;
	private Matcher			matcher;
	private Image			imgProfile;

	private Image			imgFocusUsername;
	private Image			imgFocusPassword;
	private Image			imgFocusConfirmPassword;
	private Image			imgFocusFullname;
	private Image			imgFocusEmail;
	/**
	 * Underline colours: grey for idle fields, blue for the field last tapped.
	 */
	private Color			colFocusOut		= Color.valueOf("ababab");
	private Color			colFocusIn		= Color.valueOf("2483c7");
	private Color			colBackground	= Color.valueOf("f0f0f0");
	/**
	 * Stage y of the last tapped text field, set in focus() and compared with keyboardHeight in
	 * screenResize().
	 */
	private float			focusY;					
	/**
	 * Set when the table has been shifted up, so that repeated resize events with the keyboard
	 * open do not shift it again.
	 */
	private boolean			keyboardShown	= false;

	/**
	 * Keyboard height in stage units, 0 when the keyboard is hidden.
	 */
	private double			keyboardHeight;

	public RegistationScreen() {}

	@Override
	public void show() {
		registerKeys(Keys.BACK);

		pattern = Pattern.compile(EMAIL_PATTERN);

		table = vasset.getTable("{}").top();
		table.setFillParent(true);
		table.setWidth(vstage.getWidth());
		table.setHeight(vstage.getHeight());
		table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bgcreatequiz"));

		table.add(vasset.getImage("atlas/textureatlas.atlas_header", "{}")).height(75).padBottom(20).row();
		table.add(imgProfile = vasset.getImage("atlas/textureatlas.atlas_emptyprofile", "{}")).width(100)
				.height(100)
				.left()
				.padLeft(20)
				.row();

		table.add(
				vasset.getLabel("Username [RED]*[] :", LabelCfg.RegistationScreen_username,
						"{}"))
				.fillX()
				.left()
				.padLeft(20)
				.padTop(20)
				.row();
		table.add(txtUsername = vasset.getTextField("", TextFieldCfg.txtCursor_black, "{}"))
				.fillX()
				.padLeft(30)
				.padRight(30)
				.row();
		// These maximum lengths cap what can be typed, and validate() only enforces minimum
		// lengths.
		txtUsername.setMaxLength(20);
		table.add(imgFocusUsername = vasset.getImage("atlas/textureatlas.atlas_focusin", "{}")).row();
		imgFocusUsername.setColor(colFocusOut);

		table.add(
				vasset.getLabel("Password [RED]*[] :", LabelCfg.RegistationScreen_password, "{}"))
				.fillX()
				.left()
				.padLeft(20)
				.padTop(20)
				.row();
		table.add(txtPassword = vasset.getTextField("", TextFieldCfg.txtCursor_black, "{}"))
				.fillX()
				.padLeft(30)
				.padRight(30)
				.row();
		txtPassword.setMaxLength(20);
		txtPassword.setPasswordMode(true);
		txtPassword.setPasswordCharacter('*');
		table.add(imgFocusPassword = vasset.getImage("atlas/textureatlas.atlas_focusin", "{}")).row();
		imgFocusPassword.setColor(colFocusOut);

		table.add(
				vasset.getLabel("Konfirmasi Password [RED]*[] :", LabelCfg.RegistationScreen_confirmPassword, "{}"))
				.fillX()
				.left()
				.padLeft(20)
				.padTop(20)
				.row();
		table.add(txtConfirmPassword = vasset.getTextField("", TextFieldCfg.txtCursor_black, "{}"))
				.fillX()
				.padLeft(30)
				.padRight(30)
				.row();
		txtConfirmPassword.setMaxLength(20);
		txtConfirmPassword.setPasswordMode(true);
		txtConfirmPassword.setPasswordCharacter('*');
		table.add(imgFocusConfirmPassword = vasset.getImage("atlas/textureatlas.atlas_focusin", "{}")).row();
		imgFocusConfirmPassword.setColor(colFocusOut);

		table.add(
				vasset.getLabel("Nama Lengkap [RED]*[] :", LabelCfg.RegistationScreen_name, "{}"))
				.fillX()
				.left()
				.padLeft(20)
				.padTop(20)
				.row();
		table.add(txtName = vasset.getTextField("", TextFieldCfg.txtCursor_black, "{}"))
				.fillX()
				.padLeft(30)
				.padRight(30)
				.row();
		txtName.setMaxLength(25);
		table.add(imgFocusFullname = vasset.getImage("atlas/textureatlas.atlas_focusin", "{}")).row();
		imgFocusFullname.setColor(colFocusOut);

		table.add(vasset.getLabel("Email :", LabelCfg.RegistationScreen_email, "{}"))
				.fillX()
				.left()
				.padLeft(20)
				.padTop(20)
				.row();
		table.add(txtEmail = vasset.getTextField("", TextFieldCfg.txtCursor_black, "{}"))
				.fillX()
				.padLeft(30)
				.padRight(30)
				.row();
		txtEmail.setMaxLength(25);
		table.add(imgFocusEmail = vasset.getImage("atlas/textureatlas.atlas_focusin", "{}")).row();
		imgFocusEmail.setColor(colFocusOut);

		table.add(
				vasset.getLabel("([RED]*[]) = Wajib di isi", LabelCfg.RegistationScreen_legend, "{}"))
				.fillX()
				.left()
				.padLeft(20)
				.padTop(30)
				.row();

		table.add(btnRegister = vasset.getTextButton("Daftar", TextButtonCfg.RegistationScreen_register,
				"{}"))
				.padTop(50)
				.row();

		// Tapping the placeholder profile image opens the camera, and the result replaces this
		// image.
		imgProfile.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				processUserImage();
			}
		});

		txtUsername.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				focus("username", txtUsername);
			}
		});
		txtUsername.addListener(new FocusListener() {

			@Override
			public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
				// "".endsWith(s) is true only when s is empty, so the server username check runs
				// only when the field loses focus with non-blank text.
				if (!focused && !"".endsWith(txtUsername.getText().trim())) {
					jsonCheckUser();
				}
			}
		});

		txtPassword.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				focus("password", txtPassword);
			}
		});

		txtConfirmPassword.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				focus("confimpassword", txtConfirmPassword);
			}
		});

		txtName.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				focus("name", txtName);
			}
		});

		txtEmail.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				focus("email", txtEmail);
			}
		});

		btnRegister.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(
						Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
				if (validate()) {
					jsonSaveUser();
				}
			}
		});

		// Registers for keyboard resize events delivered to screenResize(); keyPress and dispose
		// unregister it.
		vandroid.addListener(this);
		
	}

	private void jsonCheckUser(){
		// Sent at low priority, and any failure is reported in jsonresult under the "checkUser"
		// method name.
		UserService.get().checkUser(INetwork.LOW, null, txtUsername.getText(), this);
	}
	
	private void jsonSaveUser() {
		showLoading();

		// Username, password and name are sent untrimmed, even though validate() checked their
		// trimmed values.
		UserResult user = new UserResult();
		user.setUserName(txtUsername.getText());
		user.setPassword(txtPassword.getText());
		user.setName(txtName.getText());
		user.setEmail(txtEmail.getText());
		user.setEncoded(encodestr);

		UserService.get().saveUser(INetwork.IMMEDIATE, user, this);
	}

	private void processUserImage() {
		vandroid.openCamera(200, 200, 50, new ICallback() {

			@Override
			public void callback(Map<String, Object> param) {
				// The map keys "ENCODE" and "PIXMAP" must match what the camera callback puts in;
				// encodestr is read later by jsonSaveUser.
				encodestr = (String) param.get("ENCODE");
				Pixmap photo = (Pixmap) param.get("PIXMAP");

				Pixmap pixmap = ScreenHelper.roundPixmap(photo);

				Texture texture = new Texture(pixmap);
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				// The photo's pixels are copied into the rounded pixmap, which stays with the texture.
				if (pixmap != photo) photo.dispose();
				imgProfile.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
			}
		});
	}

	private boolean validate() {
		// Checks run in form order and stop at the first failure, showing its message; for example
		// a blank username gives REQUIRED_USER_NAME, and the later fields are not looked at.
		String username = txtUsername.getText().trim();
		if ("".equals(username)) {
			showInfoDialog(1, Messages.REQUIRED_USER_NAME);
		} else {
			if (username.length() < 3) {
				showInfoDialog(1, Messages.MINLENGTH_USER_NAME);
			} else {
				String password = txtPassword.getText().trim();
				if ("".equals(password)) {
					showInfoDialog(1, Messages.REQUIRED_PASSWORD);
				} else {
					if (password.length() < 3) {
						showInfoDialog(1, Messages.MINLENGTH_PASSWORD);
					} else {
						String cpassword = txtConfirmPassword.getText().trim();
						if ("".equals(cpassword)) {
							showInfoDialog(1, Messages.REQUIRED_CONFIRM_PASSWORD);
						} else {
							if (cpassword.length() < 3) {
								showInfoDialog(1, Messages.MINLENGTH_CONFIRM_PASSWORD);
							} else {
								// Both passwords are compared after trimming, so "abc " and "abc"
								// count as equal.
								if (!password.equals(cpassword)) {
									showInfoDialog(1, Messages.DIFFRENT_CONFIRM_PASSWORD);
								} else {
									String fullname = txtName.getText().trim();
									if ("".equals(fullname)) {
										showInfoDialog(1, Messages.REQUIRED_NAME);
									} else {
										if (fullname.length() < 3) {
											showInfoDialog(1, Messages.MINLENGTH_NAME);
										} else {
											String email = txtEmail.getText().trim();
											// Email is optional: a blank value skips the pattern
											// check.
											if (!"".equals(email)) {
												matcher = pattern.matcher(email);
												if (!matcher.matches()) {
													showInfoDialog(1, Messages.INVALID_EMAIL);
													return false;
												}
											}
											// Reached only when every required field passed and
											// the email is blank or matches.
											return true;
										}
									}
								}
							}
						}
					}
				}

			}
		}
		return false;
	}

	/**
	 * The id strings must match those passed by the click listeners, including "confimpassword",
	 * or no underline turns blue.
	 */
	private void focus(String id, TextField textField) {
		Vector2 location = vutil.getStageLocation(textField);
		focusY = location.y;

		imgFocusUsername.setColor("username".equals(id) ? colFocusIn : colFocusOut);
		imgFocusPassword.setColor("password".equals(id) ? colFocusIn : colFocusOut);
		imgFocusConfirmPassword.setColor("confimpassword".equals(id) ? colFocusIn : colFocusOut);
		imgFocusFullname.setColor("name".equals(id) ? colFocusIn : colFocusOut);
		imgFocusEmail.setColor("email".equals(id) ? colFocusIn : colFocusOut);

	}

	@Override
	public void jsonresult(RestResult result) {
		// Only failures are reported for the username check; a success changes nothing.
		if ("checkUser".equals(result.getMethodName())){
			if (result.isFail()) {
				showInfoDialog(1, result.getMessages().get(0));
			}
			if (result.isError()) {
				showInfoDialog(1, Messages.CONNECTION_ERROR);
			}
		}
			
		if ("saveUser".equals(result.getMethodName())) {
			btnRegister.setDisabled(false);
			if (result.isSuccess()) {
				// The trimmed credentials are saved so that the login screen opened from the
				// success dialog can use them.
				vgame.getSavedState().username = txtUsername.getText().trim();
				vgame.getSavedState().password = txtPassword.getText().trim();
				vgame.saveState();

				showInfoDialog(2, Messages.format(Messages.CREATE_USER_SUCCESS, txtUsername.getText()
						.trim()), new ICallback() {

					@Override
					public void callback(Map<String, Object> param) {
						vgame.setScreen(new LoginScreen(), 0.3f);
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
	public void keyPress(int keycode) {
		if (keycode == Keys.BACK) {
			// Removed before leaving, because the new screen is not the keyboard listener.
			vandroid.removeListener(this);
			vgame.setScreen(new MenuScreen(), 0.3f);
		}
	}

	@Override
	public void dispose() {
		vandroid.removeListener(this);
		super.dispose();
		vstage.clear();
	}

	@Override
	public void screenResize(double ratio) {
		// The keyboard height in stage units is the stage height times the given ratio; for
		// example 800 × 0.4 = 320, and a ratio of 0 means the keyboard is hidden.
		keyboardHeight = vstage.getHeight() * ratio;

		// The short delay lets layout settle before the table position is read or changed.
		vutil.oneTimeTimer(0.1f, new Timer.Task() {

			@Override
			public void run() {
				// When the keyboard closes, a null user object means the table was never shifted,
				// so there is nothing to restore.
				if (keyboardHeight == 0) {

					// Screen not scrolled up
					if (table.getUserObject() == null) {
						return;
					}

					keyboardShown = false;
					// Restores the table's y that was saved before the shift.
					table.setY((float) table.getUserObject());
				} else {
					// Shifts only when the focused field lies below the keyboard's top and no
					// shift is already in place.
					if (focusY < keyboardHeight && !keyboardShown) {
						keyboardShown = true;
						table.setUserObject(table.getY());
						// Moves the table up by the overlap plus a margin of 20; for example
						// keyboardHeight 320 and focusY 200 give a shift of 140.
						table.setY((float) (table.getY() + 20 + ((keyboardHeight - focusY))));
						return;
					}
				}
			}
		});
	}
}
