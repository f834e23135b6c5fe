/*
 * Drives the quiz-creation entry point through the agreement screen. Refusing returns to the
 * player screen and leaves agreementStatus false, so the next tap asks again. Accepting stores
 * true and opens quiz creation, and after that the agreement is not asked again. The create helper
 * is the shared step: wait with play.loaded(), tap the iccreate region and assert which screen
 * appears.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melleria.engines.Vdx;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.AgreementScreen;
import com.mivevio.tebakgambar3.screen.CreateQuizScreen;
import com.mivevio.tebakgambar3.screen.MenuScreen;
import com.mivevio.tebakgambar3.screen.PlayerScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Test
    public void theAgreementIsAskedUntilAccepted() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        play.player("budi", "Budi Santoso");
        play.login("budi");
        create(play, AgreementScreen.class);
        app.tap("Tidak Setuju");
        assertTrue(app.waitFor(PlayerScreen.class));
        assertFalse(Vdx.vgame.getSavedState().agreementStatus);
        create(play, AgreementScreen.class);
        // Backing out of the agreement lands on the menu rather than the player screen, so the
        // player must log in again before the next attempt.
        app.back();
        assertTrue(app.waitFor(MenuScreen.class));

        play.login("budi");
        create(play, AgreementScreen.class);
        app.tap("Setuju");
        assertTrue(app.waitFor(CreateQuizScreen.class));
        assertTrue(Vdx.vgame.getSavedState().agreementStatus);
        app.back();
        assertTrue(app.waitFor(PlayerScreen.class));
        create(play, CreateQuizScreen.class);
    }

    private static void create(Play play, Class<? extends com.badlogic.gdx.Screen> screen) {
        play.loaded();
        play.app.tap(play.app.oneByRegion("iccreate"));
        assertTrue(play.app.waitFor(screen));
    }
}
