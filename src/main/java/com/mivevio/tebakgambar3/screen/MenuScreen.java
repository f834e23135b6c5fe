/*
 * Builds the start menu on the shared stage and sends each tap either to a platform action or to
 * another screen. show lays out one full-screen table with, from top to bottom, a header image, a
 * version label, a row of three icon buttons (btnWhatapp, btnFacebook, btnRate), and text buttons
 * for sign-in, registration and the tutorial. Every button plays the same click sound and a short
 * press pulse before it acts. The back key is registered at the start of show and handled by
 * keyPress, which offers to quit or to rate the app.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melleria.interfaces.ICallback;

import java.util.Map;

public class MenuScreen extends MainScreen {
	/**
	 * Kept as fields so that listeners can be attached after each button has been placed in the
	 * layout.
	 */
	private TextButton btnSignIn, btnRegister, btnRate, btnWhatapp, btnFacebook, btnHowTo;
	private Table table;

	@Override
	public void show () {
		// Registers the back key, which is the only key keyPress below acts on.
		registerKeys(Keys.BACK);

		table = vasset.getTable("{}").top();
		table.setFillParent(true);
		table.setWidth(vstage.getWidth());
		table.setHeight(vstage.getHeight());
		table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_menu"));
		table.add(vasset.getImage("atlas/textureatlas.atlas_header", "{}")).height(75f).padBottom(20f).row();
		table.add(vasset.getLabel("Version " + getApplicationVersion(), LabelCfg.Announcement_content, "{}")).row();

		Table tblShare = new Table();
		tblShare.defaults().pad(20f);
		tblShare.add(btnWhatapp = vasset.getTextButton("", TextButtonCfg.MenuScreen_whatapp, "{}"));
		tblShare.add(btnFacebook = vasset.getTextButton("", TextButtonCfg.MenuScreen_facebook, "{}"));
		tblShare.add(btnRate = vasset.getTextButton("", TextButtonCfg.MenuScreen_rate, "{}"));
		// The 380 top padding leaves a gap over the menu background between the version label and
		// the icon row.
		table.add(tblShare).padTop(380f).padBottom(50f).row();

		table.add(btnSignIn = vasset.getTextButton("Masuk", TextButtonCfg.MenuScreen_signIn, "{}")).padBottom(20f).row();
		table.add(btnRegister = vasset.getTextButton("Daftar", TextButtonCfg.MenuScreen_register, "{}")).padBottom(20f).row();
		table.add(btnHowTo = vasset.getTextButton("Cara Main", TextButtonCfg.MenuScreen_howto, "{}")).padBottom(20f).row();

		btnFacebook.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();

				// Press pulse shared by every button: it shrinks to 95% in 0.1 s, then returns to
				// full size in 0.1 s. It runs alongside the action below rather than before it,
				// because actions only advance on later frames.
				event.getListenerActor().addAction(Actions.sequence(
					Actions.scaleTo(0.95f, 0.95f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f)
				));

				vandroid.alert("Under Constraction");
				// When getSavedState() is null, the invite receives an empty string in place of
				// the player name.
				vfacebook.invite(vgame.getSavedState() == null? "": vgame.getSavedState().name);
			}
		});

		btnWhatapp.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();

				event.getListenerActor().addAction(Actions.sequence(
					Actions.scaleTo(0.95f, 0.95f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f)
				));

				vandroid.share(vgame.getSavedState() == null? "": vgame.getSavedState().name);
			}
		});

		btnRate.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();

				event.getListenerActor().addAction(Actions.sequence(
					Actions.scaleTo(0.95f, 0.95f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f)
				));

				vandroid.openGooglePlay(null);
			}
		});

		btnSignIn.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();

				event.getListenerActor().addAction(Actions.sequence(
					Actions.scaleTo(0.95f, 0.95f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f)
				));

				vgame.setScreen(new LoginScreen(), 0.3f);
			}
		});

		btnRegister.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();

				event.getListenerActor().addAction(Actions.sequence(
					Actions.scaleTo(0.95f, 0.95f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f)
				));

				vgame.setScreen(new RegistationScreen(), 0.3f);
			}
		});

		btnHowTo.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();

				event.getListenerActor().addAction(Actions.sequence(
					Actions.scaleTo(0.95f, 0.95f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f)
				));

				vgame.setScreen(new TutorialScreen(), 0.3f);
			}
		});
	}

	/**
	 * Asks the platform layer for the version string. Any exception leaves it empty, so the label
	 * then reads just "Version ".
	 */
	private String getApplicationVersion () {
		String s = "";

		try {
			s = vandroid.getApplicationVersion();
		} catch (Exception e) {
		}

		return s;
	}

	@Override
	public void dispose () {
		super.dispose();
		// Removes this menu's actors from the shared stage after the inherited cleanup.
		vstage.clear();
	}

	@Override
	public void keyPress (int keycode) {
		if (keycode == Keys.BACK) {
			// Exit ends the process with status 1. Rate clears backPress, hides the dialog and
			// opens the store page while the app keeps running.
			showConfirmDialog(Messages.format(Messages.AKS_FOR_RATE), "Keluar", new ICallback() {
				@Override
				public void callback (Map<String, Object> param) {
					hideConfirmDialog();
					System.exit(1);
				}
			}, "Rate", new ICallback() {
				@Override
				public void callback (Map<String, Object> param) {
					backPress = false;
					hideConfirmDialog();
					vandroid.openGooglePlay(null);
				}
			});
		}
	}
}
