/*
 * Runs one picture-guessing round: it lays out the quiz picture placeholders, one empty answer
 * slot for each non-space pattern character and one letter key for each non-space answer
 * character, then loads the real images through QuizService. In multiplayer mode the round is tied
 * to an assignment from another user; in single-player mode it works through a quiz list and keeps
 * the current index in saved state. Tapping a key moves its letter into the first empty slot, and
 * tapping a filled slot sends the letter back. Once every slot is filled, the guess is sent to the
 * server. The reply arrives in jsonresult, which flashes the slots and, on success, moves to the
 * next screen.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.ColorConstant;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.config.WIndowCfg;
import com.mivevio.tebakgambar3.model.LevelGroup;
import com.mivevio.tebakgambar3.service.QuizService;
import com.mivevio.tebakgambar3.service.SystemService;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.QuizResult;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.melleria.engines.AbstractScreen;
import com.melleria.interfaces.IBooleanCallback;
import com.melleria.interfaces.ICallback;
import com.melleria.interfaces.INetwork;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GameScreen extends MainScreen implements IRestCallback {

	public static final String GAME_TYPE_SINGLEPLAYER = "SINGLEPLAYER";
	public static final String GAME_TYPE_MULTIPLAYER = "MULTIPLAYER";

	/**
	 * Defaults to multiplayer. Both list-based constructors switch it to single-player. The value
	 * decides which answer call is made and where Back and a correct answer lead.
	 */
	private String gameType = GAME_TYPE_MULTIPLAYER;

	
	/**
	 * Holds every letter key in creation order. getVisibleBtnKey scans it for the first enabled
	 * key carrying a wanted letter.
	 */
	private List<TextButton> btnKeys = new ArrayList<TextButton>();
	/**
	 * Sized to the pattern length, so slot i matches pattern character i. Entries at space
	 * positions stay null, which is why every loop over it skips nulls. A slot's user object is
	 * the key that filled it, or null while the slot is empty.
	 */
	private TextButton[] btnAnswers;
	private List<QuizResult> quizs; 
	private LevelGroup levelGroup;
	private QuizResult selectedQuiz;
	/**
	 * Set once the server accepts a guess. It blocks further key and slot taps while the ending
	 * animation plays.
	 */
	private boolean isCorrectAnswer = false;
	
	private Table table;
	private Table tblAnswer;
	private Table tblKeyboard;
	
	private Image imgQuiz1;
	private Image imgQuiz2;
	private Image imgQuiz3;
	private Image imgQuiz4;

	private Table tblQuiz = new Table();
	
	private Long assignmentId;
	private Long failCount;
	private Long quizId;
	private String fromUser;
	private Long fromUserId;
	private String message;
	private String answer;
	private String pattern;
	private Integer quizType;

	/**
	 * Holds the last submitted guess. Resubmitting the same string only flashes the error colour
	 * and sends no request.
	 */
	private String oldAnswer = "";

	private boolean keyboardShown = false;
	private double keyboardHeight;
	private float focusY;
	
	/**
	 * Counts distinct guesses sent, whether right or wrong. CLUE_PART is passed to the clue
	 * request, and the answer must be at least that long for a clue to be offered.
	 */
	private int failGuess = 0;
	private int CLUE_PART = 3;
	
	/**
	 * clueAppend is set once the unlock button is on stage, and clueUsed once a clue has been
	 * applied. While either is true, showClueHelp offers nothing more.
	 */
	private boolean clueUsed = false;
	private boolean clueAppend = false;
	boolean appendClue = false;
	private TextButton btnUnlock;
	private Table tblUnlock;
	
	/**
	 * Takes the assignment data as given. pattern must be non-null because the slot array is sized
	 * from it.
	 */
	public GameScreen(Long assignmentId, Long failCount, Long quizId, Long fromUserId, String fromUser, String message, String answer, String pattern, Integer quizType) {
		this.assignmentId = assignmentId;
		this.failCount = failCount;
		this.quizId = quizId;
		this.fromUser = fromUser;
		this.fromUserId = fromUserId;
		this.message = message;
		this.answer = answer;
		this.pattern = pattern;
		this.quizType = quizType;
		this.btnAnswers = new TextButton[pattern.length()];
	}
	
	/**
	 * Reads the saved selectedQuizIdx, adds one when nextQuiz is true, and wraps to 0 past the
	 * end, then saves it back. Example: with 5 quizzes and a saved index of 4, nextQuiz gives 5,
	 * which wraps to 0. The list must not be empty, since get(0) is then the fallback.
	 */
	public GameScreen(List<QuizResult> quizs, boolean nextQuiz, LevelGroup levelGroup) {
		this.gameType = GAME_TYPE_SINGLEPLAYER;
		this.quizs = quizs;
		this.levelGroup = levelGroup; 
		int idx = vgame.getSavedState().selectedQuizIdx;
		if(nextQuiz) idx++;
		if(idx>=this.quizs.size()) idx = 0;
		this.selectedQuiz = this.quizs.get(idx);
		vgame.getSavedState().selectedQuizIdx = idx;
		vgame.saveState();
		
		this.message = this.selectedQuiz.getMessage();
		this.answer = this.selectedQuiz.getAnswer();
		this.pattern = this.selectedQuiz.getPattern();
		this.quizType = this.selectedQuiz.getQuizType();
		this.quizId = this.selectedQuiz.getQuizId();
		this.btnAnswers = new TextButton[pattern.length()];
		System.out.println("this.message "+this.message);
		System.out.println("this.answer "+this.answer);
		System.out.println("this.pattern "+this.pattern);
		System.out.println("this.quizType "+this.quizType);
		System.out.println("this.quizId "+this.quizId);
		System.out.println("this.btnAnswers "+this.btnAnswers);
	}
	
	/**
	 * Selects the given quiz directly and leaves the saved index untouched.
	 */
	public GameScreen(List<QuizResult> quizs, boolean nextQuiz, LevelGroup levelGroup, QuizResult quizToSelect) {
		this.gameType = GAME_TYPE_SINGLEPLAYER;
		this.quizs = quizs;
		this.levelGroup = levelGroup; 

		
		this.selectedQuiz = quizToSelect;
		System.out.println("this.message1 "+this.selectedQuiz.getMessage());
		System.out.println("this.answer2 "+this.selectedQuiz.getAnswer());
		System.out.println("this.pattern3 "+this.selectedQuiz.getPattern());
		System.out.println("this.quizType4 "+this.selectedQuiz.getQuizType());
		System.out.println("this.quizId5 "+this.selectedQuiz.getQuizId());
		
		this.message = this.selectedQuiz.getMessage();
		this.answer = this.selectedQuiz.getAnswer();
		this.pattern = this.selectedQuiz.getPattern();
		this.quizType = this.selectedQuiz.getQuizType();
		this.quizId = this.selectedQuiz.getQuizId();
		this.btnAnswers = new TextButton[pattern.length()];
	}

	@Override
	public void show() {
		// Registering Back is what routes that key to keyPress.
		registerKeys(Input.Keys.BACK);

		// The gap between the picture, slots and keyboard depends on the word and key-row counts;
		// see getPaddingGroup.
		int padGroup = getPaddingGroup();
		table = vasset.getTable("{}").top();
		table.setFillParent(true);
		table.setWidth(vstage.getWidth());
		table.setHeight(vstage.getHeight());
		table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bggame"));

		table.add(vasset.getImage("atlas/textureatlas.atlas_header", "{}")).height(75).row();
		table.add(tblQuiz).padTop(5).row();

		// Placeholders are laid out before any download, so jsonLoadImageQuiz has images ready to
		// swap.
		addTableImage(tblQuiz);
		
		// Each word gets its own row table. A space in the pattern starts a new row and leaves
		// btnAnswers[i] null.
		tblAnswer = new Table();
		Table tblPartAnswer = new Table();
		tblAnswer.add(tblPartAnswer).fillX();
		int i = 0;
		char[] patterns = pattern.toCharArray();
		for (i = 0; i < btnAnswers.length; i++) {

			if(Character.isSpaceChar(patterns[i])) {
				tblAnswer.row();
				tblPartAnswer = new Table();
				tblAnswer.add(tblPartAnswer).fillX();
			} else {
				tblPartAnswer.add(btnAnswers[i] = vasset.getTextButton("", TextButtonCfg.CreateQuizScreen_holder, "{}")).padLeft(8).padRight(8).padTop(8);
				final TextButton btnAnswer = btnAnswers[i];
				// Each slot starts at zero scale and pops in after vutil.nextInt(10) tenths of a
				// second, so the slots appear staggered.
				btnAnswer.addAction(Actions.scaleTo(0, 0));
				vutil.oneTimeTimer(vutil.nextInt(10) * 0.1f, new Timer.Task() {
					@Override
					public void run() {
						btnAnswer.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut));
					}
				});
				btnAnswer.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						vasset.getSound(soundClick2).playSound();
						// Taps do nothing after a correct answer. Disabled slots, which hold clue
						// letters, cannot be cleared.
						if(!isCorrectAnswer) {
							TextButton btnAnswer = (TextButton) event.getListenerActor();
							if(!btnAnswer.isDisabled()) answerClick(btnAnswer);
						}
					}
				});
				
			}
		}
		table.add(tblAnswer).fillX().padLeft(20).padRight(20).padTop(padGroup).row();
		

		char[] answers = null;
		int keyPadding = 12;
		this.tblKeyboard = new Table();
		// The keyboard holds exactly the answer's letters with spaces removed, so each key fills
		// one slot. The key's user object stores its letter for slots and clue lookup.
		answers = answer.replaceAll(" ", "").toCharArray();
		for (i = 0; i < answers.length; i++) {
			TextButton btnKey;
			// Indices 0, 7 and 14 begin a row and get no left padding, and rows break after 6 and
			// 13. Everything from 14 on stays in the third row. Example: a 16-letter answer gives
			// rows of 7, 7 and 2.
			if(i==0 || i==7 || i==14) {
				tblKeyboard.add(btnKey=vasset.getTextButton(String.valueOf(answers[i]), TextButtonCfg.CreateQuizScreen_key, "{origin:5}")).padTop(keyPadding);
			} else {
				tblKeyboard.add(btnKey=vasset.getTextButton(String.valueOf(answers[i]), TextButtonCfg.CreateQuizScreen_key, "{origin:5}")).padTop(keyPadding).padLeft(keyPadding);
			}
			
			btnKeys.add(btnKey);
			btnKey.setUserObject(String.valueOf(answers[i]));
			btnKey.addAction(Actions.scaleTo(0, 0));
			final TextButton keyButton = btnKey;
			vutil.oneTimeTimer(vutil.nextInt(10) * 0.1f, new Timer.Task() {
				@Override
				public void run() {
					keyButton.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut));
				}
			});
			
			btnKey.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					vasset.getSound(soundClick2).playSound();
					if(!isCorrectAnswer) {
						TextButton btnKey = (TextButton) event.getListenerActor();
						if(!btnKey.isDisabled()) {
							// Fills the first empty slot, scanning left to right. If no slot is
							// empty, nothing changes. The key is disabled only while it shrinks,
							// which blocks a second tap in that moment. Afterwards it stays
							// enabled but scaled to zero.
							for (int i = 0; i < btnAnswers.length; i++) {
								if(btnAnswers[i]!=null && btnAnswers[i].getUserObject()==null) {
									btnKey.setDisabled(true);
									
									final TextButton fBtnKey = btnKey;
									btnKey.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f, Interpolation.swingIn), new Action() {
										@Override
										public boolean act(float delta) {
											fBtnKey.setDisabled(false);
											return true;
										}
									}));
									btnAnswers[i].setUserObject(btnKey);
									btnAnswers[i].setText((String)btnKey.getUserObject());
									btnAnswers[i].getLabel().addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.4f)));
									break;
								}
							}
							// Rebuilds the guess from the filled slots in order. It is submitted
							// only when its length equals the pattern without spaces, so every
							// slot must be filled. Example: pattern "ab cd" needs 4 letters.
							String answer = "";
							for (int i = 0; i < btnAnswers.length; i++) {
								if(btnAnswers[i]!=null && btnAnswers[i].getUserObject()!=null) {
									answer+=btnAnswers[i].getText();
								}
							}
							if(answer.length() == GameScreen.this.pattern.replaceAll(" ", "").length()) {
								jsonAnswerAssignment(answer);
							}
						}
					}
				}
			});
			if(i==6 || i==13) tblKeyboard.row();
		}
		table.add(tblKeyboard).fillX().padLeft(20).padRight(20).padTop(padGroup).row();
		
		if(GAME_TYPE_MULTIPLAYER.equals(gameType)) SystemService.get().putMessages(INetwork.LOW, fromUserId, vgame.getSavedState().userId);
		
		// Runs last, so the placeholders created above already exist when the download result
		// arrives.
		jsonLoadImageQuiz();
	}

	/**
	 * Grows the key back to full size and empties the slot. It is null-safe, so loops can pass
	 * space positions straight in.
	 */
	private void answerClick(TextButton btnAnswer) {
		if(btnAnswer!=null) {
			TextButton btnKey = (TextButton)btnAnswer.getUserObject();
			if(btnKey!=null) btnKey.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut));
			btnAnswer.setUserObject(null);
			btnAnswer.setText("");
		}
	}

	/**
	 * quizType 1 gets one 500-pixel image, and type 4 gets a 2-by-2 grid of 245-pixel images. Type
	 * 2 gets a 5-by-5 grid of 95-pixel tiles, with imgQuiz1 kept off the table for the whole
	 * picture. Type 3 gets one image plus an off-table imgQuiz2 shown after solving. Any other
	 * value leaves the table empty.
	 */
	private void addTableImage(Table tblQuiz) {
		if(quizType == 1) {
			tblQuiz.clearChildren();
			tblQuiz.add(imgQuiz1 = vasset.getImage("atlas/textureatlas.atlas_emptyquiz", "{origin:5}")).width(500).height(500).row();
		}
		
		if(quizType==2) {
			tblQuiz.clearChildren();
			tblQuiz.defaults().pad(2.5f);
			imgQuiz1 = new Image(vasset.getTextureRegion("atlas/textureatlas.atlas_emptyquiz"));
			for (int i = 0; i < 25; i++) {
				if(i!=0 && i%5==0) tblQuiz.row();
				tblQuiz.add(vasset.getImage("atlas/textureatlas.atlas_emptyquiz", "{origin:5}")).width(95).height(95);
			}
		}
		
		if(quizType==3) {
			tblQuiz.clearChildren();
			tblQuiz.add(imgQuiz1 = vasset.getImage("atlas/textureatlas.atlas_emptyquiz", "{origin:5}")).width(500).height(500).row();
			imgQuiz2 = new Image(vasset.getTextureRegion("atlas/textureatlas.atlas_emptyquiz"));
		}
		
		if(quizType==4) {		
			tblQuiz.clearChildren();
			tblQuiz.defaults().pad(2.5f);
			tblQuiz.add(imgQuiz1 = vasset.getImage("atlas/textureatlas.atlas_emptyquiz", "{origin:5}")).width(245).height(245);
			tblQuiz.add(imgQuiz2 = vasset.getImage("atlas/textureatlas.atlas_emptyquiz", "{origin:5}")).width(245).height(245).row();
			tblQuiz.add(imgQuiz3 = vasset.getImage("atlas/textureatlas.atlas_emptyquiz", "{origin:5}")).width(245).height(245);
			tblQuiz.add(imgQuiz4 = vasset.getImage("atlas/textureatlas.atlas_emptyquiz", "{origin:5}")).width(245).height(245).row();
		}
	}
	
	/**
	 * The cache name is unique per quiz id. On success, images are collected in the same order
	 * their drawables are appended, and the final loop pairs them by index.
	 */
	private void jsonLoadImageQuiz() {
		String cacheName = "loadImageQuiz" + quizId;
		showLoading(cacheName);
		QuizService.get().loadImageQuiz(INetwork.IMMEDIATE, quizId, cacheName, new IRestCallback() {
			@Override
			public void jsonresult(RestResult result) {
				QuizResult quizResult = (QuizResult) result;
				if (quizResult.isSuccess()) {
					final List<Image> images = new ArrayList<Image>(); 
					if(quizType==1) {
						images.add(imgQuiz1);
						quizResult.getTextureRegionDrawables().add(quizResult.getTextureRegionDrawable0());
					}
					if(quizType==2) {
						try {
							imgQuiz1.setDrawable(quizResult.getTextureRegionDrawable0());
							
							// The picture is cut into 100-by-100 regions into 25 slots, so a
							// 500-by-500 picture fills them exactly. Any exception is logged, and
							// images is left empty if it happens before the grid is collected.
							TextureRegion[] textureRegions = new TextureRegion[25];
							int ctr = 0;
							
							for (TextureRegion[] row: quizResult.getTextureRegionDrawable0().getRegion().split(100, 100)) {
								for (TextureRegion tr: row) {
									textureRegions[ctr++]= tr;
								}
							}
							
							// shuffle
							for (int i = 0; i < textureRegions.length; i++) {
								TextureRegion trIndex = textureRegions[i];
								int index = vutil.nextInt(textureRegions.length);
								TextureRegion trRandom = textureRegions[index];
								
								textureRegions[i] = trRandom;
								textureRegions[index] = trIndex;
							}
							
							for (int i = 0; i < textureRegions.length; i++)  {
								quizResult.getTextureRegionDrawables().add(new TextureRegionDrawable(textureRegions[i]));	
							}
							
							// Takes all 25 grid cells in table order; each receives the tile at
							// the same index.
							for (Actor act: tblQuiz.getChildren()) {
								images.add((Image)act);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if(quizType==3) {
						images.add(imgQuiz1);
						quizResult.getTextureRegionDrawables().add(quizResult.getTextureRegionDrawable0());
						
						// The second picture goes onto the off-table image, which appears only
						// after a correct answer.
						imgQuiz2.setDrawable(quizResult.getTextureRegionDrawable1());
					}
					if(quizType==4) {
						images.add(imgQuiz1);
						quizResult.getTextureRegionDrawables().add(quizResult.getTextureRegionDrawable0());
						
						images.add(imgQuiz2);
						quizResult.getTextureRegionDrawables().add(quizResult.getTextureRegionDrawable1());
						
						images.add(imgQuiz3);
						quizResult.getTextureRegionDrawables().add(quizResult.getTextureRegionDrawable2());
						
						images.add(imgQuiz4);
						quizResult.getTextureRegionDrawables().add(quizResult.getTextureRegionDrawable3());
					
						// Only type 4 images respond to taps, which open an enlarged view.
						for (final Image img : images) {
							img.addListener(new ClickListener(){
								@Override
								public void clicked(InputEvent event, float x, float y) {
									showAvatar(img);
								}
							});		
						}
					}
					
					// Each image shrinks over 0.5 s, swaps its drawable at zero scale, then grows
					// back over 0.5 s.
					for (int i = 0; i < images.size(); i++) {
						final int itemCounter = i;
						final Image itemImage = images.get(itemCounter);
						final TextureRegionDrawable itemDrawable = quizResult.getTextureRegionDrawable(itemCounter);
						itemImage.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.5f), new Action(){
							@Override
							public boolean act(float delta) {
								itemImage.setDrawable(itemDrawable);
								return true;
							}		
						}, Actions.scaleTo(1, 1, 0.5f)));
					}

					
				}

				// On failure the first server message is shown; on error, a connection message is
				// shown. Loading is hidden in every case.
				if (quizResult.isFail()) {
					showInfoDialog(1, quizResult.getMessages().get(0));
				}

				if (quizResult.isError()) {
					showInfoDialog(1, Messages.CONNECTION_ERROR);
				}

				hideLoading();
			}
		});
	}

	/**
	 * Example: guesses A, B, A count 1, 2, 3, because only a repeat of the immediately previous
	 * guess is skipped. The count rises before the server replies. On the third distinct guess,
	 * showClueHelp may offer a clue. The reply comes back to this screen's jsonresult.
	 */
	private void jsonAnswerAssignment(String answer) {
		if(oldAnswer.equals(answer)) {
			addFontEffect(false);
		} else {
			failGuess++;
			showClueHelp();
			oldAnswer = answer;
			if(GAME_TYPE_MULTIPLAYER.equals(gameType)) {
				showLoading();
				QuizService.get().answerAssignment(INetwork.IMMEDIATE, assignmentId, answer, fromUserId, vgame.getSavedState().userId, this);
			}
			if(GAME_TYPE_SINGLEPLAYER.equals(gameType)) {
				showLoading();
				QuizService.get().answerGuess(INetwork.IMMEDIATE, answer, vgame.getSavedState().userId, quizId, this);
			}
		}
	}
	
	/**
	 * Sends quizId and CLUE_PART; the reply is handled under the "clueQuiz" method name.
	 */
	private void jsonClue() {
		showLoading();
		QuizService.get().clueQuiz(INetwork.IMMEDIATE, quizId, CLUE_PART, this);
	}

	private void showClueHelp() {
		// A clue is offered only after three or more guesses, when no clue is pending or used, and
		// only if a rewarded video is available.
		if (answer.length()>=CLUE_PART && failGuess >= 3 && !clueUsed && !clueAppend) {
			vcommercial.hasRewardedVideo(new IBooleanCallback() {
				@Override
				public void callback(boolean hasRewardedVideo) {
					System.out.println("hasRewardedVideo "+hasRewardedVideo);
					if(hasRewardedVideo) {
						// UNLOCK
						tblUnlock = new Table();
						tblUnlock.setBackground(vasset.getNinePatchDrawable("image/border.png"));
						tblUnlock.setColor(ColorConstant.COL_CONFIRMATION);
						tblUnlock.setWidth(90);
						tblUnlock.setHeight(80);
						tblUnlock.defaults().pad(15);
						tblUnlock.add(btnUnlock = vasset.getTextButton("", TextButtonCfg.GameScreen_unlock)).right();
						
						// Slides in from x -150 to -15 at height 785.
						tblUnlock.setPosition(-150, 785);
						tblUnlock.setZIndex(2);
						vstage.addActor(tblUnlock);
						tblUnlock.addAction(Actions.moveTo(-15, 785, 1f, Interpolation.bounceOut));
						clueAppend = true;
						
						btnUnlock.addListener(new ClickListener(){
							@Override
							public void clicked(InputEvent event, float x, float y) {
								vasset.getSound(soundClick1).playSound();
								event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
								showConfirmDialog("Mainkan video \nuntuk membuka kata kunci ?", new ICallback(){
									@Override
									public void callback(Map<String, Object> param) {
										vcommercial.showRewardedVideo(new IBooleanCallback() {
											@Override
											public void callback(boolean status) {
												// If the video is not completed, the button is
												// removed and both flags are reset, so a later guess
												// can offer the clue again. The video is reloaded
												// either way.
												if(status) {
													jsonClue();
												} else {
													tblUnlock.remove();
													clueAppend = false;
													clueUsed = false;
												}
												vcommercial.loadRewardedVideo();
											}
										});
									}
								});
							}	
						});	
					}
				}
			});
		}
	}

	@Override
	public void jsonresult(RestResult result) {
		// This screen is the callback for the clue, guess and assignment requests, so replies are
		// told apart by method name.
		if ("clueQuiz".equals(result.getMethodName())) {
			QuizResult clue = (QuizResult) result;
			if (result.isSuccess()) {
				// Clearing every slot first returns all keys to play, so getVisibleBtnKey can find
				// any letter.
				for (TextButton btn: btnAnswers) {
					answerClick(btn);
				}
				
				// Clue keys index letter positions only, skipping null slots. Example: for pattern
				// "ab cd", index "2" skips the space at i=2 and reaches i=3.
				Map<String , String> map = clue.getClues();
				for (String idx: map.keySet()) {
					String character = map.get(idx);
					
					// Picks and disables one key per clue letter, so a repeated letter takes a
					// different key next time.
					TextButton btnKey = getVisibleBtnKey(character);
					
					int ctr = -1;
					for (int i = 0; i < btnAnswers.length; i++) {
						if(btnAnswers[i]!=null) {
							ctr++;
							if(ctr==Integer.valueOf(idx)) {
								btnAnswers[i].setUserObject(btnKey);
								btnAnswers[i].setText((String)btnKey.getUserObject());
								btnAnswers[i].getLabel().addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.4f)));
								// Disabling the slot keeps a tap from clearing the revealed
								// letter.
								btnAnswers[i].setDisabled(true);
							}
						}
					}
					clueUsed = true;
					tblUnlock.remove();
				}
			}

			if (result.isFail()) {
				showInfoDialog(1, Messages.CONNECTION_ERROR);
			}

			if (result.isError()) {
				showInfoDialog(1, Messages.CONNECTION_ERROR);
			}

			hideLoading();
		}
		
		// On success, input is blocked, the cached "getAssignments" entry is dropped, and
		// QuizScreen is the default next screen.
		if ("answerGuess".equals(result.getMethodName()) || "answerAssignment".equals(result.getMethodName())) {
			if (result.isSuccess()) {
				isCorrectAnswer = true;
				vnetwork.removeCached("getAssignments");
				Action nextAction = new Action(){
					@Override
					public boolean act(float delta) {
						vgame.setScreen(new QuizScreen(), 0.3f);
						return true;
					}	
				};
				
				if(!GAME_TYPE_MULTIPLAYER.equals(gameType)) {
					// Single player removes the solved quiz from the shared list. If any quizzes
					// remain the game moves on to the next one, which now stands at the saved
					// index; otherwise it returns to QuizScreen.
					quizs.remove(selectedQuiz);
					if(!quizs.isEmpty()) {
						nextAction = new Action(){
							@Override
							public boolean act(float delta) {
								vgame.setScreen(new GameScreen(quizs, false, levelGroup), 0.3f);
								return true;
							}	
						};
					}
				} 
				
				// Types 2 and 3 fade out the quiz, show the whole or second picture, then wait 3
				// seconds before nextAction. Other types just wait 3 seconds.
				if(quizType==2) {
					addFontEffect(true);
					tblQuiz.addAction(Actions.sequence(Actions.alpha(0f, 1f), new Action(){
						@Override
						public boolean act(float delta) {
							tblQuiz.clearChildren();
							tblQuiz.add(imgQuiz1).width(500).height(500);
							return true;
						}	
					}, Actions.alpha(1f, 1f), Actions.delay(3f), nextAction));
				} else if(quizType==3) {
					addFontEffect(true);
					tblQuiz.addAction(Actions.sequence(Actions.alpha(0f, 1f), new Action(){
						@Override
						public boolean act(float delta) {
							tblQuiz.clearChildren();
							tblQuiz.add(imgQuiz2).width(500).height(500);
							return true;
						}	
					}, Actions.alpha(1f, 1f), Actions.delay(3f), nextAction));
				} else {

					addFontEffect(true);
					tblQuiz.addAction(Actions.sequence(Actions.delay(3f), nextAction));
				}
			}
			
			// A wrong guess only flashes red and leaves the slots filled, so the player can edit
			// them.
			if (result.isFail()) {
				addFontEffect(false);
			}

			if (result.isError()) {
				showInfoDialog(1, Messages.CONNECTION_ERROR);
			}

			hideLoading();
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// The stage is also cleared, removing the unlock button and any dialog added straight to
		// it.
		vstage.clear();
	}
	
	/**
	 * Returns the first enabled key whose stored letter matches, disabled and shrinking, or null
	 * if none matches.
	 */
	private TextButton getVisibleBtnKey(String character) {
		TextButton btnKeySelected;
		for (Iterator<TextButton> iterator = btnKeys.iterator(); iterator.hasNext();) {
			btnKeySelected  = iterator.next();
			if(!btnKeySelected.isDisabled()) {
				String storedCharacter = btnKeySelected.getUserObject().toString();
				if(storedCharacter.equals(character)) {
					btnKeySelected.setDisabled(true);
					btnKeySelected.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f, Interpolation.swingIn), new Action() {
						@Override
						public boolean act(float delta) {
							return true;
						}
					}));
					return btnKeySelected;
				}
			}
		}
		return null;
	}

	/**
	 * Flashes each slot three times between the success or error colour and white, in 0.1 s steps.
	 */
	private void addFontEffect(boolean correct) {
		for (TextButton btnAnswer: btnAnswers) {
			if(btnAnswer!=null) 
				btnAnswer.addAction(Actions.sequence(Actions.color(correct ? ColorConstant.COL_ALERT_SUCCESS : ColorConstant.COL_ALERT_ERROR , 0.1f),
				Actions.color(Color.WHITE , 0.1f),
				Actions.color(correct ? ColorConstant.COL_ALERT_SUCCESS : ColorConstant.COL_ALERT_ERROR , 0.1f),
				Actions.color(Color.WHITE , 0.1f),
				Actions.color(correct ? ColorConstant.COL_ALERT_SUCCESS : ColorConstant.COL_ALERT_ERROR , 0.1f),
				Actions.color(Color.WHITE , 0.1f)));
		}
	}
	
	/**
	 * Kept as a field so the close button's listener can hide it.
	 */
	Dialog dlgAvatar=null;

	/**
	 * Shows the tapped picture enlarged by reusing its drawable, with a close button underneath.
	 */
	public void showAvatar(Image imgProfile) {
		dlgAvatar = vasset.getDialog("", WIndowCfg.GeneralScreen_loading);
		dlgAvatar.show(vstage);
		dlgAvatar.setWidth(480*1.125f);
		dlgAvatar.setHeight(960);
		
		Table tbl = new Table();
		tbl.setBackground(vasset.getNinePatchDrawable("image/border.png"));
		tbl.setColor(ColorConstant.COL_CONFIRMATION);
		tbl.defaults().pad(15);
		
		Image image = new Image();
		image.setDrawable(imgProfile.getDrawable());
		tbl.add(image).width(480-20).height(960-495).row();
		
		TextButton btnClose = vasset.getTextButton("Tutup", TextButtonCfg.GeneralScreen_yesno, "{}"); 
		tbl.add(btnClose).row();
		btnClose.setColor(ColorConstant.COL_ALERT_SUCCESS);
		btnClose.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
				dlgAvatar.hide();
			}	
		});	
		
		dlgAvatar.getContentTable().add(tbl).padBottom(185);
	}
	
	/**
	 * The word count comes from the pattern. The key-row estimate is the answer length, including
	 * spaces, divided by 7 with integer division. Example: two words and a 15-character answer
	 * give 2 and 2, so 40. Unlisted combinations give 20.
	 */
	private int getPaddingGroup() {		
		String []patterns = pattern.split(" ");
		int answerCount = patterns.length;
		int keyboardCount = answer.length() / 7;
		System.out.println("answerCount "+answerCount);
		System.out.println("keyboardCount "+keyboardCount);
		if(answerCount == 3 && keyboardCount == 3) return 1;
		if(answerCount == 2 && keyboardCount == 3) return 20;
		if(answerCount == 2 && keyboardCount == 2) return 40;
		if(answerCount == 1 && keyboardCount == 2) return 50;
		return 20;
	}
	
	@Override
	public void keyPress(int key) {
		// In single-player, the first choice opens a new screen with nextQuiz true, advancing the
		// saved index, and the second returns to SubLevelScreen. In multiplayer, Back goes
		// straight to QuizScreen.
		if(key==Input.Keys.BACK) {
			if(GAME_TYPE_SINGLEPLAYER.equals(gameType)) {
				showConfirmDialog("Terlalu sulit ?, coba kuis lain" , "Kuis lain", new ICallback(){
					@Override
					public void callback(Map<String, Object> param) {
						vgame.setScreen(new GameScreen(quizs, true, levelGroup), 0.3f);
					}	
				}, "Keluar", new ICallback(){
					@Override
					public void callback(Map<String, Object> param) {
						vgame.setScreen(new SubLevelScreen(quizs, levelGroup), 0.3f);
					}	
				});
			} else {
				vgame.setScreen(new QuizScreen(), 0.3f);
			}
		}
	}
}
