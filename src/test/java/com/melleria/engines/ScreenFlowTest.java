/*
 * Checks that vgame switches screens after a delay while blocking other switches, and that the
 * one-time, looping and limited timers run their tasks on the game thread. It also checks that
 * registered keys and finger swipes on the Android view reach the current screen. Probe records
 * what happens to it, and AppRunner advances frames so delays, timers and input get processed.
 */
package com.melleria.engines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Timer;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenFlowTest {

    /** A screen that writes down what happens to it. */
    static class Probe extends AbstractScreen {
        final List<String> events = new ArrayList<String>();

        @Override
        public void show() {
            events.add("show");
        }

        @Override
        public void dispose() {
            events.add("dispose");
        }

        @Override
        public void keyPress(int keycode) {
            events.add("key " + keycode);
        }

        @Override
        public void swipe(Vdx.VUtil.Position position) {
            events.add("swipe " + position);
        }
    }

    @Test
    public void screensSwitchTimersRunKeysAndSwipesArrive() throws Exception {
        AppRunner app = Engine.start();

        Probe first = new Probe();
        Vdx.VGame fresh = new Vdx.VGame() {
            @Override
            public void create() {
            }
        };
        // On a VGame that is not the running game, setScreen with a 5 s delay still makes the
        // screen current straight away.
        fresh.setScreen(first, 5);
        assertSame(first, fresh.getScreen());

        Vdx.VGame game = Vdx.vgame;
        MenuScreen menu = (MenuScreen) game.getScreen();
        Probe probe = new Probe();
        Probe dropped = new Probe();
        // The first switch puts the game in STATE_BLOCK for its delay, and the second call, made
        // during the block, is dropped and never shown.
        game.setScreen(probe, 0.5f);
        game.setScreen(dropped, 0.1f);
        assertEquals(Vdx.VGame.STATE_BLOCK, game.state);
        app.run(0.3);
        // At 0.3 s the 0.5 s delay has not passed, so the menu is still current.
        assertSame(menu, game.getScreen());
        assertTrue(app.until(() -> game.getScreen() == probe, 2));
        assertEquals(Vdx.VGame.STATE_NORMAL, game.state);
        app.run(0.3);
        assertTrue(dropped.events.isEmpty());
        assertEquals(List.of("show"), probe.events);

        Thread testThread = Thread.currentThread();
        List<Thread> once = new ArrayList<Thread>();
        List<Thread> looping = new ArrayList<Thread>();
        List<Thread> limited = new ArrayList<Thread>();
        Vdx.vutil.oneTimeTimer(0.1f, task(once));
        Timer.Task loop = task(looping);
        Vdx.vutil.loopingTimer(0.1f, loop);
        // A limit of 2 gives three runs, the first plus two repeats, as with a libGDX Timer repeat
        // count.
        Vdx.vutil.limitedTimer(0.1f, 2, task(limited));
        // Over 0.8 s the 0.1 s looping task fires at least four times, and every task runs on the
        // test thread.
        app.run(0.8);
        // Cancelled before the input checks so the looping task stops adding runs.
        loop.cancel();
        assertEquals(List.of(testThread), once);
        assertEquals(3, limited.size());
        assertTrue(looping.size() >= 4);
        assertTrue(looping.stream().allMatch(t -> t == testThread));

        probe.registerKeys(Input.Keys.BACK, Input.Keys.A);
        View view = app.gameView();
        // Holding A across three frames reports the key more than once, so registered keys repeat
        // while held down.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        app.frame();
        app.frame();
        app.frame();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        app.frame();
        assertTrue(probe.events.stream().filter(e -> e.equals("key " + Input.Keys.A)).count() >= 2);
        // The second back is not reported while backPress stays set; clearing it lets the next
        // back through.
        app.back();
        app.back();
        assertEquals(1, probe.events.stream().filter(e -> e.equals("key " + Input.Keys.BACK)).count());
        probe.backPress = false;
        app.back();
        assertEquals(2, probe.events.stream().filter(e -> e.equals("key " + Input.Keys.BACK)).count());

        // Strokes right, left, up and down, in screen coordinates where y grows downward, arrive
        // as SIX, FOUR, EIGHT and TWO.
        probe.registerSwipe();
        fling(app, 100, 500, 400, 500);
        fling(app, 400, 500, 100, 500);
        fling(app, 270, 800, 270, 300);
        fling(app, 270, 300, 270, 800);
        assertEquals(List.of("swipe SIX", "swipe FOUR", "swipe EIGHT", "swipe TWO"),
                probe.events.subList(probe.events.size() - 4, probe.events.size()));
    }

    private static Timer.Task task(List<Thread> runs) {
        return new Timer.Task() {
            @Override
            public void run() {
                runs.add(Thread.currentThread());
            }
        };
    }

    /** A quick finger stroke on the game view, in screen coordinates. */
    private static void fling(AppRunner app, float fromX, float fromY, float toX, float toY) throws Exception {
        View view = app.gameView();
        long down = SystemClock.uptimeMillis();
        // Down, three moves at thirds of the way 10 ms apart, then up at 40 ms; a frame after each
        // event lets the game handle it before the next.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        app.frame();
        for (int step = 1; step <= 3; step++) {
            // Sleeping keeps real elapsed time close to the 10 ms steps of the event timestamps.
            Thread.sleep(10);
            float x = fromX + (toX - fromX) * step / 3, y = fromY + (toY - fromY) * step / 3;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
            app.frame();
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, toX, toY, 0));
        app.frame();
    }
}
