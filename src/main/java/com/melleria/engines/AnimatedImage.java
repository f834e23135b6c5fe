/*
 * Shows animation frames in place of a still picture, swapping in the frame that matches the
 * accumulated time. The constructor seeds the Image with frame 0, so a TextureRegionDrawable
 * exists before act first runs.
 */
package com.melleria.engines;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * An Image that shows the frame of its animation for the time it has been acting.
 */
public class AnimatedImage extends Image {
    private Animation<TextureRegion> animation;
    private float stateTime = 0;

    public AnimatedImage(Animation<TextureRegion> animation) {
        super(animation.getKeyFrame(0));
        this.animation = animation;
    }

    @Override
    public void act(float delta) {
        // Time is never reset, and the cast on the next line needs the drawable to stay a
        // TextureRegionDrawable; with 0.1-second frames, stateTime 0.25 selects frame 2 in normal
        // play.
        stateTime += delta;
        ((TextureRegionDrawable) getDrawable()).setRegion(animation.getKeyFrame(stateTime));
        super.act(delta);
    }
}
