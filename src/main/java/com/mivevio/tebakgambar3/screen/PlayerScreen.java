/*
 * Shows the signed-in player's profile and friend list and keeps them current from the server.
 * show builds the layout and wires the header buttons to other screens. It then starts a user
 * request, the alert poll and two further requests. Replies arrive in jsonresult: a getUser reply
 * rebuilds the friend rows and saves the player's data, and a getAlerts reply stores per-friend
 * messages, applies update commands and schedules the next poll ten seconds later. The two label
 * maps, keyed by user id string, let alert data find the right row; both are handed to
 * ScreenHelper.addProfile and rebuilt on each getUser.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.service.SystemService;
import com.mivevio.tebakgambar3.service.UserService;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.mivevio.tebakgambar3.vo.SystemResult;
import com.mivevio.tebakgambar3.vo.UserResult;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.melleria.interfaces.ICallback;
import com.melleria.interfaces.INetwork;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerScreen extends MainScreen implements IRestCallback {
	private TextButton btnCreateQuiz, btnAddPlayer, btnFriendRequest, btnAnswerQuiz, btnEdit;
	private Label lblPlayerName, lblPlayerOtherInfo, lblPlayerUnsolved;
	private Table tblFriends;
	private String soundPress = "sound/press.ogg";
	/**
	 * Stays -1 until the first successful getUser. After that it holds the size of the whole
	 * friend list, including friends whose rows are not shown.
	 */
	private int friendCount = -1;
	/**
	 * Maps a user id string to that user's other-info label; setMessage writes alert messages into
	 * these labels.
	 */
	private Map<String, Label> lblOtherInfoMap = new HashMap<String, Label>();
	/**
	 * Maps a user id string to that user's unsolved-count label; the friend unsolved-count
	 * commands update these labels.
	 */
	private Map<String, Label> lblUnsolvedMap = new HashMap<String, Label>();

	@Override
	public void show () {
		// BACK is handled in keyPress; DEL is registered but keyPress ignores it.
		registerKeys(Keys.DEL, Keys.BACK);

		Table table = vasset.getTable("{}").top();
		table.setFillParent(true);
		table.setWidth(vstage.getWidth());
		table.setHeight(vstage.getHeight());
		table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bgsearch"));
		table.add(vasset.getImage("atlas/textureatlas.atlas_header", "{}")).height(75f).row();

		TextButton txtHeaderProfile = vasset.getTextButton("", TextButtonCfg.PlayerScreen_tblHeader, "{}");
		table.add(txtHeaderProfile).colspan(2).height(70).padTop(20f).row();
		txtHeaderProfile.setColor(Color.valueOf("FF6666"));
		txtHeaderProfile.add(btnCreateQuiz = vasset.getTextButton("", TextButtonCfg.PlayerScreen_createQuiz, "{}")).padLeft(20f);

		Label lblProfileTitle = vasset.getLabel("Profil", LabelCfg.PlayerScreen_friendList, "{}");
		txtHeaderProfile.add(lblProfileTitle).width(360);
		lblProfileTitle.setAlignment(Align.center);

		txtHeaderProfile.add(btnAnswerQuiz = vasset.getTextButton("", TextButtonCfg.PlayerScreen_answerQuiz, "{origin:5}")).width(50).height(50).padRight(20f);

		btnEdit = vasset.getTextButton("Ubah", TextButtonCfg.PlayerScreen_edit, "{}");
		// getSavedState() is used without a null check throughout this screen, so the screen must
		// only be shown once a saved state exists.
		lblPlayerName = vasset.getLabel(ScreenHelper.nameNicely(vgame.getSavedState().name), LabelCfg.Profile_name, "{}");
		lblPlayerOtherInfo = vasset.getLabel("", LabelCfg.Profile_otherInfo, "{}");
		lblPlayerUnsolved = vasset.getLabel(String.valueOf(vgame.getSavedState().unsolved), LabelCfg.Profile_unsolved, "{}");
		// Builds the player's own profile row; the maps passed here are the same ones that
		// jsonresult clears and refills.
		table.add(ScreenHelper.addProfile(lblOtherInfoMap, lblUnsolvedMap, vgame.getSavedState().userId, lblPlayerName, lblPlayerOtherInfo, lblPlayerUnsolved, btnEdit, vgame.getSavedState().updatedDate)).row();

		TextButton txtHeaderFriend = vasset.getTextButton("", TextButtonCfg.PlayerScreen_tblHeader, "{}");
		table.add(txtHeaderFriend).colspan(2).height(70).padTop(30f).row();
		txtHeaderFriend.setColor(Color.valueOf("FF6666"));
		txtHeaderFriend.add(btnAddPlayer = vasset.getTextButton("", TextButtonCfg.PlayerScreen_addFriend, "{}")).padLeft(20f);

		Label lblFriendTitle = vasset.getLabel("Teman", LabelCfg.PlayerScreen_friendList, "{}");
		txtHeaderFriend.add(lblFriendTitle).width(360);
		lblFriendTitle.setAlignment(Align.center);

		txtHeaderFriend.add(btnFriendRequest = vasset.getTextButton("", TextButtonCfg.PlayerScreen_friendRequest, "{origin:5}")).padRight(20f);

		// tblFriends sits inside the scroll pane and is emptied and refilled by each successful
		// getUser.
		ScrollPane scroller = vasset.getScrollPane(tblFriends = new Table(), "PlayerScreen_scroll", "{}");
		scroller.setWidth(vstage.getWidth());
		scroller.setHeight(vstage.getHeight());
		table.add(scroller);

		btnCreateQuiz.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();

				event.getListenerActor().addAction(Actions.sequence(
					Actions.scaleTo(0.95f, 0.95f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f)
				));

				// Players who have not accepted the agreement go to AgreementScreen first instead
				// of the quiz editor.
				if (vgame.getSavedState().agreementStatus) {
					vgame.setScreen(new CreateQuizScreen(), 0.3f);
				} else {
					vgame.setScreen(new AgreementScreen(), 0.3f);
				}
			}
		});

		btnAddPlayer.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();

				event.getListenerActor().addAction(Actions.sequence(
					Actions.scaleTo(0.95f, 0.95f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f)
				));

				vgame.setScreen(new SearchScreen(), 0.3f);
			}
		});

		btnFriendRequest.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();

				event.getListenerActor().addAction(Actions.sequence(
					Actions.scaleTo(0.95f, 0.95f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f)
				));

				vgame.setScreen(new FriendRequestScreen(), 0.3f);
			}
		});

		btnAnswerQuiz.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();

				event.getListenerActor().addAction(Actions.sequence(
					Actions.scaleTo(0.95f, 0.95f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f)
				));

				vgame.setScreen(new QuizScreen(), 0.3f);
			}
		});

		btnEdit.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();

				event.getListenerActor().addAction(Actions.sequence(
					Actions.scaleTo(0.95f, 0.95f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f)
				));

				vgame.setScreen(new EditScreen(), 0.3f);
			}
		});

		// jsonGetUser shows a loading overlay unless getUser is cached; fetchTimer starts the
		// alert loop that jsonresult keeps going.
		jsonGetUser();
		fetchTimer();
		jsonUpdateToken();
		jsonShowAnnouncement();
	}

	private void fetchTimer () {
		// Sends a low-priority alert request. Its reply comes back to jsonresult, which schedules
		// the next call, so one call here starts a repeating poll.
		SystemService.get().getAlerts(INetwork.LOW, vgame.getSavedState().userId, this);
	}

	private void setMessage () {
		try {
			// Saved message keys have the form <userId>_<otherId>. For user 7, key "7_12" splits
			// into ["7","12"] and its text goes to user 12's label. Keys for other accounts are
			// skipped, and ids with no label on screen are ignored.
			for (String key: vgame.getSavedState().messages.keySet()) {
				String[] keys = key.split("_");
				if (keys[0].equals(vgame.getSavedState().userId.toString())) {
					Label lbl = lblOtherInfoMap.get(keys[1]);
					if (lbl != null) {
						lbl.setText(vgame.getSavedState().messages.get(key));
					}
				}
			}
		} catch (Exception e) {
			// Any exception stops the loop over the remaining keys and is only printed.
			e.printStackTrace();
		}
	}

	private void jsonGetUser () {
		// The loading overlay only appears for an uncached request; jsonresult hides it after any
		// getUser outcome.
		boolean cache = vnetwork.isCached("getUser");
		if (!cache) {
			showLoading();
		}
		UserService.get().getUser(INetwork.IMMEDIATE, vgame.getSavedState().userId, this);
	}

	@Override
	public void jsonresult (RestResult result) {
		if ("getUser".equals(result.getMethodName())) {
			UserResult user = (UserResult) result;

			if (result.isSuccess()) {
				// Rebuilds from scratch: clearing the maps and rows drops friends that are no
				// longer in the new list.
				lblOtherInfoMap.clear();
				lblUnsolvedMap.clear();
				tblFriends.clearChildren();
				// The player's own row stays on screen, so its label goes back into the map.
				lblUnsolvedMap.put(String.valueOf(vgame.getSavedState().userId), lblPlayerUnsolved);

				// Server values overwrite the saved name, unsolved count and update date, and they
				// are persisted at once.
				vgame.getSavedState().name = user.getName();
				vgame.getSavedState().unsolved = user.getUnsolved();
				vgame.getSavedState().updatedDate = user.getUpdatedDate();
				vgame.saveState();

				lblPlayerName.setText(vgame.getSavedState().name);
				lblPlayerUnsolved.setText(String.valueOf(vgame.getSavedState().unsolved));

				// Counts every friend. With 5 friends of which 3 have status "A", friendCount is 5
				// but only 3 rows are added below.
				friendCount = user.getFriends().size();

				for (UserResult friend : user.getFriends()) {
					if ("A".equals(friend.getStatus())) {
						tblFriends.add(ScreenHelper.addProfile(lblOtherInfoMap, lblUnsolvedMap, friend.getUserId(), friend.getName(), "", friend.getUnsolved(), friend.getUpdatedDate())).row();
					}
				}
			}

			// A failure shows the first server message; a connection error shows a fixed text.
			if (result.isFail()) {
				showInfoDialog(1, result.getMessages().get(0));
			}

			if (result.isError()) {
				showInfoDialog(1, Messages.CONNECTION_ERROR);
			}

			// Re-applies the saved alert messages to the freshly built labels. hideLoading runs
			// after success, failure and error alike.
			setMessage();
			hideLoading();
		}

		if ("getAlerts".equals(result.getMethodName())) {
			if (result.isSuccess()) {
				SystemResult system = (SystemResult) result;

				try {
					// ALERT_MESSAGES maps another user's id to a message. It is saved under
					// <userId>_<id> so that setMessage can keep each account's messages apart.
					Map<String, String> messages = (LinkedHashMap<String, String>)system.getAlerts().get("ALERT_MESSAGES");

					if (messages != null) {
						for (String key: messages.keySet()) {
							String message = messages.get(key);
							vgame.getSavedState().messages.put(vgame.getSavedState().userId + "_" + key, message);
						}
					}

					// State is saved and labels are refreshed even when no messages came.
					vgame.saveState();
					setMessage();

				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// A separate try, so a failure while handling messages does not skip the
					// commands. Each command key is a user id. For
					// "CMD_PLAYERSCREENFRIENDUNSOLVED_4", the split gives
					// ["CMD","PLAYERSCREENFRIENDUNSOLVED","4"], so parts[2] is the count "4".
					Map<String, String> commands = (LinkedHashMap<String, String>)system.getAlerts().get("ALERT_COMMANDS");

					if (commands != null) {
						for (String key: commands.keySet()) {
							String command = commands.get(key);

							if (command.startsWith("CMD_PLAYERSCREENFRIENDUNSOLVED")) {
								String[] parts = command.split("_");
								// A friend without a row on screen has no label to update.
								Label lbl = lblUnsolvedMap.get(key);
								if (parts.length >= 3 && lbl != null) {
									lbl.setText(parts[2]);
								}
							}

							if (command.startsWith("CMD_PLAYERSCREENRELATION")) {
								// Dropping the cache forces a real request, so the loading overlay
								// shows and the friend rows are rebuilt.
								vnetwork.removeCached("getUser");
								jsonGetUser();
							}

							if (command.startsWith("CMD_PLAYERSCREENSELFUNSOLVED")) {
								String[] parts = command.split("_");
								if (parts.length >= 3) {
									lblPlayerUnsolved.setText(parts[2]);
									// A non-numeric count throws here; the outer catch prints it
									// and skips the remaining commands.
									Integer countOpenQuiz = Integer.valueOf(parts[2]);
									if (countOpenQuiz > 0) {
										// Centres the pivot so the wiggle rotates the button about
										// its middle. The wiggle is three ±20° swings of 0.2 s
										// each and a 0.1 s return to 0, 1.3 s in all; the last
										// action then clears the button's actions.
										btnAnswerQuiz.setOrigin(btnAnswerQuiz.getWidth() / 2, btnAnswerQuiz.getHeight() / 2);
										btnAnswerQuiz.addAction(Actions.sequence(Actions.rotateTo(20, 0.2f), Actions.rotateTo(-20, 0.2f), Actions.rotateTo(20, 0.2f), Actions.rotateTo(-20, 0.2f), Actions.rotateTo(20, 0.2f), Actions.rotateTo(-20, 0.2f), Actions.rotateTo(0, 0.1f), new Action() {
											@Override
											public boolean act (float delta) {
												btnAnswerQuiz.clearActions();
												return true;
											}
										}));
									}
								}
							}

							if (command.startsWith("CMD_PLAYERSCREENREQUESTFREINDSHIP")) {
								// Runs the same 1.3-second wiggle on the friend-request button; no
								// value is read from this command.
								btnFriendRequest.addAction(Actions.sequence(Actions.rotateTo(20, 0.2f), Actions.rotateTo(-20, 0.2f), Actions.rotateTo(20, 0.2f), Actions.rotateTo(-20, 0.2f), Actions.rotateTo(20, 0.2f), Actions.rotateTo(-20, 0.2f), Actions.rotateTo(0, 0.1f), new Action() {
									@Override
									public boolean act (float delta) {
										btnFriendRequest.clearActions();
										return true;
									}
								}));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// keep polling alerts only while this screen is shown
			if (vgame.getScreen().getClass().equals(PlayerScreen.class)) {
				// Reached after success, failure or error alike, so a failed poll still retries
				// after 10 seconds.
				vutil.oneTimeTimer(10f, new Timer.Task() {
					@Override
					public void run () {
						// A screen left and shown again is a new instance; this one stops here.
						if (vgame.getScreen() == PlayerScreen.this) {
							fetchTimer();
						}
					}
				});
			}
		}
	}

	@Override
	public void dispose () {
		super.dispose();
		// Removes this screen's actors from the shared stage after the inherited cleanup.
		vstage.clear();
	}

	@Override
	public void keyPress (int keycode) {
		if (keycode == Keys.BACK) {
			// Confirming logs out to MenuScreen; declining only clears backPress.
			showConfirmDialog(Messages.format(Messages.CONFIRM_LOGOUT), new ICallback() {
				@Override
				public void callback (Map<String, Object> param) {
					hideConfirmDialog();
					vgame.setScreen(new MenuScreen(), 0.3f);
				}
			}, new ICallback() {
				@Override
				public void callback (Map<String, Object> param) {
					backPress = false;
				}
			});
		}
	}
}
