/*
 * Plays a friend quiz end to end. Two players are made on the server and befriended, and the
 * second one sends the first a quiz. The first player then logs in through the UI, opens the quiz,
 * backs out, answers wrong once and then right. Server state is read back through the helper
 * calls: the sender's alert map, keyed by the answerer's id as a string, gets one text after the
 * open and another after the right answer, and the answerer's multiplayer list records one failure
 * and then empties.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.GameScreen;
import com.mivevio.tebakgambar3.screen.QuizScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameMultiPlayerTest {

    @Test
    public void aFriendsQuizTellsTheSenderItWasOpenedAndAnswered() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        long budi = play.player("budi", "Budi Santoso");
        long sari = play.player("sari", "Sari Dewi");
        play.befriend(sari, budi);
        play.quiz(sari, 1, "APEL", budi);
        play.login("budi");
        play.loaded();
        app.tap(app.oneByRegion("icanswer"));
        assertTrue(app.waitFor(QuizScreen.class));
        play.loaded();
        // Index 1 picks the second answer icon on the quiz list; index 0 leads to the
        // single-player levels, as Play.openLevels uses it.
        app.tap(app.byRegion("icanswer").get(1));
        assertTrue(app.waitFor(GameScreen.class));
        app.back();
        assertTrue(app.waitFor(QuizScreen.class));
        assertEquals("Membuka kuis kamu", messages(play, sari).get(String.valueOf(budi)));

        play.loaded();
        app.tap(app.byRegion("icanswer").get(1));
        assertTrue(app.waitFor(GameScreen.class));
        play.loaded();
        // The same letters in the wrong order, so the server's failCount for the first assignment
        // should then read 1.
        play.spell("EPAL");
        play.loaded();
        assertEquals(1L, ((Number) multiplayer(play, budi).get(0).get("failCount")).longValue());
        // Runs 0.7 seconds of frames before the slots are emptied, the same wait the single-player
        // wrong helper uses.
        play.app.run(0.7);
        play.clearSlots();
        play.spell("APEL");
        assertTrue(app.waitFor(QuizScreen.class));
        play.loaded();
        assertTrue(app.showsText("Tidak ada Quiz untuk anda"));
        assertEquals("Berhasil menebak kuis kamu", messages(play, sari).get(String.valueOf(budi)));
        assertTrue(multiplayer(play, budi).isEmpty());
    }

    private static Map<?, ?> messages(Play play, long userId) throws Exception {
        // getAlerts returns a map whose ALERT_MESSAGES entry is itself a map from user id strings
        // to texts, so callers look it up with String.valueOf of an id.
        return (Map<?, ?>) ((Map<?, ?>) play.call("getAlerts", "userId", userId)).get("ALERT_MESSAGES");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> multiplayer(Play play, long userId) throws Exception {
        return (List<Map<String, Object>>) ((Map<?, ?>) play.call("getAssignments", "userId", userId)).get("multiplayer");
    }
}
