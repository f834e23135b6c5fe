/*
 * Launches the app with HTTP pointed at an unreachable proxy. It checks that start-up still builds
 * the layout with the ad view, loads every asset and shows the connection-error message, while
 * staying on the splash screen.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.melleria.engines.Vdx;
import com.mivevio.tebakgambar3.config.BitmapFontCfg;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsAndLoadsEverythingThenReportsNoServer() throws Exception {
        // Port 0 lets the system pick a free port. The socket closes at the end of the try block,
        // so the proxy properties name a local port with nothing listening.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
        }
        AppRunner app = AppRunner.launch();

        ViewGroup layout = (ViewGroup) app.activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) layout.getChildAt(0);
        // The ad view is the second child of the root placed in the content view.
        assertTrue(root.getChildAt(1) instanceof AdView);
        assertTrue(app.shows(SplashScreen.class));

        assertTrue(app.waitForText(Messages.CONNECTION_ERROR));
        // update() returns true and progress reads exactly 1, so loading has finished even though
        // the server could not be reached.
        assertTrue(Vdx.vasset.update());
        assertEquals(1f, Vdx.vasset.getProgress(), 0f);
        BitmapFontCfg fonts = new BitmapFontCfg();
        // Every entry of getTypes() must yield a font when asked together with FONT_TYPE_KEEPCALM.
        for (String type : fonts.getTypes()) {
            assertNotNull(Vdx.vasset.getBitmapFont(BitmapFontCfg.FONT_TYPE_KEEPCALM, type));
        }
        for (String region : new String[]{"bggame", "checkboxon", "quiz4pic", "icwhatsapp"}) {
            assertNotNull(Vdx.vasset.getTextureRegion("atlas/textureatlas.atlas_" + region));
        }
        assertTrue(Vdx.vasset.isLoaded("sound/click1.ogg"));
        assertTrue(app.shows(SplashScreen.class));
    }
}
