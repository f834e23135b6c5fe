/*
 * Unlike Android, where GLSurfaceView calls the renderer again and again on its own GL thread,
 * frames here run only when frame(), until(), a tap or a key asks for them, and they run on the
 * caller's thread. The exception is lifecycle(), which draws on a second thread only while its
 * step runs. The game's screen and texts are read straight from the stage between frames.
 */
package com.mivevio.tebakgambar3.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melleria.engines.Vdx;
import com.mivevio.tebakgambar3.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

/**
 * The Android host's part (no GPU and no GL thread here): launches AndroidLauncher under Robolectric
 * and drives its game view's renderer as the GL thread would, and hands the game a user's taps,
 * typing and back key through the game view. What the game shows is read from its stage.
 */
public class AppRunner {
    public static final int WIDTH = 540;
    public static final int HEIGHT = 960;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;
    private final GL10 gl;

    private AppRunner(ActivityController<AndroidLauncher> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.graphics = (AndroidGraphics) activity.getGraphics();
        this.gl = (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL();
    }

    /** Starts the app as the launcher does, then gives the game its surface, which creates it. */
    public static AppRunner launch() {
        MediaStoreDevice.install();
        // Every media source reports a duration of 1000 ms and prepares at once, unlike a real
        // MediaPlayer, which takes both from the media it opens.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppRunner app = new AppRunner(Robolectric.buildActivity(AndroidLauncher.class).setup());
        // The renderer gets null for the EGLConfig, unlike GLSurfaceView, which passes the config
        // it chose for the surface.
        app.graphics.onSurfaceCreated(app.gl, null);
        app.graphics.onSurfaceChanged(app.gl, WIDTH, HEIGHT);
        app.frame();
        return app;
    }

    /** One frame: what the UI thread has queued, then the game's frame (runnables, input, render). */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        graphics.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs an activity lifecycle step (pause, destroy) that waits for the GL thread, while a second
     * thread plays that thread's part.
     */
    public void lifecycle(Runnable step) {
        boolean[] done = {false};
        Thread glThread = new Thread(() -> {
            while (!done[0]) {
                graphics.onDrawFrame(gl);
                sleep(5);
            }
        });
        glThread.start();
        try {
            step.run();
        } finally {
            done[0] = true;
            try {
                glThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs frames in real time until the condition holds; false when it did not within the seconds. */
    public boolean until(BooleanSupplier condition, double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (true) {
            frame();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            sleep(15);
        }
    }

    /** Runs frames in real time for the seconds given. */
    public void run(double seconds) {
        until(() -> false, seconds);
    }

    public Screen screen() {
        return Vdx.vgame.getScreen();
    }

    public boolean shows(Class<? extends Screen> type) {
        return type.isInstance(screen());
    }

    /** Waits for a screen of the type, letting its show() and first requests finish. */
    public boolean waitFor(Class<? extends Screen> type) {
        boolean shown = until(() -> shows(type), 15);
        run(1.5);
        return shown;
    }

    /** Every actor on the stage that the user can see. */
    public List<Actor> visibleActors() {
        List<Actor> actors = new ArrayList<Actor>();
        collect(Vdx.vstage.getRoot(), actors);
        return actors;
    }

    private void collect(Actor actor, List<Actor> actors) {
        if (!actor.isVisible()) {
            return;
        }
        actors.add(actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, actors);
            }
        }
    }

    /** The texts the stage shows: labels, buttons' labels and text fields. */
    public List<String> texts() {
        List<String> texts = new ArrayList<String>();
        for (Actor actor : visibleActors()) {
            if (actor instanceof Label) {
                texts.add(((Label) actor).getText().toString());
            }
            if (actor instanceof TextField) {
                texts.add(((TextField) actor).getText());
            }
        }
        return texts;
    }

    public boolean showsText(String text) {
        return texts().stream().anyMatch(t -> t.contains(text));
    }

    public boolean waitForText(String text) {
        return until(() -> showsText(text), 15);
    }

    public <T extends Actor> List<T> all(Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<T>();
        for (Actor actor : visibleActors()) {
            if (type.isInstance(actor) && test.test(type.cast(actor))) {
                found.add(type.cast(actor));
            }
        }
        return found;
    }

    /** The last visible label with exactly this text, or the button it stands on. */
    public Actor byText(String text) {
        List<Label> labels = all(Label.class, l -> l.getText().toString().equals(text));
        if (labels.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on " + texts());
        }
        Label label = labels.get(labels.size() - 1);
        return label.getParent() instanceof Button ? label.getParent() : label;
    }

    /** The visible buttons and images drawn with this atlas region, in stage order. */
    public List<Actor> byRegion(String region) {
        List<Actor> found = new ArrayList<Actor>();
        for (Actor actor : visibleActors()) {
            Drawable drawable = null;
            if (actor instanceof Button && ((Button) actor).getStyle().up != null) {
                drawable = ((Button) actor).getStyle().up;
            }
            if (actor instanceof Image) {
                drawable = ((Image) actor).getDrawable();
            }
            if (drawable instanceof TextureRegionDrawable) {
                Object r = ((TextureRegionDrawable) drawable).getRegion();
                if (r instanceof TextureAtlas.AtlasRegion && ((TextureAtlas.AtlasRegion) r).name.equals(region)) {
                    found.add(actor);
                }
            }
        }
        return found;
    }

    public Actor oneByRegion(String region) {
        List<Actor> found = byRegion(region);
        if (found.isEmpty()) {
            throw new AssertionError("no " + region + " on the stage");
        }
        return found.get(found.size() - 1);
    }

    /** A finger down and up on the middle of the actor, through the game view. */
    public void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(point.x, point.y);
    }

    public void tap(String text) {
        tap(byText(text));
    }

    /** A tap at stage coordinates (origin bottom left). */
    public void tap(float stageX, float stageY) {
        View view = gameView();
        float x = stageX * Gdx.graphics.getWidth() / Vdx.vstage.getWidth();
        float y = (Vdx.vstage.getHeight() - stageY) * Gdx.graphics.getHeight() / Vdx.vstage.getHeight();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frame();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        frame();
        frame();
    }

    /** Characters typed on the soft keyboard, into the focused field. */
    public void type(String text) {
        gameView().dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, 0, 0));
        frame();
    }

    /** Taps the field, moves to its end, deletes what it holds and types the text. */
    public void typeInto(TextField field, String text) {
        tap(field);
        field.setCursorPosition(field.getText().length());
        for (int i = field.getText().length(); i > 0; i--) {
            key(KeyEvent.KEYCODE_DEL);
        }
        type(text);
    }

    public void key(int keyCode) {
        View view = gameView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frame();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    public void back() {
        key(KeyEvent.KEYCODE_BACK);
    }

    public View gameView() {
        return graphics.getView();
    }

    /** What the app shows now: the screen and the texts on it. */
    public String describe() {
        return (screen() == null ? "no screen" : screen().getClass().getSimpleName()) + " " + texts();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
