/*
 * Walks the login screen through its checks: an empty user name, an empty password, then a wrong
 * password the server refuses. Each shows an alert that must close before the next step. The
 * eraser icons empty both fields, and a right login reaches the player screen without saving the
 * password. After logout the user name is kept but the password field is blank, and ticking the
 * remember option then saves the id, name, password and flag.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.LoginScreen;
import com.mivevio.tebakgambar3.screen.MenuScreen;
import com.mivevio.tebakgambar3.screen.PlayerScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginChecksItsFieldsAndTheServerThenRemembersThePlayer() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        long budi = play.player("budi", "Budi Santoso");
        app.tap("Masuk");
        assertTrue(app.waitFor(LoginScreen.class));
        app.back();
        assertTrue(app.waitFor(MenuScreen.class));
        app.tap("Masuk");
        assertTrue(app.waitFor(LoginScreen.class));
        // The fields are read once and reused while this screen stays shown.
        List<TextField> f = play.fields();
        ((LoginScreen) app.screen()).showInfoDialog(1, "satu");
        ((LoginScreen) app.screen()).showInfoDialog(1, "dua");
        // Two info dialogs opened back to back must both close within the wait.
        play.dialogsGone();

        // Each failing check raises an alert that must close before the next tap.
        app.tap(app.byText("Masuk"));
        play.alert(Messages.REQUIRED_USER_NAME);
        app.typeInto(f.get(0), "budi");
        app.tap(app.byText("Masuk"));
        play.alert(Messages.REQUIRED_PASSWORD);
        app.typeInto(f.get(1), "salah");
        app.tap(app.byText("Masuk"));
        play.alert("Username atau password salah");

        // The first eraser clears the user name field and the second clears the password field.
        app.tap(app.byRegion("iceraser").get(0));
        app.tap(app.byRegion("iceraser").get(1));
        assertEquals("", f.get(0).getText());
        assertEquals("", f.get(1).getText());

        app.typeInto(f.get(0), "budi");
        app.typeInto(f.get(1), "rahasia");
        app.tap(app.byText("Masuk"));
        assertTrue(app.waitFor(PlayerScreen.class));
        // Without the remember option the password is not kept in the saved state.
        assertNull(play.savedState().get("password"));
        play.logout();
        app.tap("Masuk");
        assertTrue(app.waitFor(LoginScreen.class));
        // The login screen is shown again after logout, so its fields are fetched again.
        f = play.fields();
        assertEquals("budi", f.get(0).getText());
        assertEquals("", f.get(1).getText());
        app.typeInto(f.get(1), "rahasia");
        // The label has two leading spaces and is matched exactly.
        app.tap(app.byText("  Automatis login"));
        app.tap(app.byText("Masuk"));
        assertTrue(app.waitFor(PlayerScreen.class));
        assertEquals(budi, play.savedState().get("userId"));
        assertEquals("budi", play.savedState().get("username"));
        assertEquals("rahasia", play.savedState().get("password"));
        assertEquals(true, play.savedState().get("rememberme"));
    }
}
