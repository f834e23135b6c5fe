/*
 * Loads the hero animation sheet and acts each animation mode for set times, reading back which
 * 64-pixel cell is shown to check the play order of once, looping, ping-pong, backward and random
 * modes. It then checks that a second sheet gets its own map, that an AnimationGroup swaps
 * animations on the stage at its own position, and that the JSON and text loaders return file
 * contents as read. Time builds up on each image across calls, so every list traces one continuous
 * playback.
 */
package com.melleria.engines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.melleria.loaders.FileJsonLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    private static final String HERO = "animation/hero.json";
    /** A sheet kept in a folder named json. */
    private static final String WALK = "sprites/json/walk.json";

    @Test
    public void animationsPlayInEachModeAndTheTextLoadersReadTheirFiles() throws Exception {
        Engine.start();
        ObjectMap<String, AnimatedImage> animations = Vdx.vasset.getAnimation(HERO);
        // At cumulative times 0.05, 0.15, 0.25 and 0.35 s the shown cell is 0 to 3, one cell per
        // 0.1 s, and at 1.35 s it still shows 3, so this mode plays once and stops on its last
        // cell.
        assertEquals(List.of(0, 1, 2, 3, 3), frames(animations.get("one"), 0.05f, 0.1f, 0.1f, 0.1f, 1));
        assertEquals(List.of(3, 2, 3), frames(animations.get("two"), 0.05f, 0.1f, 0.1f));
        // pingpong runs 0, 1, 2 and then turns back, so 0.25 s shows 2 and 0.35 s already 1;
        // backloop and back both run 2, 1, 0, with backloop wrapping to 2 and back holding 0.
        assertEquals(List.of(0, 2, 1), frames(animations.get("pingpong"), 0.05f, 0.2f, 0.1f));
        assertEquals(List.of(2, 1, 0, 2), frames(animations.get("backloop"), 0.05f, 0.1f, 0.1f, 0.1f));
        assertEquals(List.of(2, 1, 0, 0), frames(animations.get("back"), 0.05f, 0.1f, 0.1f, 1));
        for (int frame : frames(animations.get("random"), 0.1f, 0.1f, 0.1f, 0.1f)) {
            assertTrue(frame >= 0 && frame <= 3);
        }
        // The walk sheet sits under a folder named json but still loads as an animation map of its
        // own, with two entries whose instances differ from the hero's.
        Vdx.vasset.loadAnimation(WALK).finishLoading();
        ObjectMap<String, AnimatedImage> walk = Vdx.vasset.getAnimation(WALK);
        assertEquals(2, walk.size);
        assertEquals(List.of(3), frames(walk.get("one"), 0.05f));
        assertEquals(6, animations.size);
        assertNotSame(walk.get("one"), animations.get("one"));

        // The group's first animation is the same instance as in the loaded map; switching takes
        // the old one off the stage and puts the new one on at the group's x 10, y 20.
        AnimationGroup group = Vdx.vasset.getAnimationGroup(HERO, "{x:10, y:20}");
        AnimatedImage one = group.getAnimation();
        assertSame(animations.get("one"), one);
        assertSame(Vdx.vstage, one.getStage());
        AnimatedImage two = group.setAnimation("two");
        assertNull(one.getStage());
        assertSame(Vdx.vstage, two.getStage());
        assertEquals(10, two.getX(), 0);
        assertEquals(20, two.getY(), 0);

        // Without a type, getJson returns the file text unchanged, trailing newline included; with
        // a type it parses that text, here giving level HARD.
        assertEquals("{ \"sound\": false, \"level\": \"HARD\" }\n", Vdx.vasset.getJson("json/sample.json"));
        assertEquals(GameOption.LEVEL_HARD, Vdx.vasset.getJson("json/sample.json", GameOption.class).level);
        assertEquals("baris satu\nbaris dua\n", Vdx.vasset.getText("txt/sample.txt"));
        FileJsonLoader loader = new FileJsonLoader(new InternalFileHandleResolver());
        // loadAsync runs before loadSync, which is the order libGDX asynchronous loaders expect;
        // loadSync then returns the file's JSON text.
        loader.loadAsync(Vdx.vasset, "json/sample.json", Gdx.files.internal("json/sample.json"), null);
        String json = loader.loadSync(Vdx.vasset, "json/sample.json", Gdx.files.internal("json/sample.json"), null);
        assertEquals(GameOption.LEVEL_HARD, new Json().fromJson(GameOption.class, json).level);
    }

    /** The sheet cell (row by row, two columns of 64) shown after acting for each time given. */
    private static List<Integer> frames(AnimatedImage image, float... times) {
        List<Integer> frames = new java.util.ArrayList<Integer>();
        for (float time : times) {
            image.act(time);
            TextureRegion region = ((TextureRegionDrawable) image.getDrawable()).getRegion();
            // Cells are 64 pixels square in two columns, so a region at x 64, y 64 gives 1 × 2 + 1
            // = 3.
            frames.add(region.getRegionY() / 64 * 2 + region.getRegionX() / 64);
        }
        return frames;
    }
}
