/*
 * Launches the app against a local game server that reports the same version as the manifest, so
 * the version check passes and the menu with its Masuk button appears.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertTrue;

import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.host.GameServer;
import com.mivevio.tebakgambar3.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreshStartTest {

    @Test
    public void freshStartPassesTheVersionCheckAndShowsTheMenu() throws Exception {
        new GameServer(GameServer.manifestVersion()).proxyHere();
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitFor(MenuScreen.class));
        assertTrue(app.showsText("Masuk"));
    }
}
