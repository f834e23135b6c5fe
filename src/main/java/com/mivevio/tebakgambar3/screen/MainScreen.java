/*
 * Provides the modal dialogs that subclass screens share: a loading overlay of five pulsing
 * coloured blocks, self-closing info alerts, yes/no confirmations, a share panel, a server-fetched
 * announcement, and a one-time push-token upload. Each dialog is taken from vasset, shown on
 * vstage, sized 540x960 and kept in a field, so hide methods and click handlers act on the most
 * recently shown dialog of that kind. Two static flags make the announcement fetch and the token
 * upload run at most once while this class stays loaded, across every screen instance. The usual
 * order is for a subclass to call showLoading before a request and hideLoading when it finishes.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.ColorConstant;
import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.config.WIndowCfg;
import com.mivevio.tebakgambar3.model.Announcement;
import com.mivevio.tebakgambar3.service.SystemService;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.mivevio.tebakgambar3.vo.SystemResult;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.melleria.engines.AbstractScreen;
import com.melleria.interfaces.ICallback;
import com.melleria.interfaces.INetwork;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

abstract public class MainScreen extends AbstractScreen {

	/**
	 * Each dialog field holds only the last dialog of its kind; the show methods overwrite it, and
	 * only showLoading hides the earlier one first.
	 */
	private Dialog dlgLoading;
	private Dialog dlgAlert;
	private Dialog dlgConfirm;
	private Dialog dlgAnnouncement;

	private Dialog dlgShare;
	/**
	 * Static, so the flag is shared by every subclass instance; it is set before the request
	 * returns, so a failed announcement fetch is never retried.
	 */
	static boolean showAnnouncement = false;
	static boolean updateToken = false;

	/**
	 * Only soundClick1 is played in this class; the other two are left for subclasses.
	 */
	protected String soundClick1 = "sound/click1.ogg";
	protected String soundClick2 = "sound/click2.ogg";
	protected String soundClick3 = "sound/click3.ogg";

	/**
	 * Delegates with a fixed cache name, so whether the overlay appears rests on what
	 * vnetwork.isCached reports for that name.
	 */
	protected void showLoading() {
		showLoading("unregisteredCache");
	}

	/**
	 * Nothing is shown when vnetwork reports cacheName as cached, so a request served from cache
	 * causes no overlay flicker.
	 */
	protected void showLoading(String cacheName) {
		if (vnetwork.isCached(cacheName) == false) {
			// A loading dialog still up is closed first, since hideLoading only reaches the last one.
			hideLoading();
			dlgLoading = vasset.getDialog("", WIndowCfg.GeneralScreen_loading);
			dlgLoading.show(vstage);
			dlgLoading.setWidth(540);
			dlgLoading.setHeight(960);

			// The same texture region is tinted five times, giving the row of five coloured
			// blocks.
			List<Image> images = new ArrayList<Image>();
			Image img;
			img = new Image(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_loadingBlock"));
			img.setColor(Color.BROWN);
			images.add(img);
			img = new Image(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_loadingBlock"));
			img.setColor(Color.GREEN);
			images.add(img);
			img = new Image(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_loadingBlock"));
			img.setColor(Color.BLUE);
			images.add(img);
			img = new Image(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_loadingBlock"));
			img.setColor(Color.ORANGE);
			images.add(img);
			img = new Image(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_loadingBlock"));
			img.setColor(Color.RED);
			images.add(img);

			// The text button is the container for the blocks rather than a clickable button.
			TextButton txtButton = vasset.getTextButton("", TextButtonCfg.GeneralScreen_loading, dlgLoading,
					"{position:5}");

			for (int i = 0; i < images.size(); i++) {
				final Image loadingBlock = images.get(i);
				// The last block gets 40 of right padding instead of 10, so the row is padded the
				// same at both ends.
				if (i == images.size() - 1) {
					txtButton.add(loadingBlock).padLeft(10).padRight(40).padBottom(40);
				} else {
					txtButton.add(loadingBlock).padLeft(10).padRight(10).padBottom(40);
				}

				// Each block waits a random delay of vutil.nextInt(9) times 0.1 seconds before it
				// starts, so a draw of 4 gives 0.4 s and the blocks pulse out of phase.
				vutil.oneTimeTimer((float) (vutil.nextInt(9) * .1), new Timer.Task() {
					@Override
					public void run() {
						// Fades out over 0.5 s and back in over 0.5 s, a one-second cycle that
						// repeats until the actor is removed.
						loadingBlock.addAction(Actions.forever(Actions.sequence(Actions.alpha(0, .5f), Actions.alpha(1, .5f))));
					}
				});
			}

		}

	}

	/**
	 * The field is not cleared, so a second call hides the same dialog again, and a null field
	 * means nothing was ever shown.
	 */
	protected void hideLoading() {
		if (dlgLoading != null)
			dlgLoading.hide();
	}

	/**
	 * Uses a default display time of 3 seconds and no callback.
	 */
	public void showInfoDialog(int type, String message) {
		showInfoDialog(type, message, 3);
	}

	protected void showInfoDialog(int type, String message, float delayInSecond) {
		showInfoDialog(type, message, delayInSecond, null);
	}

	protected void showInfoDialog(int type, String message, ICallback callback) {
		showInfoDialog(type, message, 3, callback);
	}

	/**
	 * The alert has no buttons; it closes only through the timer, after which the callback, if
	 * any, receives null.
	 */
	protected void showInfoDialog(int type, String message, float delayInSecond, final ICallback callback) {
		dlgAlert = vasset.getDialog("", WIndowCfg.GeneralScreen_loading);
		dlgAlert.show(vstage);
		dlgAlert.setWidth(540);
		dlgAlert.setHeight(960);

		Table tbl = new Table();
		tbl.setBackground(vasset.getNinePatchDrawable("image/border.png"));
		tbl.defaults().pad(15);

		Label lbl = vasset.getLabel(message, LabelCfg.GeneralScreen_alert, "{}");
		tbl.add(lbl).colspan(2).row();
		// type: 0 = confirmation, 1 = error, 2 = success
		if (type == 0)
			tbl.setColor(ColorConstant.COL_CONFIRMATION);
		// Types 1 and 2 also turn the label font white through its style, while type 0 and any
		// other value keep the style's own font colour.
		if (type == 1) {
			tbl.setColor(ColorConstant.COL_ALERT_ERROR);
			lbl.getStyle().fontColor = Color.WHITE;
		}
		if (type == 2) {
			tbl.setColor(ColorConstant.COL_ALERT_SUCCESS);
			lbl.getStyle().fontColor = Color.WHITE;
		}

		dlgAlert.getContentTable().add(tbl);
		// Each task hides the dialog it was scheduled for, even when another alert is shown
		// within the delay.
		final Dialog alert = dlgAlert;
		vutil.oneTimeTimer(delayInSecond, new Timer.Task() {
			@Override
			public void run() {
				alert.hide();
				if (callback != null)
					callback.callback(null);
			}
		});
	}

	/**
	 * Hides whatever dialog dlgConfirm holds, which is the last one shown.
	 */
	protected void hideConfirmDialog() {
		if (dlgConfirm != null)
			dlgConfirm.hide();
	}

	/**
	 * Uses the labels "Ya" and "Tidak" with no callback for the No button.
	 */
	protected void showConfirmDialog(String message, ICallback yesCallback) {
		showConfirmDialog(message, "Ya", yesCallback, "Tidak", null);
	}

	protected void showConfirmDialog(String message, ICallback yesCallback, final ICallback noCallback) {
		showConfirmDialog(message, "Ya", yesCallback, "Tidak", noCallback);
	}

	/**
	 * No sits left of Yes; each button plays a click, pulses, hides the dialog held in dlgConfirm
	 * at click time, then calls its callback with null.
	 */
	protected void showConfirmDialog(String message, String yesLabel, final ICallback yesCallback, String noLabel,
			final ICallback noCallback) {

		dlgConfirm = vasset.getDialog("", WIndowCfg.GeneralScreen_loading);
		dlgConfirm.show(vstage);
		dlgConfirm.setWidth(540);
		dlgConfirm.setHeight(960);

		Table tbl = new Table();
		tbl.setBackground(vasset.getNinePatchDrawable("image/border.png"));
		tbl.setColor(ColorConstant.COL_CONFIRMATION);

		tbl.defaults().pad(15);
		tbl.add(vasset.getLabel(message, LabelCfg.GeneralScreen_confirm, "{}")).colspan(2).row();

		TextButton btnNo = vasset.getTextButton(noLabel, TextButtonCfg.GeneralScreen_yesno, "{position:5}");
		tbl.add(btnNo);
		btnNo.setColor(ColorConstant.COL_ALERT_ERROR);
		btnNo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				// Shrinks the clicked button to 95% over 0.1 s and restores it over 0.1 s, the
				// press feedback used on every button here.
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
				if (dlgConfirm != null)
					dlgConfirm.hide();
				if (noCallback != null)
					noCallback.callback(null);
			}
		});

		TextButton btnYes = vasset.getTextButton(yesLabel, TextButtonCfg.GeneralScreen_yesno, "{position:5}");
		tbl.add(btnYes);
		btnYes.setColor(ColorConstant.COL_ALERT_SUCCESS);
		btnYes.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
				if (dlgConfirm != null)
					dlgConfirm.hide();
				if (yesCallback != null)
					yesCallback.callback(null);
			}
		});

		dlgConfirm.getContentTable().add(tbl);

	}

	/**
	 * Builds three 60x60 icon buttons in one row, then a single-player button and a close button,
	 * each on its own row below the message.
	 */
	protected void showShareDialog(String message) {

		dlgShare = vasset.getDialog("", WIndowCfg.GeneralScreen_loading);
		dlgShare.show(vstage);
		dlgShare.setWidth(540);
		dlgShare.setHeight(960);

		Table tbl = new Table();
		tbl.setBackground(vasset.getNinePatchDrawable("image/border.png"));
		tbl.setColor(ColorConstant.COL_CONFIRMATION);

		tbl.defaults().pad(5);
		tbl.add(vasset.getLabel(message, LabelCfg.GeneralScreen_confirm, "{}")).colspan(2).row();

		Table tblShare = new Table();
		tblShare.defaults().pad(20);
		TextButton btnWhatapp = vasset.getTextButton("", TextButtonCfg.MenuScreen_whatapp, "{}");
		tblShare.add(btnWhatapp).width(60).height(60);
		TextButton btnFacebook = vasset.getTextButton("", TextButtonCfg.MenuScreen_facebook, "{}");
		tblShare.add(btnFacebook).width(60).height(60);
		TextButton btnAddFriend = vasset.getTextButton("", TextButtonCfg.PlayerScreen_addFriend, "{}");
		tblShare.add(btnAddFriend).width(60).height(60);
		tbl.add(tblShare).row();

		tbl.add(vasset.getLabel("atau", LabelCfg.GeneralScreen_confirm, "{}")).colspan(2).row();

		TextButton btnSinglePlayer = vasset.getTextButton("SinglePlayer", TextButtonCfg.GeneralScreen_yesno,
				"{position:5}");
		tbl.add(btnSinglePlayer).row();
		btnSinglePlayer.setColor(ColorConstant.COL_ALERT_SUCCESS);
		btnSinglePlayer.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
				// The screen switch happens only while dlgShare is set, which it is once this
				// method has run.
				if (dlgShare != null) {
					dlgShare.hide();
					// Replaces the current screen with a new QuizScreen, passing 0.3 as the
					// transition argument.
					vgame.setScreen(new QuizScreen(), .3f);
				}
			}
		});

		// An empty label adds vertical space before the close button.
		tbl.add(vasset.getLabel("", LabelCfg.GeneralScreen_confirm, "{}")).colspan(2).row();

		TextButton btnNo = vasset.getTextButton("Tutup", TextButtonCfg.GeneralScreen_yesno, "{position:5}");
		tbl.add(btnNo).row();
		btnNo.setColor(ColorConstant.COL_ALERT_ERROR);
		btnNo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
				if (dlgShare != null)
					dlgShare.hide();
			}
		});

		btnWhatapp.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
				// Shares the name from the saved state; unlike the Facebook handler, there is no
				// fallback here when there is no saved state.
				vandroid.share(vgame.getSavedState().name);
			}
		});

		btnFacebook.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
				// Shows an alert and then still sends the invite, with an empty name when there is
				// no saved state.
				vandroid.alert("Under Constraction");
				vfacebook.invite(vgame.getSavedState() == null ? "" : vgame.getSavedState().name);
			}
		});

		btnAddFriend.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
				vgame.setScreen(new SearchScreen(), .3f);
			}
		});

		dlgShare.getContentTable().add(tbl);

	}

	/**
	 * The flag is set before the call, so at most one request is made even if this method is
	 * called again before the result arrives.
	 */
	protected void jsonShowAnnouncement() {
		if (showAnnouncement == false) {
			showAnnouncement = true;
			SystemService.get().getAnnouncement(INetwork.HIGH, new IRestCallback() {
				@Override
				public void jsonresult(RestResult result) {
					// The result is cast before success is checked, so every result passed here
					// must be a SystemResult.
					SystemResult system = (SystemResult) result;
					if (result.isSuccess()) {
						jsonShowAnnouncement(system.getAnnoucements());
					}
				}
			});
		}
	}

	/**
	 * Only the first announcement in the list is shown, and an empty list shows nothing.
	 */
	private void jsonShowAnnouncement(List<Map<String, Object>> list) {
		if (list.isEmpty() == false) {
			Map<String, Object> map = list.get(0);

			// Casting an Object to long unboxes a Long, so fromDate and toDate must be present as
			// Long epoch milliseconds.
			Date fromDate = new Date((long) map.get("fromDate"));
			Date toDate = new Date((long) map.get("toDate"));
			String content = (String) map.get("content");
			// The content string is converted into an Announcement by vnetwork, and a null result
			// skips the dialog entirely.
			Announcement ann = (Announcement) vnetwork.toObject(content, Announcement.class);

			if (ann != null) {

				dlgAnnouncement = vasset.getDialog("", WIndowCfg.GeneralScreen_loading);
				dlgAnnouncement.show(vstage);
				dlgAnnouncement.setWidth(540);
				dlgAnnouncement.setHeight(960);

				Table tbl = new Table();
				tbl.setBackground(vasset.getNinePatchDrawable("image/border.png"));
				tbl.setColor(ColorConstant.COL_CONFIRMATION);

				// Title, content, picture and action button are each optional and are added only
				// when their field is non-null, keeping the order shown.
				if (ann.getTitle() != null) {
					Label title = vasset.getLabel(ann.getTitle(), LabelCfg.Announcement_title, "{}");
					tbl.add(title).padTop(10).row();
				}

				if (ann.getContent() != null) {
					Label lbl = vasset.getLabel(ann.getContent(), LabelCfg.Announcement_content, "{}");
					tbl.add(lbl).padTop(10).width(400).left().row();
					lbl.setWrap(true);
				}

				if (ann.getPicture() != null) {
					Image image = new Image(vandroid.toTextureRegionDrawable(ann.getPicture()));
					tbl.add(image).width(400).height(200).padTop(10).row();
				}

				if (ann.getLabel() != null) {
					TextButton btnAction = vasset.getTextButton(ann.getLabel(), TextButtonCfg.GeneralScreen_yesno,
							"{}");
					btnAction.setColor(ColorConstant.COL_ALERT_SUCCESS);
					tbl.add(btnAction).right().padTop(10).row();
					// Without a link the action button is still shown but does nothing when
					// clicked.
					if (ann.getLink() != null) {
						btnAction.addListener(new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {
								vasset.getSound(soundClick1).playSound();
								event.getListenerActor()
										.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
								vandroid.openGooglePlay(ann.getLink());
							}
						});
					}
				}

				// The close button hides dlgAnnouncement as held at click time.
				TextButton btnClose = vasset.getTextButton("Tutup", TextButtonCfg.LoginScreen_signIn, "{}");
				tbl.add(btnClose).padTop(30).padBottom(10).width(450).row();
				btnClose.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						vasset.getSound(soundClick1).playSound();
						event.getListenerActor()
								.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
						dlgAnnouncement.hide();
					}
				});

				// The end date is formatted as day/month/year in the device's default time zone.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				tbl.add(vasset.getLabel("Informasi ini berakhir pada tanggal " + sdf.format(toDate),
						LabelCfg.Announcement_content, "{}")).padTop(10);

				dlgAnnouncement.getContentTable().add(tbl);
			}

		}
	}

	/**
	 * The flag is set even when the token is null, so a token that becomes available later is not
	 * uploaded until this class is loaded again; getSavedState must be non-null when a token
	 * exists.
	 */
	protected void jsonUpdateToken() {
		if (updateToken == false) {
			updateToken = true;
			String token = vandroid.getToken();
			if (token != null)
				SystemService.get().updateToken(INetwork.HIGH, vgame.getSavedState().userId, token, null);
		}
	}
}
