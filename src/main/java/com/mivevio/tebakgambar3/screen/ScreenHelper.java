/*
 * Builds the list-row widgets used across the game's screens, each returned as a TextButton that
 * holds an avatar image, a table of labels and sometimes action buttons. Every row with an avatar
 * starts as a placeholder image and calls loadImageUser, which swaps in the user's picture when
 * the service answers, so a row can be shown before its picture arrives. Friend and friend-request
 * rows show a confirm dialog on their owning screen, then call the user DAO or service and remove
 * the row on success. The shared static dlgAvatar is overwritten by each showAvatar call and read
 * by that dialog's Close button; nameNicely and roundPixmap are standalone helpers.
 */
package com.mivevio.tebakgambar3.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.mivevio.tebakgambar3.config.CheckboxCfg;
import com.mivevio.tebakgambar3.config.ColorConstant;
import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.config.WIndowCfg;
import com.mivevio.tebakgambar3.dao.UserDao;
import com.mivevio.tebakgambar3.model.LevelGroup;
import com.mivevio.tebakgambar3.service.UserService;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.mivevio.tebakgambar3.vo.UserResult;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melleria.interfaces.ICallback;
import com.melleria.interfaces.INetwork;

import java.util.Map;

/**
 * Reaches vasset, vnetwork, vstage and vgame statically through its superclass; every member but
 * the empty show() is static, so the class is used without an instance.
 */
public class ScreenHelper extends MainScreen {

	/**
	 * Most recently opened avatar dialog; each showAvatar call replaces it, and a Close click
	 * hides whatever dialog the field holds at that moment.
	 */
	private static Dialog dlgAvatar;

	/**
	 * Click sound played by every listener in this class.
	 */
	private static String soundClick1 = "sound/click1.ogg";

	@Override
	public void show() {

	}

	/**
	 * Wraps name (through nameNicely), otherInfo and unsolved in profile-styled labels and
	 * delegates with btnEdit null, so the other-info label is shown and registered; a null
	 * unsolved becomes the text "null" via String.valueOf.
	 */
	public static TextButton addProfile(final Map<String, Label> lblOtherInfoMap, final Map<String, Label> lblUnsolvedMap,
												   final Long userId, String name, String otherInfo, Integer unsolved, String updateDate){
		final Label lblName = vasset.getLabel(nameNicely(name), LabelCfg.Profile_name, "{}");
		final Label lblOtherInfo = vasset.getLabel(otherInfo, LabelCfg.Profile_otherInfo, "{}");
		final Label lblUnsolved = vasset.getLabel(String.valueOf(unsolved), LabelCfg.Profile_unsolved, "{}");
		return addProfile(lblOtherInfoMap, lblUnsolvedMap, userId, lblName, lblOtherInfo, lblUnsolved, null, updateDate);
	}

