/*
 * Checks the quiz list reached from the player screen. The setup is done directly on the server.
 * Then andi, who is no friend of sari, sees no quizzes, while budi sees guessed and open counts,
 * the quizzes sent to him with their sender, a barred entry and an answer button that works.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertTrue;

import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.LevelScreen;
import com.mivevio.tebakgambar3.screen.PlayerScreen;
import com.mivevio.tebakgambar3.screen.QuizScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuizListTest {

    @Test
    public void theQuizListCountsSinglePlayerQuizzesAndListsTheOnesSentToTheUser() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        long budi = play.player("budi", "Budi Santoso");
        long sari = play.player("sari", "Sari Dewi");
        play.player("andi", "Andi Wijaya");
        play.befriend(sari, budi);
        for (String answer : new String[]{"KUCING", "RUMAH", "POHON"}) {
            play.quiz(sari, 1, answer);
        }
        // Three quizzes from sari with no receivers come back under budi's singleplayer
        // assignments. He answers the first, KUCING, so the list later shows one guessed and two
        // left.
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> single = (List<Map<String, Object>>) ((Map<?, ?>) play.call("getAssignments",
                "userId", budi)).get("singleplayer");
        play.call("answerGuess", "answer", "KUCING", "userId", budi, "quizId", single.get(0).get("quizId"));

        play.login("andi");
        openQuizzes(play);
        assertTrue(app.waitForText("Tidak ada Quiz untuk anda"));
        app.back();
        assertTrue(app.waitFor(PlayerScreen.class));
        play.logout();

        // Two quizzes are sent to budi, and the second entry of his multiplayer list, index 1, is
        // passed to the server's bar before he logs in.
        play.quiz(sari, 1, "APEL", budi);
        play.quiz(sari, 3, "JERUK", budi);
        play.server.bar(((Number) ((Map<?, ?>) ((List<?>) ((Map<?, ?>) play.call("getAssignments", "userId", budi))
                .get("multiplayer")).get(1)).get("quizId")).longValue());
        play.login("budi");
        openQuizzes(play);
        assertTrue(app.showsText("Tertebak : 1"));
        assertTrue(app.showsText("Belum : 2"));
        assertTrue(app.showsText("Sari Dewi"));
        assertTrue(app.showsText("Tebak ya"));
        // Tapping the lock icon raises the rule-breaking alert instead of opening the quiz, while
        // the first answer icon opens LevelScreen.
        app.tap(app.oneByRegion("iclock"));
        play.alert("melanggar peraturan");
        app.tap(app.byRegion("icanswer").get(0));
        assertTrue(app.waitFor(LevelScreen.class));
        app.back();
        assertTrue(app.waitFor(QuizScreen.class));
        app.back();
        assertTrue(app.waitFor(PlayerScreen.class));
    }

    /**
     * Waits on play.loaded() twice. The first wait, before the tap, lets the answer icon exist;
     * the second, after QuizScreen appears, lets its list fill before any text is checked.
     */
    private static void openQuizzes(Play play) {
        play.loaded();
        play.app.tap(play.app.oneByRegion("icanswer"));
        assertTrue(play.app.waitFor(QuizScreen.class));
        play.loaded();
    }
}
