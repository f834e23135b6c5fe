/*
 * Turns fling gestures into swipe calls on an AbstractScreen. It picks one of four Position values
 * from the fling's dominant axis and its sign. AbstractScreen.registerSwipe places it after the
 * stage in an input multiplexer.
 */
package com.melleria.engines;

import com.badlogic.gdx.input.GestureDetector;

public class DirectionGestureDetector extends GestureDetector {
    public DirectionGestureDetector(AbstractScreen screen) {
        super(new DirectionGestureListener(screen));
    }

    // listen gesture swipe
    private static class DirectionGestureListener extends GestureAdapter {
        AbstractScreen screen;

        public DirectionGestureListener(AbstractScreen screen) {
            this.screen = screen;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            // Horizontal only when strictly larger: (500, -200) gives SIX, while the tie (300,
            // -300) counts as vertical and gives EIGHT.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                if (velocityX > 0) {
                    // using keypad
                    screen.swipe(Vdx.VUtil.Position.SIX);
                } else {
                    // using keypad
                    screen.swipe(Vdx.VUtil.Position.FOUR);
                }
            } else {
                // Positive velocityY is a downward fling in libGDX screen coordinates, giving TWO;
                // upward gives EIGHT.
                if (velocityY > 0) {
                    // using keypad
                    screen.swipe(Vdx.VUtil.Position.TWO);
                } else {
                    // using keypad
                    screen.swipe(Vdx.VUtil.Position.EIGHT);
                }
            }
            // GestureAdapter.fling returns false, so the fling is reported as unhandled.
            return super.fling(velocityX, velocityY, button);
        }
    }
}
