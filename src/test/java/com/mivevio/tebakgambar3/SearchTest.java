/*
 * Checks the friend search. An empty keyword gives an alert, and results come ten to a page, with
 * next and prev buttons that stop at the ends. A keyword with no match shows the empty text, and a
 * friend request sent from a result removes that player from the list and leaves one pending
 * relation on the server.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.SearchScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchPagesThroughPlayersAndSendsAFriendRequest() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        play.player("budi", "Budi Santoso");
        long[] players = new long[12];
        for (int i = 0; i < players.length; i++) {
            // Twelve players named pemain 01 to pemain 12; the list shows them with a capital
            // letter, as Pemain 01 and so on.
            players[i] = play.player("pemain" + i, String.format("pemain %02d", i + 1));
        }
        play.login("budi");
        play.loaded();
        app.tap(app.oneByRegion("icaddfriend"));
        assertTrue(app.waitFor(SearchScreen.class));
        assertTrue(app.showsText("Hasil Pencarian Kosong"));
        TextField keyword = play.fields().get(0);

        app.tap(app.oneByRegion("icsearch"));
        play.alert(Messages.REQUIRED_SEARCH);
        app.typeInto(keyword, "pemain");
        app.tap(app.oneByRegion("icsearch"));
        play.loaded();
        // With twelve matches, page one holds Pemain 01 to 10 and page two Pemain 11 and 12. Next
        // on the last page and prev on the first leave the page as it is.
        assertTrue(app.showsText("Pemain 01"));
        assertTrue(app.showsText("Pemain 10"));
        assertFalse(app.showsText("Pemain 11"));
        app.tap(app.oneByRegion("icnext"));
        play.loaded();
        assertTrue(app.showsText("Pemain 12"));
        assertFalse(app.showsText("Pemain 10"));
        app.tap(app.oneByRegion("icnext"));
        play.loaded();
        assertTrue(app.showsText("Pemain 12"));
        app.tap(app.oneByRegion("icprev"));
        play.loaded();
        assertTrue(app.showsText("Pemain 01"));
        app.tap(app.oneByRegion("icprev"));
        play.loaded();
        assertTrue(app.showsText("Pemain 01"));

        app.typeInto(keyword, "tidak ada");
        app.tap(app.oneByRegion("icsearch"));
        play.loaded();
        assertTrue(app.showsText("Hasil Pencarian Kosong"));

        app.typeInto(keyword, "pemain 05");
        app.tap(app.oneByRegion("icsearch"));
        play.loaded();
        assertTrue(app.showsText("Pemain 05"));
        // The first add-friend icon belongs to the only result and asks for confirmation before
        // sending.
        app.tap(app.byRegion("icaddfriend").get(0));
        assertTrue(app.waitForText("Kirim permintaan pertemanan"));
        app.tap("Ya");
        play.alert("Sukses kirim permintaan");
        assertFalse(app.showsText("Pemain 05"));
        // players[4] is pemain 05, who must now have exactly one pending request.
        List<?> pending = (List<?>) play.call("getPendingRelation", "userId", players[4]);
        assertEquals(1, pending.size());
    }
}
