/*
 * Covers the menu screen. It checks the version text, the share icon that starts a chooser
 * wrapping a share intent aimed at one package with a fixed opening text, an icon that only shows
 * a toast, and the rate icon that opens the store link. It then opens and backs out of the login,
 * registration and tutorial screens. Back on the menu raises a leave dialog, whose rate choice
 * opens the store and whose exit choice calls System.exit with status 1, caught by
 * Play.exitStatus.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.LoginScreen;
import com.mivevio.tebakgambar3.screen.MenuScreen;
import com.mivevio.tebakgambar3.screen.RegistationScreen;
import com.mivevio.tebakgambar3.screen.TutorialScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void menuSharesRatesOpensItsScreensAndAsksBeforeLeaving() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        assertTrue(app.showsText("Version 1.0"));

        app.tap(app.oneByRegion("icwhatsapp"));
        // Robolectric records started activities without running them, so the intent is read back
        // from the shadow.
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Main Tebak Foto yuuk"));

        app.tap(app.oneByRegion("icfacebook"));
        assertEquals("Under Constraction", ShadowToast.getTextOfLatestToast());

        app.tap(app.oneByRegion("icrate"));
        assertEquals("market://details?id=com.mivevio.tebakgambar3",
                shadowOf(app.activity).getNextStartedActivity().getDataString());

        app.tap("Masuk");
        assertTrue(app.waitFor(LoginScreen.class));
        app.back();
        assertTrue(app.waitFor(MenuScreen.class));
        app.tap("Daftar");
        assertTrue(app.waitFor(RegistationScreen.class));
        app.back();
        assertTrue(app.waitFor(MenuScreen.class));
        app.tap("Cara Main");
        assertTrue(app.waitFor(TutorialScreen.class));
        app.back();
        assertTrue(app.waitFor(MenuScreen.class));

        // Back on the menu raises the leave dialog; its rate button starts a view intent and
        // closes the dialog.
        app.back();
        app.tap("Rate");
        assertEquals(Intent.ACTION_VIEW, shadowOf(app.activity).getNextStartedActivity().getAction());
        play.dialogsGone();
        // A second back raises the dialog again for the exit choice.
        app.back();
        assertEquals(1, Play.exitStatus(app, () -> app.tap("Keluar")));
    }
}
