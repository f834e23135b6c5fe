/*
 * Checks the friend-request screen. When empty, it shows a no-requests message. With two requests
 * saved on the server it lists both senders, and approving or rejecting each goes through a
 * confirmation and an alert and removes the row. Afterwards, only the approved sender appears on
 * the player screen.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.FriendRequestScreen;
import com.mivevio.tebakgambar3.screen.PlayerScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    @Test
    public void requestsAreListedApprovedAndRejected() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        long budi = play.player("budi", "Budi Santoso");
        long sari = play.player("sari", "Sari Dewi");
        long andi = play.player("andi", "Andi Wijaya");
        play.login("budi");
        play.loaded();
        app.tap(app.oneByRegion("icrequest"));
        assertTrue(app.waitFor(FriendRequestScreen.class));
        assertTrue(app.waitForText("Tidak ada permintaan pertemanan"));
        app.back();
        assertTrue(app.waitFor(PlayerScreen.class));

        // Each saved relation points from another player to the logged-in one, which makes it a
        // pending request on this screen.
        play.call("saveRelation", "userId", sari, "friendId", budi);
        play.call("saveRelation", "userId", andi, "friendId", budi);
        play.loaded();
        app.tap(app.oneByRegion("icrequest"));
        assertTrue(app.waitFor(FriendRequestScreen.class));
        play.loaded();
        assertTrue(app.showsText("Sari Dewi"));
        assertTrue(app.showsText("Andi Wijaya"));

        // Rows are taken in list order: the first approve button belongs to the first sender, and
        // once that row is removed the first reject button belongs to the second.
        app.tap(app.byRegion("icapprove").get(0));
        assertTrue(app.waitForText("Tambah teman"));
        app.tap("Ya");
        play.alert("masuk dalam daftar");
        assertFalse(app.showsText("Sari Dewi"));
        app.tap(app.byRegion("icreject").get(0));
        assertTrue(app.waitForText("Hapus permintaan teman"));
        app.tap("Ya");
        play.alert("dalam daftar pertemanan");
        assertFalse(app.showsText("Andi Wijaya"));

        app.back();
        assertTrue(app.waitFor(PlayerScreen.class));
        assertTrue(app.waitForText("Sari Dewi"));
        assertFalse(app.showsText("Andi Wijaya"));
    }
}
