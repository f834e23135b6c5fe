/*
 * Shows the quiz hub: a single-player profile summary with an answer button, and a scrollable list
 * of multiplayer quiz assignments. show() builds the layout, wires the answer button and then
 * requests assignments through QuizService with this screen as the callback. jsonresult() fills
 * the solved and unsolved labels and tblQuiz, and stores the single-player quizzes in quizs. The
 * answer button reads quizs to open LevelScreen, so it does nothing until a successful result has
 * arrived. The back key returns to PlayerScreen.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.service.QuizService;
import com.mivevio.tebakgambar3.vo.AssignmentResult;
import com.mivevio.tebakgambar3.vo.AssignmentResults;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.QuizResult;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melleria.interfaces.INetwork;

import java.util.ArrayList;
import java.util.List;

public class QuizScreen extends MainScreen implements IRestCallback{

	private Table				table;
	private TextButton			txtSinglePlayer;
	private TextButton			btnAnswer;
	private Label				lblSolved;
	private Label				lblUnsolved;
	private Table				tblQuiz;
	/**
	 * Starts as an empty list, so the answer button cannot open LevelScreen before the first
	 * successful response replaces it.
	 */
	private List<QuizResult>	quizs	= new ArrayList<QuizResult>();

	public QuizScreen() {}

	@Override
	public void show() {
		registerKeys(Keys.BACK);

		table = vasset.getTable("{}").top();
		table.setFillParent(true);
		table.setWidth(vstage.getWidth());
		table.setHeight(vstage.getHeight());
		table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bgquiz"));

		table.add(vasset.getImage("atlas/textureatlas.atlas_header", "{}")).height(75).row();

		txtSinglePlayer = vasset.getTextButton("Single Player", TextButtonCfg.SearchScreen_tblHeader, "{}");
		table.add(txtSinglePlayer)
				.colspan(2)
				.height(70)
				.padTop(20)
				.row();
		txtSinglePlayer.setColor(Color.valueOf("FF6666"));

		lblSolved = vasset.getLabel("", LabelCfg.Profile_name, "{}");
		lblUnsolved = vasset.getLabel("", LabelCfg.Profile_name, "{}");

		btnAnswer = vasset.getTextButton("", TextButtonCfg.QuizScreen_answer, "{}");
		// lblSolved, lblUnsolved and btnAnswer are handed to the helper for placement but stay
		// referenced here, so jsonresult can set their text and the click listener below still
		// applies.
		table.add(ScreenHelper.addProfileSinglePlayer(vgame.getSavedState().userId, lblSolved, lblUnsolved,
				vgame.getSavedState().updatedDate, btnAnswer)).row();

		TextButton txtMultiPlayer = vasset.getTextButton("Multi Player", TextButtonCfg.SearchScreen_tblHeader,
				"{}");
		table.add(txtMultiPlayer)
				.colspan(2)
				.height(70)
				.padTop(20)
				.row();
		txtMultiPlayer.setColor(Color.valueOf("FF6666"));

		tblQuiz = new Table();
		// tblQuiz sits inside the scroll pane and gets its rows only in jsonresult, after the
		// response arrives.
		ScrollPane scroller = vasset.getScrollPane(tblQuiz, "QuizScreen_scroll", "{}");
		scroller.setWidth(vstage.getWidth());

		table.add(scroller);

		btnAnswer.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(
						Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
				// An empty quizs means either no response yet or no single-player quizzes left,
				// and in both cases the click only plays feedback.
				if (!quizs.isEmpty()) {
					vgame.setScreen(new LevelScreen(quizs), 0.3f);
				}
			}
		});

		// Called last so that tblQuiz, both labels and the listener all exist before a cached
		// result can be delivered.
		jsonGetAssignments();
	}

	private void jsonGetAssignments() {
		// The loading overlay appears only when there is no cached response; jsonresult repeats
		// this check before it shows error dialogs.
		if (!vnetwork.isCached("getAssignments")) {
			showLoading();
		}
		QuizService.get().getAssignments(INetwork.IMMEDIATE, vgame.getSavedState().userId, this);
	}

	@Override
	public void jsonresult(RestResult result) {
		// The callback is shared, so only results for the getAssignments call are handled.
		if ("getAssignments".equals(result.getMethodName())) {
			AssignmentResults assignments = (AssignmentResults) result;
			if (result.isSuccess()) {
				tblQuiz.clearChildren();

				// Replaces the list that the answer button hands to LevelScreen.
				quizs = assignments.getSingleplayer();

				// Solved is the total minus the unanswered single-player count; for example
				// getTotalquiz() 10 with 4 remaining shows "Tertebak : 6" and "Belum : 4".
				lblSolved.setText("Tertebak : " + (assignments.getTotalquiz() - quizs.size()));
				lblUnsolved.setText("Belum : " + quizs.size());

				if (assignments.getMultiplayer().isEmpty()) {
					tblQuiz.add(ScreenHelper.addEmpty("Tidak ada Quiz untuk anda")).row();
				} else {
					for (AssignmentResult multi : assignments.getMultiplayer()) {
						tblQuiz.add(ScreenHelper.addQuiz(this, multi.getAssignmentId(), multi.getFailCount(),
								multi.getQuizId(), multi.getFromUserId(), multi.getFromUser(), multi.getQuizMessage(),
								multi.getAnswer(), multi.getPattern(), multi.getQuizType(), multi.getQa())).row();
					}
				}
			}

			// Failure and connection-error dialogs appear only when isCached is false, the same
			// condition that decided whether the loading overlay was shown.
			if (!vnetwork.isCached("getAssignments")) {
				if (result.isFail()) {
					showInfoDialog(1, result.getMessages().get(0));
				}
				if (result.isError()) {
					showInfoDialog(1, Messages.CONNECTION_ERROR);
				}
			}

			// Runs on success, failure and error alike, so the overlay never stays up after a
			// getAssignments reply.
			hideLoading();
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		vstage.clear();
	}

	@Override
	public void keyPress(int keycode) {
		if (keycode == Keys.BACK) {
			vgame.setScreen(new PlayerScreen(), 0.3f);
		}
	}
}
