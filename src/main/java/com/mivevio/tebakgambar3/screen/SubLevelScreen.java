/*
 * Shows a level group's levels as a grid of buttons, three per row, each marked solved when its
 * quiz id is absent from the unsolved list quizs. Clicking a button saves the quiz's position in
 * quizs and opens GameScreen; for a solved level it also passes a QuizResult built from the Level
 * data. The "Ambil Kuis" button asks QuizService to batch-load the group's quiz images unless
 * every button already has a cache entry. A successful reply for a cached quiz calls
 * ScreenHelper.openSubLevel on that quiz's button. btnQuizMap links quiz ids to buttons for both
 * the cache check and that reply, so renderLevel must fill it in show first.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.ColorConstant;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.model.Level;
import com.mivevio.tebakgambar3.model.LevelGroup;
import com.mivevio.tebakgambar3.service.QuizService;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.QuizResult;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melleria.interfaces.INetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubLevelScreen extends MainScreen {
    private Table table, tblQuiz;
    /**
     * The empty list is only a default; the constructor replaces it with the list it receives.
     */
    private List<QuizResult> quizs = new ArrayList<>();
    /**
     * Filled by renderLevel and keyed by quiz id. A duplicate id keeps only the last button.
     */
    private Map<Long, TextButton> btnQuizMap = new HashMap<>();
    private LevelGroup levelGroup;

    /**
     * quizs holds the player's unsolved quizzes; a level whose quiz id is not among them is shown
     * as solved.
     */
    public SubLevelScreen(List<QuizResult> quizs, LevelGroup levelGroup){
        this.quizs = quizs;
        this.levelGroup = levelGroup;
    }

    @Override
    public void show() {
        registerKeys(Keys.BACK);

        /* CONTAINER */
        table = vasset.getTable("{}").top();
        table.setFillParent(true);
        table.setWidth(vstage.getWidth());
        table.setHeight(vstage.getHeight());
        table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bgquiz"));
        table.add(vasset.getImage("atlas/textureatlas.atlas_header", "{}")).height(75f).row();

        TextButton txtHeader = vasset.getTextButton(levelGroup.getName(), TextButtonCfg.SearchScreen_tblHeader, "{}");

        table.add(txtHeader).height(70f).padTop(20f).row();

        // The load button is placed inside the header button, next to the group name.
        TextButton txtBtnLoad = vasset.getTextButton("Ambil Kuis", TextButtonCfg.GeneralScreen_yesno, "{position:5}");
        txtHeader.add(txtBtnLoad).padRight(10f);

        txtHeader.setColor(Color.valueOf("FF6666"));
        txtBtnLoad.setColor(ColorConstant.COL_ALERT_SUCCESS);

        tblQuiz = new Table();
        ScrollPane scroller = vasset.getScrollPane(tblQuiz, "QuizScreen_scroll", "{}");
        scroller.setWidth(vstage.getWidth());
        table.add(scroller);

        txtBtnLoad.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                if (isAllCache()) {
                    SubLevelScreen.this.showInfoDialog(0, "Semua Kuis Sudah di Download");
                } else {
                    showLoading();
                    QuizService.get().loadImageQuizBatch(INetwork.IMMEDIATE, levelGroup, new IRestCallback() {
                        @Override
                        public void jsonresult(RestResult result) {
                            QuizResult quizResult = (QuizResult) result;
                            if (quizResult.isSuccess()) {
                                // Replies for ids without a button are ignored. A button is
                                // updated only once its image cache entry exists.
                                TextButton btnQuiz = btnQuizMap.get(quizResult.getQuizId());
                                if (btnQuiz != null) {
                                    String cacheNameQuiz = "loadImageQuiz" + quizResult.getQuizId();
                                    if (vnetwork.isCached(cacheNameQuiz)) {
                                        ScreenHelper.openSubLevel(btnQuiz);
                                    }
                                }
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                }
            }
        });


        renderLevel();
    }

    /**
     * The cache key for each quiz is "loadImageQuiz" plus its id. An empty map yields true, so the
     * batch load is skipped when there are no levels.
     */
    private boolean isAllCache() {
        boolean allCached = true;
        for (Long quizId : btnQuizMap.keySet()) {
            String cacheNameQuiz = "loadImageQuiz" + quizId;
            if (!vnetwork.isCached(cacheNameQuiz)) {
                allCached = false;
            }
        }
        return allCached;
    }

    /**
     * counter counts the levels added. At every third level the row is appended and a new one
     * started. With 7 levels, rows of 3 and 3 are appended, and the check after the loop adds the
     * last row of 1. With 6 levels, an empty final row table is also appended.
     */
    private void renderLevel() {
        Table tblRow = new Table();
        int counter = 0;

        for (int i = 0; i < levelGroup.getLevels().size(); i++) {


            final Long selectedQuizId = levelGroup.getLevels().get(i).getQuizId();

            // index ends as the position of the last matching quiz, or -1 when the id is absent.
            int index = -1;
            for (int j = 0; j < quizs.size(); j++) {
                if (quizs.get(j).getQuizId().equals(selectedQuizId)) {
                    index = j;
                }
            }

            final boolean solved = index == -1;

            counter++;

            TextButton quizBtn = ScreenHelper.addSubLevel(levelGroup.getLevels().get(i).getQuizId(), solved);
            tblRow.add(quizBtn).center().pad(5f);

            btnQuizMap.put(levelGroup.getLevels().get(i).getQuizId(), quizBtn);

            quizBtn.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    // The same rule is applied again at click time against the current quizs list.
                    int index = -1;
                    for (int i = 0; i < quizs.size(); i++) {
                        if (quizs.get(i).getQuizId().equals(selectedQuizId)) {
                            index = i;
                        }
                    }

                    // The saved index is -1 for a solved level.
                    vgame.getSavedState().selectedQuizIdx = index;
                    vgame.saveState();

                    // A solved level has no QuizResult, so one is built from the Level data. If no
                    // Level matches, the defaults of new Level() are used.
                    if (index == -1) {
                        Level selectedLevel = new Level();
                        for (Level lv : levelGroup.getLevels()) {
                            if (lv.getQuizId().equals(selectedQuizId)) {
                                selectedLevel = lv;
                            }
                        }

                        QuizResult quiz = new QuizResult();
                        quiz.setMessage(selectedLevel.getMessage());
                        quiz.setAnswer(selectedLevel.getAnswer());
                        quiz.setPattern(selectedLevel.getPattern());
                        quiz.setQuizType(selectedLevel.getType());
                        quiz.setQuizId(selectedLevel.getQuizId());

                        vasset.getSound(soundClick1).playSound();
                        vgame.setScreen(new GameScreen(quizs, false, levelGroup, quiz), 0.3f);

                    } else {
                        vasset.getSound(soundClick1).playSound();
                        // For an unsolved level no quiz object is passed; the chosen position is
                        // recorded only in the saved selectedQuizIdx.
                        vgame.setScreen(new GameScreen(quizs, false, levelGroup), 0.3f);
                    }
                }
            });

            if (counter % 3 == 0) {
                tblQuiz.add(tblRow).row();
                tblRow = new Table();
            }
        }

        // Appends the partial last row, which the three-per-row check inside the loop never adds.
        if (tblRow.getChildren().size < 3) {
            tblQuiz.add(tblRow).row();
        }

    }

    @Override
    public void dispose() {
        super.dispose();
        vstage.clear();
    }

    @Override
    public void keyPress(int keyCode) {
        //BACK
        if(keyCode == Keys.BACK){
            // Back hands the same quizs list to LevelScreen.
            vgame.setScreen(new LevelScreen(quizs), 0.3f);
        }
    }
}
