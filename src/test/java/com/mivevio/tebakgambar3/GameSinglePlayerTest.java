/*
 * Plays four single-player quizzes of types 1 to 4 in one level, each answered in turn through the
 * letter keys. Play.quiz sizes each picture by its type, and the helpers read the widths back from
 * stage images that are not atlas regions, so each stage of the test waits for the picture layout
 * it expects before spelling. Along the way it checks slot tapping, the shake on wrong answers,
 * the clue unlocked after four wrong tries, and the final tally on the quiz screen.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.GameScreen;
import com.mivevio.tebakgambar3.screen.QuizScreen;
import com.mivevio.tebakgambar3.screen.SubLevelScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameSinglePlayerTest {

    @Test
    public void eachQuizTypeIsPlayedWithKeysSlotsWrongAnswersAndAClue() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        play.player("budi", "Budi Santoso");
        long sari = play.player("sari", "Sari Dewi");
        String[] answers = {"KUCING", "RUMAH", "POHON", "BUNGA"};
        for (int i = 0; i < answers.length; i++) {
            play.quiz(sari, i + 1, answers[i]);
        }
        play.login("budi");
        play.openLevels();
        app.tap("Level 1 ");
        assertTrue(app.waitFor(SubLevelScreen.class));
        // Quiz buttons carry a Long user object, and the first of them opens the first quiz.
        app.tap(app.all(TextButton.class, b -> b.getUserObject() instanceof Long).get(0));
        assertTrue(app.waitFor(GameScreen.class));
        play.loaded();

        // A type-1 quiz shows one image 500 wide, and its six-letter answer gives six slots.
        assertTrue(app.until(() -> pictureSizes(app).equals(List.of(500)), 5));
        assertEquals(6, play.slots().size());
        play.spell("KU");
        assertEquals("KU", slotText(play));
        // Tapping a filled slot hands its letter back, so "KU" becomes "U"; spelling K then fills
        // the first free slot again and gives "KU".
        app.tap(play.slots().get(0));
        assertEquals("U", slotText(play));
        play.spell("K");
        assertEquals("KU", slotText(play));
        play.clearSlots();

        wrong(play, "KUCIGN");
        wrong(play, "KUCIGN");
        wrong(play, "KUCNIG");
        // Three wrong answers do not show the unlock icon; the fourth makes it appear.
        assertTrue(app.byRegion("icunlock").isEmpty());
        wrong(play, "KUCNGI");
        assertTrue(app.until(() -> !app.byRegion("icunlock").isEmpty(), 5));
        // Gives the icon 1.2 seconds of frames before it is tapped.
        app.run(1.2);
        app.tap(app.oneByRegion("icunlock"));
        assertTrue(app.waitForText("Mainkan video"));
        app.tap("Ya");
        // Accepting the video offer fills three slots with clue letters, which become disabled.
        assertTrue(app.until(() -> play.slots().stream().filter(TextButton::isDisabled).count() == 3, 10));
        play.loaded();
        List<TextButton> clued = play.slots().stream().filter(TextButton::isDisabled).collect(Collectors.toList());
        // Tapping a clue slot does not hand its letter back, so it still holds one character.
        app.tap(clued.get(0));
        assertEquals(1, clued.get(0).getText().length());
        StringBuilder rest = new StringBuilder();
        // Spells only the letters for the slots that are not clues, taking each from the answer at
        // the same position.
        for (int i = 0; i < 6; i++) {
            if (!play.slots().get(i).isDisabled()) {
                rest.append(answers[0].charAt(i));
            }
        }
        play.spell(rest.toString());
        // The type-2 quiz shows its 500-wide picture as regions 100 wide, and the five-letter
        // answer gives five slots.
        assertTrue(app.until(() -> app.screen() instanceof GameScreen && play.slots().size() == 5
                && pictureSizes(app).contains(100), 10));
        play.loaded();

        // 25 regions of 100 pixels make up the 500 by 500 picture.
        assertEquals(25, pictureSizes(app).stream().filter(size -> size == 100).count());
        // The screen is kept so the wait below can tell the next GameScreen from this one.
        Object puzzle = app.screen();
        play.spell(answers[1]);
        assertTrue(app.until(() -> pictureSizes(app).equals(List.of(500)), 5));
        assertTrue(app.until(() -> app.screen() != puzzle && app.screen() instanceof GameScreen, 10));
        play.loaded();

        // The type-3 picture is 1000 wide but shows as one 500-wide region; after the answer the
        // region's x moves to 500.
        assertTrue(app.until(() -> pictureSizes(app).equals(List.of(500)), 5));
        play.spell(answers[2]);
        assertTrue(app.until(() -> regionX(app) == 500, 5));
        // The type-4 quiz arrives as four pictures with five slots.
        assertTrue(app.until(() -> play.slots().size() == 5 && pictureSizes(app).size() == 4, 10));
        play.loaded();

        app.run(1.2);
        // Tapping the third picture opens a dialog that must be closed before spelling.
        app.tap(app.all(Image.class, image -> isPicture(image)).get(2));
        assertTrue(app.waitForText("Tutup"));
        app.tap("Tutup");
        play.dialogsGone();
        play.spell(answers[3]);
        assertTrue(app.waitFor(QuizScreen.class));
        play.loaded();
        // All four quizzes count as solved, and the other count no longer shows one.
        assertTrue(app.showsText("Tertebak : 4"));
        assertFalse(app.showsText("Belum : 1"));
    }

    /**
     * Spells a wrong answer and checks that the first slot has actions queued. It then waits for
     * loading and for 0.7 seconds of frames before emptying the slots, so the next answer starts
     * from empty slots.
     */
    private static void wrong(Play play, String answer) {
        play.spell(answer);
        List<TextButton> slots = play.slots();
        assertTrue(slots.get(0).getActions().size > 0);
        play.loaded();
        play.app.run(0.7);
        play.clearSlots();
    }

    private static String slotText(Play play) {
        return play.slots().stream().map(s -> s.getText().toString()).collect(Collectors.joining());
    }

    /**
     * Quiz pictures are told apart from skin images by their region: skin images use AtlasRegion,
     * downloaded pictures use a plain TextureRegion.
     */
    private static boolean isPicture(Image image) {
        return image.getDrawable() instanceof TextureRegionDrawable
                && !(((TextureRegionDrawable) image.getDrawable()).getRegion() instanceof TextureAtlas.AtlasRegion);
    }

    /** The width of each quiz picture that has arrived on the stage. */
    private static List<Integer> pictureSizes(AppRunner app) {
        return app.all(Image.class, GameSinglePlayerTest::isPicture).stream()
                .map(image -> ((TextureRegionDrawable) image.getDrawable()).getRegion().getRegionWidth())
                .collect(Collectors.toList());
    }

    /**
     * Returns -1 when no picture is on the stage, so the until check keeps waiting instead of
     * failing on an empty list.
     */
    private static int regionX(AppRunner app) {
        List<Image> pictures = app.all(Image.class, GameSinglePlayerTest::isPicture);
        TextureRegion region = pictures.isEmpty() ? null : ((TextureRegionDrawable) pictures.get(0).getDrawable()).getRegion();
        return region == null ? -1 : region.getRegionX();
    }
}
