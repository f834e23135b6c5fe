/*
 * Sets up game options and UI styles, shows logos and a spinner while the rest of the assets load,
 * and then checks with the server whether the app version is allowed before leaving. show prepares
 * the options, the styles and the first images. render polls the load each frame. Once loading is
 * done, render sends one version check whose target screen is PlayerScreen when the saved state
 * has rememberme and MenuScreen otherwise.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.BitmapFontCfg;
import com.mivevio.tebakgambar3.config.CheckboxCfg;
import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.config.ScrollPaneCfg;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.config.TextFieldCfg;
import com.mivevio.tebakgambar3.config.WIndowCfg;
import com.mivevio.tebakgambar3.service.SystemService;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melleria.engines.GameOption;
import com.melleria.interfaces.ICallback;
import com.melleria.interfaces.INetwork;

import java.util.Map;

public class SplashScreen extends MainScreen{

	/**
	 * The three images are loaded at once in show. The JSON path holds the locally stored game
	 * options.
	 */
	private String floading = "image/loading.png",
			fLibgdx = "image/libgdx.png", 
			fCorporate = "image/corporate.png", 
			fGameOption = "json/gameOption.json";
	
	/**
	 * render keeps running after loading completes, so this flag keeps the version request to a
	 * single send.
	 */
	private boolean callRefresh = false;

	@Override
	public void show(){
		vgame.debug = false;
		
		// Json Game Option
		if(!vasset.existLocal(fGameOption)){
			// On first run a default GameOption is written, so readLocal below always finds a
			// file.
			vasset.writeLocal(fGameOption, new GameOption());
		}

		final GameOption gameOption = vasset.readLocal(fGameOption, GameOption.class);
		// Sound is switched on at every launch, whatever value was saved.
		gameOption.sound = true;
		
		vasset.loadGameOption(gameOption);
		
		// The saved state must be set up here, because render reads rememberme and the credentials
		// from it.
		vgame.initSaveState();
		
		vasset.loadFontParameter(new BitmapFontCfg())
		.loadLabelStyle(new LabelCfg())
		.loadScrollPaneStyle(new ScrollPaneCfg())
		.loadTextButtonStyle(new TextButtonCfg())
		.loadWindowStyle(new WIndowCfg())
		.loadCheckboxStyle(new CheckboxCfg())
		.loadTextFieldStyle(new TextFieldCfg());

		// finishLoading blocks until these three images are ready, so the getImage calls below can
		// use them.
		vasset.loadAssets(fCorporate, fLibgdx, floading).finishLoading();
		
		vasset.getImage(fCorporate, "{position:5, addY:150}");
		vasset.getImage(fLibgdx, "{position:5, addY:0}");
		// rotateBy(-5) has no duration and is repeated forever, so the spinner turns by another -5
		// degrees on each repeat.
		vasset.getImage(floading, "{position:8, addY:50}")
		.addAction(Actions.forever(Actions.rotateBy(-5)));
		
		// Starts the remaining asset load, which render polls through vasset.update.
		vasset.loadAssets();

	}
	
	@Override
	public void render(float delta) {
		super.render(delta);

		if(vasset.update(1)){
			if (vgame.getSavedState().rememberme) {
				if (!callRefresh) {
					callRefresh = true;
					// The saved credentials are handed to vnetwork before the version check that
					// leads to PlayerScreen.
					vnetwork.setUsernamePassword(vgame.getSavedState().username, vgame.getSavedState().password);
					jsonCheckAppVersionAllow(new PlayerScreen());
				}
			} else {
				if (!callRefresh) {
					callRefresh = true;
					jsonCheckAppVersionAllow(new MenuScreen());
				}
			}
		}
	}

	private void jsonCheckAppVersionAllow(final MainScreen mainScreen) {
		String version = "";
		// If the version lookup throws, the empty string is sent as the version.
		try{ version = vandroid.getApplicationVersion(); } catch (Exception e){}
		SystemService.get().appVersionAllow(INetwork.IMMEDIATE, version, new IRestCallback() {
			@Override
			public void jsonresult(RestResult result) {
				if (result.isSuccess()) {
					vgame.setScreen(mainScreen, 3);
				}
				if (result.isFail()) {
					// For an outdated version, closing the dialog opens the store page and ends
					// the process with status 1.
					showInfoDialog(1, "Versi aplikasi kadarluarsa,\n Tolong update aplikasi", new ICallback() {
						@Override
						public void callback(Map<String, Object> param) {
							vandroid.openGooglePlay(null);
							System.exit(1);
						}
					});
				}
				// On a connection error only a dialog is shown. callRefresh is already true, so
				// render never retries and the screen stays.
				if (result.isError()) {
					showInfoDialog(1, Messages.CONNECTION_ERROR);
				}
			}
		});
	}

	@Override
	public void dispose() {
		super.dispose();
		vstage.clear();
	}
}
