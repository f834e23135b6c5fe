/*
 * Walks quiz creation from the player screen. Picking a quiz type sets how many empty picture
 * slots appear, and Lanjut checks the pictures and then the answer rules, one alert at a time.
 * With no friends, the quiz is saved as a single-player level and read back from the server. Once
 * a friend exists, Lanjut leads to the assignment screen instead, and going back keeps the type,
 * texts and photos already entered.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.melleria.engines.Vdx;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.AssignmentScreen;
import com.mivevio.tebakgambar3.screen.CreateQuizScreen;
import com.mivevio.tebakgambar3.screen.PlayerScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateQuizTest {

    @Test
    public void aQuizIsCheckedThenSavedForSinglePlayerOrHandedToTheFriendList() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        long budi = play.player("budi", "Budi Santoso");
        play.login("budi");
        Vdx.vgame.getSavedState().agreementStatus = true;
        play.loaded();
        app.tap(app.oneByRegion("iccreate"));
        assertTrue(app.waitFor(CreateQuizScreen.class));

        // Each type label maps to its slot count. The loop ends on the 4 Pic type, so four photos
        // are needed next.
        int[] pictures = {1, 1, 2, 4};
        String[] types = {" Lengkap", " Acak", " Zoom", " 4 Pic"};
        for (int i = 0; i < types.length; i++) {
            app.tap(types[i]);
            assertEquals(pictures[i], app.byRegion("emptyquiz").size());
        }
        next(play, Messages.REQUIRED_QUIZ_PICTURE);
        for (int i = 0; i < 4; i++) {
            app.tap(app.byRegion("emptyquiz").get(0));
            // Each photo fills the first remaining empty slot, and the colour changes on each pass
            // so the four pictures differ.
            play.takePhoto(0xff2040c0 + i * 0x100000);
        }
        assertTrue(app.byRegion("emptyquiz").isEmpty());
        List<TextField> f = play.fields();
        next(play, Messages.REQUIRED_QUIZ_ANSWER);
        // Digits are dropped as they are typed, so "a1b" becomes "ab", which is then too short.
        app.typeInto(f.get(0), "a1b");
        assertEquals("ab", f.get(0).getText());
        next(play, Messages.MINLENGTH_ANSWER_QUIZ);
        app.typeInto(f.get(0), "satu dua tiga empat");
        // Four words exceed the space limit, and an eleven-letter single word exceeds the per-word
        // length.
        next(play, Messages.MAXIMUM_SPACE_ANSWER_QUIZ);
        app.typeInto(f.get(0), "kembangdesa");
        next(play, Messages.MAXIMUM_CHAR_PER_WORD_ANSWER_QUIZ);
        // The accepted answer has a double space and a trailing space, yet the stored pattern is
        // "_______ ____": seven blanks, one space, four blanks. Extra spaces are therefore not
        // kept.
        app.typeInto(f.get(0), "kembang  desa ");
        app.typeInto(f.get(1), "bunga di kampung");
        app.tap("Lanjut");
        play.alert(Messages.CREATE_USER_QUIZ_SINGLE_PLAYER);
        assertTrue(app.waitFor(PlayerScreen.class));

        // getLevels returns groups that each hold a levels list. The first level of the first
        // group is the quiz just saved, with type 4 for the 4 Pic choice and the clue as its
        // message.
        @SuppressWarnings("unchecked")
        Map<String, Object> level = ((List<Map<String, Object>>) ((List<Map<String, Object>>) play.call("getLevels"))
                .get(0).get("levels")).get(0);
        assertEquals(4, level.get("type"));
        assertEquals("_______ ____", level.get("pattern"));
        assertEquals("bunga di kampung", level.get("message"));
        String row = (String) play.call("loadImageQuiz", "name", String.valueOf(level.get("quizId")));
        assertEquals(2000, ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(row))).getWidth());

        long sari = play.player("sari", "Sari Dewi");
        play.befriend(sari, budi);
        play.logout();
        play.login("budi");
        play.loaded();
        app.tap(app.oneByRegion("iccreate"));
        assertTrue(app.waitFor(CreateQuizScreen.class));
        app.tap(" Zoom");
        app.tap(app.byRegion("emptyquiz").get(0));
        play.takePhoto(0xff30a030);
        app.tap(app.byRegion("emptyquiz").get(0));
        play.takePhoto(0xffa03030);
        f = play.fields();
        app.typeInto(f.get(0), "jeruk");
        app.typeInto(f.get(1), "buah");
        app.tap("Lanjut");
        assertTrue(app.waitFor(AssignmentScreen.class));
        app.back();
        assertTrue(app.waitFor(CreateQuizScreen.class));
        assertTrue(((CheckBox) app.byText(" Zoom")).isChecked());
        assertEquals("jeruk", play.fields().get(0).getText());
        assertEquals("buah", play.fields().get(1).getText());
        assertTrue(app.byRegion("emptyquiz").isEmpty());
    }

    private static void next(Play play, String message) {
        play.app.tap("Lanjut");
        play.alert(message);
    }
}
