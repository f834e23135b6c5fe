/*
 * Unlike a device host, the app runs only until the splash screen is gone or shows "Koneksi", then
 * two seconds more, and then the JVM exits.
 */
package com.mivevio.tebakgambar3.host;

import com.mivevio.tebakgambar3.screen.SplashScreen;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start command: runs the app as the Android host would, under Robolectric, with the
 * stand-in game server answering at the app's server address, until the splash screen has
 * finished; then prints which screen shows and the texts on it.
 */
public class AppHost {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() throws Exception {
            GameServer server = new GameServer(GameServer.manifestVersion()).proxyHere();
            System.out.println("Game server stand-in on 127.0.0.1:" + server.port());
            AppRunner app = AppRunner.launch();
            app.until(() -> !app.shows(SplashScreen.class) || app.showsText("Koneksi"), 30);
            app.run(2);
            System.out.println("Showing: " + app.describe());
            server.stop();
        }
    }
}
