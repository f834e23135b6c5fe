/*
 * Pages through the tutorial and opens each example dialog. There are three pages, and prev on the
 * first or next on the last leaves the page unchanged. Each Contoh button on the last page opens a
 * dialog with its answer, which must be gone after Tutup.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.MenuScreen;
import com.mivevio.tebakgambar3.screen.TutorialScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void tutorialPagesAndExamples() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        app.tap("Cara Main");
        assertTrue(app.waitFor(TutorialScreen.class));
        assertTrue(app.showsText("Registrasi"));
        app.tap(app.oneByRegion("icprev"));
        assertTrue(app.showsText("Registrasi"));
        app.tap(app.oneByRegion("icnext"));
        assertTrue(app.showsText("Layar Permainan"));
        assertFalse(app.showsText("Selamat datang"));
        app.tap(app.oneByRegion("icnext"));
        assertTrue(app.showsText("Jenis jenis kuis"));
        app.tap(app.oneByRegion("icnext"));
        assertTrue(app.showsText("Jenis jenis kuis"));

        String[] answers = {"Jawaban : Harimau", "Jawaban : Keyboard", "Jawaban : Jeruk", "Jawaban : Kembang Desa"};
        // The Contoh buttons are found again on every pass, in stage order, and the i-th one must
        // show the i-th answer.
        for (int i = 0; i < answers.length; i++) {
            List<Actor> examples = app.all(Actor.class, a -> a instanceof com.badlogic.gdx.scenes.scene2d.ui.TextButton
                    && "Contoh".equals(((com.badlogic.gdx.scenes.scene2d.ui.TextButton) a).getText().toString()));
            app.tap(examples.get(i));
            assertTrue(app.waitForText(answers[i]));
            app.tap("Tutup");
            play.dialogsGone();
            assertFalse(app.showsText(answers[i]));
        }
        // Going back one page from the last lands on the second, and the system back key returns
        // to the menu.
        app.tap(app.oneByRegion("icprev"));
        assertTrue(app.showsText("Layar Permainan"));
        app.back();
        assertTrue(app.waitFor(MenuScreen.class));
    }
}
