/*
 * Starts the app against a server that reports version 9.0 and expects the outdated-version
 * message. The test adds no step of its own and only lets frames run. The app must then call
 * System.exit with status 1, after having started a view intent for its store page.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.host.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutdatedVersionTest {

    @Test
    public void anOutdatedAppAsksForTheUpdateOpensTheStoreAndExits() throws Exception {
        new GameServer("9.0").proxyHere();
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForText("Versi aplikasi kadarluarsa"));

        assertEquals(1, Play.exitStatus(app, () -> { }));
        Intent store = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.mivevio.tebakgambar3", store.getDataString());
    }
}
