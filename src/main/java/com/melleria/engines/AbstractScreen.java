/*
 * Base for game screens. Each frame it renders the shared stage, then polls the registered keys
 * and calls keyPress for each key held down. registerSwipe routes input through the stage and a
 * fling detector that calls swipe. Back and Backspace are latched by backPress and fire only once
 * until a subclass clears the flag, while other keys fire on every frame they are held.
 */
package com.melleria.engines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.melleria.interfaces.IAndroid;
import com.melleria.interfaces.IMivevio;
import com.melleria.interfaces.ICommercial;
import com.melleria.interfaces.IFacebook;
import com.melleria.interfaces.IGooglePlay;
import com.melleria.interfaces.INetwork;

public abstract class AbstractScreen implements Screen {
    /**
     * These statics are copied once, when the class initializes, so later reassignments in Vdx are
     * not seen here.
     */
    public static ICommercial vcommercial = Vdx.vcommercial;
    public static IGooglePlay vgooglePlay = Vdx.vgooglePlay;
    public static IFacebook vfacebook = Vdx.vfacebook;
    public static IMivevio vapitutinteractive = Vdx.vapitutinteractive;
    public static IAndroid vandroid = Vdx.vandroid;
    public static INetwork vnetwork = Vdx.vnetwork;
    public static Vdx.VAsset vasset = Vdx.vasset;
    public static Vdx.VStage vstage = Vdx.vstage;
    public static Vdx.VGame vgame = Vdx.vgame;
    public static Vdx.VLog vlog = Vdx.vlog;
    public static Vdx.VJson vjson = Vdx.vjson;
    public static Vdx.VUtil vutil = Vdx.vutil;

    /**
     * Stays null until registerKeys is called, and render skips polling while it is null.
     */
    private Integer[] keys;

    public boolean backPress = false;

    @Override
    public void render(float delta) {
        vstage.render(delta);
        if (null != keys) {
            for (Integer key : keys) {
                // isKeyPressed reports held state, not a new press, so holding an ordinary key for
                // 10 frames calls keyPress 10 times.
                if (Gdx.input.isKeyPressed(key)) {
                    // reserved key
                    if (key == Input.Keys.BACKSPACE || key == Input.Keys.BACK) {
                        // Holding Back for 30 frames calls keyPress once; the shown code never
                        // sets backPress back to false.
                        if (!backPress) {
                            backPress = true;
                            keyPress(key);
                        }
                    } else {
                        keyPress(key);
                    }
                }

            }
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
    }

    /**
     * registerKeys for listennet key press event for keydown
     *
     * @param keys
     */
    public void registerKeys(Integer... keys) {
        // Replaces any earlier set; calling with no arguments stores an empty array, so nothing is
        // polled.
        this.keys = keys;
    }

    /**
     * override method keyPress here
     */
    public void keyPress(int keycode) {
    }

    /**
     * registerSwipe for listen swipe event
     */
    public void registerSwipe() {
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // The stage is added first, so it sees each event before the gesture detector;
        // InputMultiplexer stops at the first processor that reports the event handled.
        inputMultiplexer.addProcessor(vstage);
        inputMultiplexer.addProcessor(new DirectionGestureDetector(this));

        // Catching Back keeps Android from handling it itself, so it reaches the key polling in
        // render; this replaces any input processor set before.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * swipe
     *
     */
    public void swipe(Vdx.VUtil.Position position) {
    }
}
