/*
 * Checks how vasset picks a loader from a path's top folder and how it looks assets up again:
 * atlases, images, sounds, music, text, JSON, animations, particles and fonts. It also covers
 * errors for unknown folders, missing fonts and unknown font types, and names that join an atlas
 * path and a region with an underscore. The last part covers nine-patch splits and grid slicing of
 * a texture. Engine.start has already loaded the folders, so isLoaded is true at once.
 */
package com.melleria.engines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.ObjectMap;
import com.melleria.interfaces.IFontParameter;
import com.mivevio.tebakgambar3.config.BitmapFontCfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    private static final String FONT = BitmapFontCfg.FONT_TYPE_KEEPCALM;

    @Test
    public void assetsAreQueuedByFolderFontsByTypeAndRegionsByName() throws Exception {
        Engine.start();
        Vdx.VAsset a = Vdx.vasset;
        assertTrue(a.isLoaded("atlas/textureatlas.atlas", TextureAtlas.class));
        // Only the .atlas file is loaded as an atlas, and its page image beside it is not
        // registered under that type; the same holds for the animation's png.
        assertFalse(a.isLoaded("atlas/textureatlas.png", TextureAtlas.class));
        assertTrue(a.isLoaded("image/border.png", Texture.class));
        assertTrue(a.isLoaded("image/sub/tile.png", Texture.class));
        assertTrue(a.isLoaded("sound/click2.ogg", Sound.class));
        assertTrue(a.isLoaded("music/theme.ogg", Music.class));
        assertTrue(a.isLoaded("json/sample.json", String.class));
        assertTrue(a.isLoaded("txt/sample.txt", String.class));
        assertTrue(a.isLoaded("animation/hero.json", ObjectMap.class));
        assertFalse(a.isLoaded("animation/hero.png", ObjectMap.class));

        String[] names = {"image/sub/tile.png", "sound/click2.ogg", "music/theme.ogg", "json/sample.json",
                "txt/sample.txt", "animation/hero.json", "atlas/textureatlas.atlas"};
        // Each path is unloaded and then queued alone through loadAssets and finished, so a single
        // file goes back to the same loader its folder uses.
        for (String name : names) {
            a.unload(name);
            assertFalse(a.isLoaded(name));
            a.loadAssets(name).finishLoading();
            assertTrue(name, a.isLoaded(name));
        }
        a.loadAssets("particle/spark.p").finishLoading();
        ParticleEmitter spark = a.getParticle("particle/spark.p").findEmitter("spark");
        // The emitter keeps its image path as written, and the sprite is an 8 pixel wide texture.
        assertEquals("spark.png", spark.getImagePaths().first());
        assertEquals(8, spark.getSprites().first().getTexture().getWidth());
        // A path under a folder with no loader throws a NullPointerException with this message
        // instead of being skipped.
        assertEquals("Invalid File path",
                assertThrows(NullPointerException.class, () -> a.loadAssets("lain/x.png")).getMessage());

        BitmapFontCfg fonts = new BitmapFontCfg();
        a.loadAssets(FONT);
        for (String type : fonts.getTypes()) {
            assertNotNull(a.getBitmapFont(FONT, type));
        }
        // Only the types listed by the font config are generated, so an unknown type throws
        // instead of returning null.
        assertThrows(NullPointerException.class, () -> a.getBitmapFont(FONT, "FONT_HUGE"));
        assertTrue(assertThrows(NullPointerException.class, () -> a.loadBitmapFont("font/tidak-ada.ttf", fonts.getTypes()))
                .getMessage().contains("is not exist"));
        a.loadFontParameter(new IFontParameter() {
            public String[] getTypes() {
                return new String[]{"X"};
            }

            public FreeTypeFontGenerator.FreeTypeFontParameter getFontParameter(String path, String type) {
                return null;
            }
        });
        // With a provider whose parameter is null, queuing the font fails with this message; the
        // next line restores the real provider so vasset does not keep the null one.
        assertEquals("Font parameter is null",
                assertThrows(NullPointerException.class, () -> a.loadAssets(FONT)).getMessage());
        a.loadFontParameter(fonts);

        TextureRegion region = a.getTextureRegion("atlas/textureatlas.atlas_icwhatsapp");
        assertEquals(64, region.getRegionWidth());
        // A joined name that matches no region throws NullPointerException.
        assertThrows(NullPointerException.class, () -> a.getTextureRegion("atlas/textureatlas.atlas_ic_whatsapp"));

        NinePatch centre = a.getNinePatch("image/border.png");
        assertEquals(15, centre.getLeftWidth(), 0);
        assertEquals(15, centre.getBottomHeight(), 0);
        NinePatch given = a.getNinePatch("image/border.png", 1, 2, 3, 4);
        assertEquals(1, given.getLeftWidth(), 0);
        assertEquals(2, given.getRightWidth(), 0);
        assertEquals(3, given.getTopHeight(), 0);
        assertEquals(4, given.getBottomHeight(), 0);
        // flipY swaps top and bottom, so top becomes 4; flipX swaps left and right, so left
        // becomes 2.
        NinePatch flipY = a.flipYNinePatch("image/border.png", 1, 2, 3, 4);
        assertEquals(4, flipY.getTopHeight(), 0);
        NinePatch flipX = a.flipXNinePatch("image/border.png", 1, 2, 3, 4);
        assertEquals(2, flipX.getLeftWidth(), 0);
        assertEquals(31, a.getNinePatch("atlas/textureatlas.atlas_icwhatsapp").getLeftWidth(), 0);

        // Slicing into 16 by 8 tiles gives rows first: 4 rows of 2, and tiles[3][1] starts at x =
        // 1 × 16 = 16.
        TextureRegion[][] tiles = a.getTextureRegion("image/border.png", 16, 8);
        assertEquals(4, tiles.length);
        assertEquals(2, tiles[0].length);
        assertEquals(16, tiles[3][1].getRegionX());
    }
}
