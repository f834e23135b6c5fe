/*
 * Checks the level list and sub-level screen against server state. Four single-player quizzes are
 * saved and one is answered through a direct server call before login, so level 1 shows 3 / 4 and
 * the sub-level shows one check mark and three question marks on the same row. The test then
 * downloads all four quizzes, checks that a second request only alerts, opens one quiz, switches
 * to another through the back dialog, and walks back out screen by screen.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.GameScreen;
import com.mivevio.tebakgambar3.screen.LevelScreen;
import com.mivevio.tebakgambar3.screen.QuizScreen;
import com.mivevio.tebakgambar3.screen.SubLevelScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Test
    public void levelGroupsCountAndDownloadTheirQuizzes() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        long budi = play.player("budi", "Budi Santoso");
        long sari = play.player("sari", "Sari Dewi");
        String[] answers = {"KUCING", "RUMAH", "POHON", "BUNGA"};
        for (int i = 0; i < answers.length; i++) {
            play.quiz(sari, i + 1, answers[i]);
        }
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> single = (List<Map<String, Object>>) ((Map<?, ?>) play.call("getAssignments",
                "userId", budi)).get("singleplayer");
        // The quiz is answered on the server, not in the UI, so the app must learn of it from the
        // assignments it fetches.
        play.call("answerGuess", "answer", "KUCING", "userId", budi, "quizId", single.get(0).get("quizId"));

        play.login("budi");
        play.openLevels();
        // The label is split into separate texts, so the tally is checked piece by piece.
        assertTrue(app.texts().containsAll(List.of("Level 1 ", "3", "/", "4")));

        app.tap("Level 1 ");
        assertTrue(app.waitFor(SubLevelScreen.class));
        assertEquals(1, app.byRegion("check").size());
        assertEquals(3, app.byRegion("question").size());
        assertEquals(4, app.byRegion("downloadoff").size());
        // The first question mark and the check mark must share a row to within one pixel.
        assertEquals(app.byRegion("question").get(0).localToStageCoordinates(new com.badlogic.gdx.math.Vector2()).y,
                app.byRegion("check").get(0).localToStageCoordinates(new com.badlogic.gdx.math.Vector2()).y, 1);

        // Fetches every quiz, and all four download icons switch from off to on; a second tap only
        // brings the all-downloaded alert.
        app.tap("Ambil Kuis");
        assertTrue(app.until(() -> app.byRegion("downloadon").size() == 4, 20));
        play.loaded();
        app.tap("Ambil Kuis");
        play.alert("Semua Kuis Sudah di Download");

        List<TextButton> quizzes = app.all(TextButton.class, b -> b.getUserObject() instanceof Long);
        app.tap(quizzes.get(1));
        assertTrue(app.waitFor(GameScreen.class));
        app.back();
        assertTrue(app.waitForText("Kuis lain"));
        // The screen is kept so the wait below can tell a new GameScreen from the one already
        // shown.
        com.badlogic.gdx.Screen first = app.screen();
        app.tap("Kuis lain");
        assertTrue(app.until(() -> app.screen() != first && app.shows(GameScreen.class), 10));
        // Runs 1.5 seconds of frames on the new quiz before backing out of it.
        app.run(1.5);
        app.back();
        assertTrue(app.waitForText("Kuis lain"));
        app.tap("Keluar");
        assertTrue(app.waitFor(SubLevelScreen.class));
        app.back();
        assertTrue(app.waitFor(LevelScreen.class));
        app.back();
        assertTrue(app.waitFor(QuizScreen.class));
    }
}
