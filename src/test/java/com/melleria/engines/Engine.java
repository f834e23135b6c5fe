/*
 * Shared setup for the engine tests: start proxies the game server, launches the app and fails
 * unless the menu screen appears, then returns the runner that tests use to advance frames. Hook
 * records what an asynchronous or factory call hands back.
 */
package com.melleria.engines;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melleria.interfaces.IActor;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.host.GameServer;
import com.mivevio.tebakgambar3.screen.MenuScreen;

/** The engine as the app sets it up: the app started, its menu shown. */
final class Engine {
    private Engine() {
    }

    static AppRunner start() throws Exception {
        new GameServer(GameServer.manifestVersion()).proxyHere();
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitFor(MenuScreen.class));
        return app;
    }

    /** An IActor that keeps what it was handed and hands out one listener. */
    static class Hook<T> extends IActor<T> {
        T actor;
        /**
         * Counts initialize calls so tests can poll until a result arrives, while actor keeps only
         * the latest value.
         */
        int calls;
        /**
         * One fixed listener, so a test can check by identity that a factory attached it.
         */
        final EventListener listener = new ClickListener();

        @Override
        public void initialize(T actor) {
            this.actor = actor;
            calls++;
        }

        @Override
        public EventListener addListener() {
            return listener;
        }
    }
}
