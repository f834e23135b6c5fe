/*
 * Drives the player screen from login to logout against a game server set up through Play. The
 * test first seeds players, friendships, an announcement and a push token, and checks what the
 * first load shows. While the screen stays open, it adds a message, quizzes, a friendship and a
 * request, then waits for the repeated getAlerts polls to bring them in. The open helper always
 * ends back on PlayerScreen, so calls chain, and each wait relies on the screen state the step
 * before left.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melleria.engines.Vdx;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.AgreementScreen;
import com.mivevio.tebakgambar3.screen.EditScreen;
import com.mivevio.tebakgambar3.screen.FriendRequestScreen;
import com.mivevio.tebakgambar3.screen.MenuScreen;
import com.mivevio.tebakgambar3.screen.PlayerScreen;
import com.mivevio.tebakgambar3.screen.QuizScreen;
import com.mivevio.tebakgambar3.screen.SearchScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void playerShowsProfileFriendsAlertsAnnouncementAndItsScreens() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        long budi = play.player("budi", "Budi Santoso");
        // Only budi is given a photo, a 200 by 200 picture, so of the people listed after login
        // only his friends Sari and Andi lack one; that is why exactly two emptyprofile images are
        // expected.
        play.call("updateUser", "userId", budi, "userName", "budi", "password", "rahasia", "name", "Budi Santoso",
                "email", "budi@example.com", "encoded", Play.jpeg(200, 200, 0xcc3333));
        long sari = play.player("sari", "Sari Dewi");
        long andi = play.player("andi", "Andi Wijaya");
        long eko = play.player("eko", "Eko Prasetyo");
        long dodi = play.player("dodi", "Dodi Kurnia");
        // The friendships are made from both sides, sari with budi and budi with andi, and both
        // friends must still be listed for budi.
        play.befriend(sari, budi);
        play.befriend(budi, andi);
        play.server.announce("Info Penting", "Kuis baru tiap minggu", Play.jpeg(40, 20, 0x33cc33), "Lihat",
                "https://example.com/promo", 7);
        // The token reaches the messaging service before anyone logs in; after login the server
        // must hold it for budi.
        Robolectric.buildService(FirebaseMessaging.class).create().get().onNewToken("token-budi");

        play.login("budi");
        assertTrue(app.waitForText("Info Penting"));
        assertTrue(app.showsText("Kuis baru tiap minggu"));
        play.loaded();
        // The announcement's button opens its link in another activity, checked through the intent
        // Robolectric recorded as started.
        app.tap("Lihat");
        assertEquals("https://example.com/promo", shadowOf(app.activity).getNextStartedActivity().getDataString());
        app.tap("Tutup");
        play.dialogsGone();
        assertTrue(app.showsText("Budi Santoso"));
        assertTrue(app.showsText("Sari Dewi"));
        assertTrue(app.showsText("Andi Wijaya"));
        assertEquals(2, app.byRegion("emptyprofile").size());
        assertEquals("token-budi", play.server.token(budi));

        // These events happen while the player screen is already showing: a message, a quiz from
        // sari to andi and budi, a friendship with eko, and a relation saved from dodi to budi by
        // itself. Afterwards Eko must appear among the friends and Dodi must not.
        play.call("putMessages", "fromUserId", budi, "toUserId", sari, "message", "Membuka kuis kamu");
        play.quiz(sari, 1, "KUCING", andi, budi);
        play.befriend(eko, budi);
        play.call("saveRelation", "userId", dodi, "friendId", budi);
        // The icons are looked up before the wait; once the alerts have arrived, both must be
        // running actions.
        Actor answer = app.oneByRegion("icanswer");
        Actor request = app.oneByRegion("icrequest");
        assertTrue(app.until(() -> app.showsText("Membuka kuis kamu"), 15));
        assertTrue(answer.getActions().size > 0);
        assertTrue(request.getActions().size > 0);
        // The message is kept in the saved state under budi's id, an underscore, then sari's id.
        assertEquals("Membuka kuis kamu", Vdx.vgame.getSavedState().messages.get(budi + "_" + sari));
        assertTrue(app.until(() -> app.showsText("Eko Prasetyo"), 5));
        assertFalse(app.showsText("Dodi Kurnia"));
        // Exactly two labels read "1" after these events, and the announcement, closed once, does
        // not come back on a later refresh.
        assertEquals(2, app.texts().stream().filter("1"::equals).count());
        assertFalse(app.showsText("Info Penting"));

        open(play, "icanswer", QuizScreen.class);
        open(play, "icaddfriend", SearchScreen.class);
        open(play, "icrequest", FriendRequestScreen.class);
        app.tap("Ubah");
        assertTrue(app.waitFor(EditScreen.class));
        app.back();
        assertTrue(app.waitFor(PlayerScreen.class));

        // getAlerts keeps being polled without any user action. Each count is taken just before
        // its wait, so only a newer poll makes the condition true, both while idle and after
        // coming back from the quiz screen.
        int polls = play.server.received("getAlerts");
        assertTrue(app.until(() -> play.server.received("getAlerts") > polls, 12));
        int seen = play.server.received("getAlerts");
        open(play, "icanswer", QuizScreen.class);
        assertTrue(app.until(() -> play.server.received("getAlerts") > seen, 5));
        // andi's quiz goes to fitri, not to budi, while sari's SAPI quiz is the second one sent to
        // budi; a label reading 2 is then awaited.
        long fitri = play.player("fitri", "Fitri Lestari");
        play.befriend(fitri, budi);
        play.quiz(andi, 1, "KUDA", fitri);
        play.quiz(sari, 1, "SAPI", budi);
        assertTrue(app.until(() -> app.showsText("2"), 15));

        // Back on the player screen asks about logging out: Tidak keeps the player there and Ya
        // returns to the menu. After logging in again, the create icon leads to the agreement
        // screen.
        app.back();
        assertTrue(app.waitForText("logout"));
        app.tap("Tidak");
        play.dialogsGone();
        app.back();
        app.tap("Ya");
        assertTrue(app.waitFor(MenuScreen.class));
        play.login("budi");
        app.tap(app.oneByRegion("iccreate"));
        assertTrue(app.waitFor(AgreementScreen.class));
    }

    /**
     * Calls play.loaded() before looking up and tapping the icon. It then backs out and asserts
     * PlayerScreen again, so the next call starts from the same place.
     */
    private static void open(Play play, String region, Class<? extends com.badlogic.gdx.Screen> screen) {
        AppRunner app = play.app;
        play.loaded();
        app.tap(app.oneByRegion(region));
        assertTrue(app.waitFor(screen));
        app.back();
        assertTrue(app.waitFor(PlayerScreen.class));
    }
}
