/*
 * Opens the profile editor for a logged-in player and checks its prefilled fields. It then runs a
 * table of field inputs against the alerts they must raise, rejects a username already taken,
 * fills the photo and saves. The change is confirmed both on screen and on the server.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.EditScreen;
import com.mivevio.tebakgambar3.screen.PlayerScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTest {

    @Test
    public void editChecksEachFieldKeepsTheNameUniqueAndSavesTheProfile() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        long budi = play.player("budi", "Budi Santoso");
        play.player("sari", "Sari Dewi");
        play.login("budi");
        play.loaded();
        app.tap("Ubah");
        assertTrue(app.waitFor(EditScreen.class));
        List<TextField> f = play.fields();
        assertEquals("budi", f.get(0).getText());
        assertEquals("", f.get(2).getText());
        assertEquals("Budi Santoso", f.get(3).getText());
        assertEquals("budi@example.com", f.get(4).getText());

        // Each row holds a field index (0 username, 1 password, 2 confirmation, 3 name, 4 email),
        // a text, and the expected alert, or null for an accepted value that stays in place. Order
        // matters: later checks run with the earlier fields already valid, and the confirmation is
        // compared with the password typed earlier.
        Object[][] rules = {
                {0, "", Messages.REQUIRED_USER_NAME}, {0, "bu", Messages.MINLENGTH_USER_NAME}, {0, "budi", null},
                {1, "", Messages.REQUIRED_PASSWORD}, {1, "ra", Messages.MINLENGTH_PASSWORD}, {1, "baru123", null},
                {2, "", Messages.REQUIRED_CONFIRM_PASSWORD}, {2, "ba", Messages.MINLENGTH_CONFIRM_PASSWORD},
                {2, "baru124", Messages.DIFFRENT_CONFIRM_PASSWORD}, {2, "baru123", null},
                {3, "", Messages.REQUIRED_NAME}, {3, "Bu", Messages.MINLENGTH_NAME}, {3, "Budi Baru", null},
                {4, "budi@", Messages.INVALID_EMAIL}, {4, "baru@example.com", null}};
        for (Object[] rule : rules) {
            app.typeInto(f.get((Integer) rule[0]), (String) rule[1]);
            if (rule[2] != null) {
                app.tap(app.byText("Ubah"));
                play.alert((String) rule[2]);
            }
        }

        // Leaving the username field for another field triggers the name check. A taken name
        // raises an alert, and the field goes back to the current username.
        app.typeInto(f.get(0), "sari");
        app.tap(f.get(3));
        play.alert("Username sari sudah dipakai");
        assertEquals("budi", f.get(0).getText());

        app.tap(app.oneByRegion("emptyprofile"));
        play.takePhoto(Play.red());
        assertTrue(app.byRegion("emptyprofile").isEmpty());

        app.tap(app.byText("Ubah"));
        assertTrue(app.waitForText("Ubah data Pemain budi"));
        assertTrue(app.waitFor(PlayerScreen.class));
        assertTrue(app.waitForText("Budi Baru"));
        Map<?, ?> user = (Map<?, ?>) play.call("getUser", "userId", budi);
        assertEquals("baru@example.com", user.get("email"));
        assertFalse(play.call("loadImageUser", "name", String.valueOf(budi)).toString().isEmpty());
    }
}