	/**
	 * Layout is an 80x80 avatar, a 300-wide info column and a 50-wide unsolved column, each padded
	 * 15. Both maps are keyed by String.valueOf(userId) so callers can update labels by user
	 * later; a repeated userId overwrites the earlier entry and a null id gives the key "null".
	 */
	public static TextButton addProfile(final Map<String, Label> lblOtherInfoMap, final Map<String, Label> lblUnsolvedMap,
										final Long userId, final Label lblName, final Label lblOtherInfo, final Label lblUnsolved, TextButton btnEdit, String updateDate){
		final TextButton textButton = vasset.getTextButton("", TextButtonCfg.Profile_icon, "{}");
		final int padding = 15;
		final int imageSize = 80;
		final int infoWidth = 300;
		final int unsolvedWidth = 50;

		final Image imgProfile = vasset.getImage("atlas/textureatlas.atlas_emptyprofile", "{}");

		textButton.add(imgProfile).width(imageSize).height(imageSize).padLeft(padding);
		// Clicking the avatar opens an enlarged copy of whatever picture it shows at that moment.
		imgProfile.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				showAvatar(imgProfile);
			}
		});

		final Table tblInfo = new Table();
		tblInfo.add(lblName).width(infoWidth).row();
		// Wrapping lets a long name break across lines inside the 300-wide cell instead of
		// widening the row.
		lblName.setWrap(true);

		// With an edit button, it takes the second info line and the other-info label is neither
		// added to the table nor put in lblOtherInfoMap.
		if (btnEdit == null) {
			tblInfo.add(lblOtherInfo).width(infoWidth).row();
			lblOtherInfoMap.put(String.valueOf(userId), lblOtherInfo);
		} else {
			tblInfo.add(btnEdit).left().row();
		}
		lblOtherInfo.setWrap(true);
		textButton.add(tblInfo).width(infoWidth).padLeft(padding);
		textButton.add(lblUnsolved).width(unsolvedWidth).padLeft(padding).padRight(padding).fillX().right();
		// The unsolved label is registered whether or not btnEdit was given.
		lblUnsolvedMap.put(String.valueOf(userId), lblUnsolved);

		// Runs last so the placeholder image is already in its cell when the loaded picture
		// replaces its drawable.
		loadImageUser(userId, imgProfile);

		return textButton;
	}

	/**
	 * Same avatar and 300-wide info column, but the caller supplies the solved and unsolved labels
	 * and a 60x60 answer button; no maps are filled, so these labels are updated through the
	 * caller's own references.
	 */
	public static TextButton addProfileSinglePlayer(final Long userId, final Label lblSolved, final Label lblUnSolved,
								  String updateDate, TextButton btnAnswer){
		final TextButton textButton = vasset.getTextButton("", TextButtonCfg.Profile_icon, "{}");
		final int padding = 15;
		final int imageSize = 80;
		final int infoWidth = 300;
		final int numWidth = 60;

		final Image imgProfile = vasset.getImage("atlas/textureatlas.atlas_emptyprofile", "{}");

		textButton.add(imgProfile).width(imageSize).height(imageSize).padLeft(padding);
		imgProfile.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				showAvatar(imgProfile);
			}
		});

		final Table tblInfo = new Table();
		tblInfo.add(lblSolved).width(infoWidth).row();
		tblInfo.add(lblUnSolved).width(infoWidth).row();


		textButton.add(tblInfo).width(infoWidth).padLeft(padding);
		textButton.add(btnAnswer).width(numWidth).height(numWidth).padLeft(padding).padRight(padding);

		loadImageUser(userId, imgProfile);

		return textButton;
	}

	/**
	 * A row with only a message, using the profile style so it matches the other rows in the same
	 * list.
	 */
	public static TextButton addEmpty(String message) {
		return vasset.getTextButton(message, TextButtonCfg.Profile_icon, "{}");
	}

	/**
	 * Row for a search result: avatar of friendId, name and an add button. Click, then press
	 * animation, then confirm dialog; on confirm the loading overlay shows and
	 * saveRelation(userId, friendId) runs at IMMEDIATE priority. Success shows a type-2 info
	 * dialog and removes the row, fail shows the server's first message, error shows the
	 * connection message.
	 */
	public static TextButton addFriend(final SearchScreen screen, final Long userId, final Long friendId, String name, String otherInfo){
		final TextButton textButton = vasset.getTextButton("", TextButtonCfg.Profile_icon, "{}");
		final int padding = 15;
		final int imageSize = 80;
		final int infoWidth = 300;

		final Image imgProfile = vasset.getImage("atlas/textureatlas.atlas_emptyprofile", "{}");

		textButton.add(imgProfile).width(imageSize).height(imageSize).padLeft(padding);
		imgProfile.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();

				showAvatar(imgProfile);
			}
		});

		final Table tblInfo = new Table();
		final Label lblName = vasset.getLabel(nameNicely(name), LabelCfg.Profile_name, "{}");
		tblInfo.add(lblName).width(infoWidth).row();
		lblName.setWrap(true);

		textButton.add(tblInfo).width(infoWidth).padLeft(padding);
		final TextButton btnAddFriend = vasset.getTextButton("", TextButtonCfg.SearchScreen_addFriend, "{}");
		textButton.add(btnAddFriend).padLeft(padding).padRight(padding);

		// The picture is for friendId, the person being added, not userId, who sends the relation.
		loadImageUser(friendId, imgProfile);

		btnAddFriend.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				// Press feedback: shrinks to 95% over 0.1 s, then back to full size over 0.1 s.
				event.getListenerActor().addAction(sequence(scaleTo(0.95f, 0.95f, .1f), scaleTo(1.0f, 1.0f, .1f)));

				screen.showConfirmDialog(Messages.format(Messages.CONFIRM_ADD_FRIEND, name), new ICallback() {
					@Override
					public void callback(Map<String, Object> param) {
						screen.showLoading();
						UserDao.get().saveRelation(INetwork.IMMEDIATE, userId, friendId, new IRestCallback() {
							@Override
							public void jsonresult(RestResult result) {
								// Three independent checks rather than else-if, so each outcome
								// flag the result reports gets its own dialog.
								if (result.isSuccess()) {
									screen.showInfoDialog(2, Messages.format(Messages.ADD_FRIEND_SUCCESS, name));
									// Detaches the row from its parent so the added user drops out
									// of the list.
									textButton.remove();
								}
								if (result.isFail()) {
									// Expects the failed result to carry at least one message; an
									// empty list would make get(0) throw.
									screen.showInfoDialog(1, result.getMessages().get(0));
								}
								if (result.isError()) {
									screen.showInfoDialog(1, Messages.CONNECTION_ERROR);
								}
								// Runs after every outcome, closing the overlay opened before the
								// request.
								screen.hideLoading();
							}
						});
					}
				});
			}
		});

		return textButton;
	}

	/**
	 * Row for an incoming request: info column narrowed to 240 so the reject and approve buttons
	 * fit a 110-wide column. Both buttons confirm first and act on relationId, not on the user
	 * ids, and remove the row on success.
	 */
	public static TextButton addFriendRequest(final FriendRequestScreen screen, final Long userId, final Long friendId,
											  String name, String otherInfo, final Long relationId){
		final TextButton textButton = vasset.getTextButton("", TextButtonCfg.Profile_icon, "{}");
		final int padding = 15;
		final int imageSize = 80;
		final int infoWidth = 240;
		final int btnAddDeleteWidth = 110;

		final Image imgProfile = vasset.getImage("atlas/textureatlas.atlas_emptyprofile", "{}");

		textButton.add(imgProfile).width(imageSize).height(imageSize).padLeft(padding);
		imgProfile.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				showAvatar(imgProfile);
			}
		});

		final Table tblInfo = new Table();
		final Label lblName = vasset.getLabel(nameNicely(name), LabelCfg.Profile_name, "{}");
		tblInfo.add(lblName).width(infoWidth).row();
		lblName.setWrap(true);

		textButton.add(tblInfo).width(infoWidth).padLeft(padding);

		final Table tblButton = new Table();
		final TextButton btnDelFriend = vasset.getTextButton("", TextButtonCfg.FriendRequestScreen_delFriend, "{}");
		tblButton.add(btnDelFriend).padRight(padding);
		final TextButton btnAddFriend = vasset.getTextButton("", TextButtonCfg.FriendRequestScreen_addFriend, "{}");
		tblButton.add(btnAddFriend);

		textButton.add(tblButton).width(btnAddDeleteWidth).padLeft(padding).padRight(padding);

		loadImageUser(friendId, imgProfile);

		btnAddFriend.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(sequence(scaleTo(0.95f, 0.95f, .1f), scaleTo(1.0f, 1.0f, .1f)));

				screen.showConfirmDialog(Messages.format(Messages.CONFIRM_ADD_FRIEND_REQUEST, name), new ICallback() {
					@Override
					public void callback(Map<String, Object> param) {
						// Approves the pending relation identified by relationId.
						UserService.get().approveRelation(INetwork.IMMEDIATE, relationId, new IRestCallback() {
							@Override
							public void jsonresult(RestResult result) {
								if (result.isSuccess()) {
									screen.showInfoDialog(2, Messages.format(Messages.APPROVE_FRIEND_REQUEST_SUCCESS, name));
									textButton.remove();
								}
								if (result.isFail()) {
									screen.showInfoDialog(1, result.getMessages().get(0));
								}
								if (result.isError()) {
									screen.showInfoDialog(1, Messages.CONNECTION_ERROR);
								}
								screen.hideLoading();
							}
						});
					}
				});
			}
		});

		btnDelFriend.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(sequence(scaleTo(0.95f, 0.95f, .1f), scaleTo(1.0f, 1.0f, .1f)));

				screen.showConfirmDialog(Messages.format(Messages.CONFIRM_DEL_FRIEND_REQUEST, name), new ICallback() {
					@Override
					public void callback(Map<String, Object> param) {
						// Rejects the pending relation; success removes the row just like
						// approval.
						UserService.get().rejectRelation(INetwork.IMMEDIATE, relationId, new IRestCallback() {
							@Override
							public void jsonresult(RestResult result) {
								if (result.isSuccess()) {
									screen.showInfoDialog(2, Messages.format(Messages.REJECT_FRIEND_REQUEST_SUCCESS, name));
									textButton.remove();
								}
								if (result.isFail()) {
									screen.showInfoDialog(1, result.getMessages().get(0));
								}
								if (result.isError()) {
									screen.showInfoDialog(1, Messages.CONNECTION_ERROR);
								}
							}
						});
					}
				});
			}
		});

		return textButton;
	}

	/**
	 * Level row: icon, 225-wide wrapped name, then unsolved, "/" and total in three 30-wide
	 * labels; total is the size of getLevels(), so 3 unsolved of 10 levels reads "3 / 10". Values
	 * are read once here and do not update if the group changes.
	 */
	public static TextButton addLevel(LevelGroup levelGroup){
		final TextButton textButton = vasset.getTextButton("", TextButtonCfg.Profile_icon, "{}");

		final Image imgProfile = vasset.getImage("atlas/textureatlas.atlas_icon80", "{}");

		textButton.add(imgProfile).padRight(25);

		final Table tblInfo = new Table();

		final Label lblName = vasset.getLabel(nameNicely(levelGroup.getName()), LabelCfg.Level_name, "{}");
		tblInfo.add(lblName).width(225);
		tblInfo.add(vasset.getLabel(levelGroup.getUnsolved() + "", LabelCfg.Level_name, "{}")).width(30);
		tblInfo.add(vasset.getLabel("/", LabelCfg.Level_name, "{}")).width(30);
		tblInfo.add(vasset.getLabel(levelGroup.getLevels().size() + "", LabelCfg.Level_name, "{}")).width(30).padRight(50);

		lblName.setWrap(true);
		textButton.add(tblInfo);

		return textButton;
	}

	/**
	 * Removes the row's last child, expected to be the download indicator added last by
	 * addSubLevel, and places the "on" indicator with the same position settings; an empty row
	 * makes the index -1 and the lookup fails.
	 */
	public static void openSubLevel(TextButton textButton) {
		Actor actor = textButton.getChildren().get(textButton.getChildren().size - 1);
		actor.remove();

		final String downloadurl = "atlas/textureatlas.atlas_downloadon";
		vasset.getImage(downloadurl, textButton, "{position:9, addX:-15, addY:27}");
	}

	/**
	 * Quiz tile: the quiz id is stored as user object so click handlers can read it back. Icon is
	 * a check when solved, a question mark otherwise; the download indicator is "on" when vnetwork
	 * reports the key "loadImageQuiz" + quizId cached, e.g. "loadImageQuiz42" for id 42.
	 */
	public static TextButton addSubLevel(Long quizId, boolean solved){
		final TextButton textButton = vasset.getTextButton("", TextButtonCfg.Quiz_Profile_icon, "{}");
		textButton.setUserObject(quizId);
		String imageurl = "atlas/textureatlas.atlas_question";
		if (solved){
			imageurl = "atlas/textureatlas.atlas_check";
		}

		boolean cached = vnetwork.isCached("loadImageQuiz" + quizId);

		String downloadurl = "atlas/textureatlas.atlas_downloadoff";
		if (cached) {
			downloadurl = "atlas/textureatlas.atlas_downloadon";
		}

		final Image imgProfile = vasset.getImage(imageurl, "{}");

		// Right padding differs by state: 30 for the solved icon, 35 for the unsolved one.
		textButton.add(imgProfile).padRight(solved ? 30 : 35);

		// Added after the icon so it is the child openSubLevel later removes.
		vasset.getImage(downloadurl, textButton, "{position:9, addX:-15, addY:27}");

		return textButton;
	}

	/**
	 * Quiz row from another user: avatar of fromUserId, sender name, wrapped message and one 60x60
	 * button. The button either opens GameScreen with all quiz fields or, for a locked quiz, only
	 * shows an info dialog.
	 */
	public static TextButton addQuiz(final QuizScreen screen, final Long assignmentId, final Long failCount, final Long quizId, final Long fromUserId,
							  String fromUser, String message, final String answer, final String pattern, final Integer type, final Boolean qa){

		final TextButton textButton = vasset.getTextButton("", TextButtonCfg.Profile_icon, "{}");
		final int padding = 15;
		final int imageSize = 80;
		final int infoWidth = 300;
		final int numWidth = 60;

		TextButton btnAnswer = null;
		TextButton btnLock = null;

		final Image imgProfile = vasset.getImage("atlas/textureatlas.atlas_emptyprofile", "{}");

		textButton.add(imgProfile).width(imageSize).height(imageSize).padLeft(padding);
		imgProfile.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				showAvatar(imgProfile);
			}
		});

		Table tblInfo = new Table();
		Label lblName = vasset.getLabel(nameNicely(fromUser), LabelCfg.Profile_name, "{}");
		tblInfo.add(lblName).width(infoWidth).row();
		lblName.setWrap(true);

		Label lblInfo = vasset.getLabel(message, LabelCfg.Profile_otherInfo, "{}");
		tblInfo.add(lblInfo).width(infoWidth);
		lblInfo.setWrap(true);

		textButton.add(tblInfo).width(infoWidth).padLeft(padding);
		// Only an explicit FALSE locks the quiz; null is treated like true and gets the answer
		// button.
		if (qa != null && !qa) {
			btnLock = vasset.getTextButton("", TextButtonCfg.QuizScreen_lock, "{}");
			textButton.add(btnLock).width(numWidth).height(numWidth).padLeft(padding).padRight(padding);
		} else {
			btnAnswer = vasset.getTextButton("", TextButtonCfg.QuizScreen_answer, "{}");
			textButton.add(btnAnswer).width(numWidth).height(numWidth).padLeft(padding).padRight(padding);
		}

		// Exactly one of the two buttons was created, so only one listener is attached.
		if (btnAnswer != null) {
			btnAnswer.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					vasset.getSound(soundClick1).playSound();
					event.getListenerActor().addAction(sequence(scaleTo(0.95f, 0.95f, .1f), scaleTo(1.0f, 1.0f, .1f)));

					// Hands every quiz field to the new GameScreen, so the answer and pattern
					// travel with the screen rather than being fetched again.
					vgame.setScreen(new GameScreen(assignmentId, failCount, quizId, fromUserId, fromUser, message, answer, pattern, type), 0.3f);
				}
			});
		}

		if (btnLock != null) {
			btnLock.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					vasset.getSound(soundClick1).playSound();
					event.getListenerActor().addAction(sequence(scaleTo(0.95f, 0.95f, .1f), scaleTo(1.0f, 1.0f, .1f)));

					screen.showInfoDialog(2, "Kuis ini \nmelanggar peraturan yang ada !!");
				}
			});
		}

		// The avatar shown is the quiz sender's.
		loadImageUser(fromUserId, imgProfile);

		return textButton;
	}

	/**
	 * Assignment row: checkbox, avatar and name, padded 25. The checkbox carries userId as user
	 * object and joins chkGroup, so the group's check limits apply across every row added to it
	 * and callers can read the chosen users from the checked boxes.
	 */
	public static TextButton addProfileAssignment(ButtonGroup chkGroup, final Long userId, String name){
		final TextButton textButton = vasset.getTextButton("", TextButtonCfg.Profile_icon, "{}");
		final int padding = 25;
		final int imageSize = 80;
		final int infoWidth = 300;

		final CheckBox chkBox = vasset.getCheckBox("", CheckboxCfg.AssignmentScreen_all, "{}");
		textButton.add(chkBox).padLeft(padding);
		chkBox.setUserObject(userId);
		chkGroup.add(chkBox);

		final Image imgProfile = vasset.getImage("atlas/textureatlas.atlas_emptyprofile", "{}");

		textButton.add(imgProfile).width(imageSize).height(imageSize).padLeft(padding);
		imgProfile.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				showAvatar(imgProfile);
			}
		});

		final Table tblInfo = new Table();
		final Label lblName = vasset.getLabel(nameNicely(name), LabelCfg.Profile_name, "{}");
		tblInfo.add(lblName).width(infoWidth).row();
		lblName.setWrap(true);

		textButton.add(tblInfo).width(infoWidth).padLeft(padding);

		loadImageUser(userId, imgProfile);

		return textButton;
	}

	/**
	 * Trims, splits on single spaces and upper-cases only the first character of each part,
	 * keeping the rest as is; each part is followed by a space, so "  red fox" gives "Red Fox "
	 * and null gives "".
	 */
	public static String nameNicely(String nama) {
		String combine;
		if (nama == null) {
			combine = "";
		}
		else {
			String[] subnamas = nama.trim().split(" ");
			combine = "";
			for (String subnama : subnamas) {
				char[] chars = subnama.toCharArray();
				// consecutive or missing spaces yield empty parts
				if (chars.length > 0) {
					chars[0] = Character.toUpperCase(chars[0]);
				}
				combine += String.valueOf(chars) + " ";
			}
		}
		return combine;
	}

	/**
	 * For a square pixmap, copies only pixels inside a circle of radius width/2 centred at
	 * (radius, radius) into a new RGBA8888 pixmap and writes 0, fully transparent, elsewhere; a
	 * non-square input is returned unchanged. The input is never disposed, so the caller owns both
	 * pixmaps.
	 */
	public static Pixmap roundPixmap(Pixmap pixmap) {
		int width = pixmap.getWidth();
		int height = pixmap.getHeight();

		// Allocated before the shape check, which is why the non-square branch disposes it.
		Pixmap round = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), Pixmap.Format.RGBA8888);
	    if (width != height) {
	        round.dispose();
	    } else {
	        // With width 80 the radius is 40: pixel (0,0) lies about 56.6 away and is cleared,
	        // pixel (40,10) lies 30 away and is copied.
	        double radius = width / 2.0;
	        double dist_x;
	        double dist_y;
	        for (int y = 0; y < height; y++) {
	            for (int x = 0; x < width; x++) {
	                dist_x = radius - x;
	                dist_y = radius - y;
	                double dist = Math.sqrt((dist_x * dist_x) + (dist_y * dist_y));
	                // Strict comparison, so pixels exactly on the radius are cleared.
	                if (dist < radius) {
	                	round.drawPixel(x, y, pixmap.getPixel(x, y));
	                } else {
	                	round.drawPixel(x, y, 0);
	                }
	            }
	        }
	        pixmap = round;
	    }

	    return pixmap;
	}

	/**
	 * Opens a new 540x960 dialog each call, holding a bordered table with a 250x250 copy of the
	 * avatar and a Close button. The image shares imgProfile's drawable, so a click before the
	 * picture loads shows the placeholder.
	 */
	public static void showAvatar(final Image imgProfile) {
		dlgAvatar = vasset.getDialog("", WIndowCfg.GeneralScreen_loading);
		dlgAvatar.show(vstage);
		dlgAvatar.setWidth(540);
		dlgAvatar.setHeight(960);

		Table tbl = new Table();
		tbl.setBackground(vasset.getNinePatchDrawable("image/border.png"));
		tbl.setColor(ColorConstant.COL_CONFIRMATION);
		tbl.defaults().pad(15);

		Image image = new Image();
		image.setDrawable(imgProfile.getDrawable());
		tbl.add(image).width(250).height(250).row();

		TextButton btnClose = vasset.getTextButton("Tutup", TextButtonCfg.GeneralScreen_yesno, "{}");
		tbl.add(btnClose).row();
		btnClose.setColor(ColorConstant.COL_ALERT_SUCCESS);

		btnClose.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(sequence(scaleTo(0.95f, 0.95f, .1f), scaleTo(1.0f, 1.0f, .1f)));
				dlgAvatar.hide();
			}
		});

		// Content is added after show(); the dialog lays it out on a later frame.
		dlgAvatar.getContentTable().add(tbl);
	}

	/**
	 * Asks the service at LOW priority and casts the answer to UserResult, so the callback must
	 * receive that subtype. On success a cached picture is set at once, otherwise the image fades
	 * out over 0.3 s, swaps and fades back in; on failure the placeholder stays.
	 */
	public static void loadImageUser(final Long userId, final Image imgProfile) {
		UserService.get().loadImageUser(INetwork.LOW, userId, new IRestCallback() {
			@Override
			public void jsonresult(RestResult result) {
				final UserResult r = (UserResult)result;
				if (r.isSuccess()) {
					System.out.println("Dev >>>> ................... " + r.isCache());
					if (r.isCache()) {
						imgProfile.setDrawable(r.getTextureRegionDrawable());
					}
					else {
						// Fading before the swap hides the change; the inline action returns true
						// so the sequence moves straight on to the fade-in after one step.
						imgProfile.addAction(sequence(alpha(0f, 0.3f), new Action(){
							@Override
							public boolean act(float delta) {
								imgProfile.setDrawable(r.getTextureRegionDrawable());
								return true;
							}
						}, alpha(1f, 0.3f)));
				  	}
				}
			}
		});
	}

}
