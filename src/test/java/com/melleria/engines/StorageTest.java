/*
 * Checks vasset's three file areas and the saved game, then the sound and music switches in the
 * game options. Local and external files are written as JSON and read back typed, while internal
 * files are read-only, so a write there throws. Sound and music are checked through reflection:
 * the SoundPool's played list under Robolectric, and vasset's own music field.
 */
package com.melleria.engines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.mivevio.tebakgambar3.model.SaveState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void filesSavedStateAndTheSoundAndMusicSwitches() throws Exception {
        Engine.start();
        Vdx.VAsset a = Vdx.vasset;
        GameOption option = new GameOption();
        option.level = GameOption.LEVEL_HARD;
        assertFalse(a.existLocal("json/coba.json"));
        a.writeLocal("json/coba.json", option);
        assertTrue(a.existLocal("json/coba.json"));
        assertEquals(GameOption.LEVEL_HARD, a.readLocal("json/coba.json", GameOption.class).level);
        assertFalse(a.existExternal("coba.json"));
        a.writeExternal("coba.json", option);
        assertTrue(a.existExternal("coba.json"));
        assertEquals(GameOption.LEVEL_HARD, a.readExternal("coba.json", GameOption.class).level);
        assertTrue(a.existInternal("json/sample.json"));
        assertFalse(a.existInternal("json/coba.json"));
        assertFalse(a.readInternal("json/sample.json", GameOption.class).sound);
        // libGDX internal files cannot be written, so this throws GdxRuntimeException.
        assertThrows(GdxRuntimeException.class, () -> a.writeInternal("json/coba.json", option));

        Vdx.VGame game = Vdx.vgame;
        assertTrue(a.existLocal("json/saveState.json"));
        game.getSavedState().name = "Budi";
        game.saveState();
        // Clearing the state and calling initSaveState reloads it from json/saveState.json, which
        // brings back the name saved above.
        game.setSavedState(null);
        game.initSaveState();
        assertEquals("Budi", game.getSavedState().name);
        Gdx.files.local("json/saveState.json").delete();
        // With the file deleted, initSaveState writes a fresh state whose name is null.
        game.initSaveState();
        assertTrue(a.existLocal("json/saveState.json"));
        assertEquals(null, a.readLocal("json/saveState.json", SaveState.class).name);

        a.getGameOption().sound = false;
        a.getSound("sound/click1.ogg").playSound();
        // With sound off nothing reaches the pool; after sound is turned on, the no-argument
        // playSound records one play.
        assertEquals(0, played());
        a.getGameOption().sound = true;
        a.playSound();
        assertEquals(1, played());

        a.getGameOption().music = true;
        a.getMusic("music/theme.ogg").playMusic(true);
        assertTrue(Gdx.audio != null && musicPlaying(a));
        a.getGameOption().music = false;
        // With music off, playMusic stops the track that was playing.
        a.playMusic();
        assertFalse(musicPlaying(a));
    }

    private static int played() throws Exception {
        // Gdx.audio keeps its SoundPool in a private field, and the Robolectric shadow of that
        // pool lists every play.
        Field pool = Gdx.audio.getClass().getDeclaredField("soundPool");
        pool.setAccessible(true);
        Field sounds = org.robolectric.shadows.ShadowSoundPool.class.getDeclaredField("playedSounds");
        sounds.setAccessible(true);
        return ((List<?>) sounds.get(shadowOf((SoundPool) pool.get(Gdx.audio)))).size();
    }

    private static boolean musicPlaying(Vdx.VAsset a) throws Exception {
        Field music = Vdx.VAsset.class.getDeclaredField("music");
        music.setAccessible(true);
        return ((com.badlogic.gdx.audio.Music) music.get(a)).isPlaying();
    }
}
