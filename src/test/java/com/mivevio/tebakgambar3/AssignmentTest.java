/*
 * Creates a one-picture quiz as a player with two friends and one one-sided relation. It then
 * checks the friend list on the assignment screen, the select-all checkbox rules and the
 * empty-selection alert. Finally it confirms that sending stores an assignment only for the ticked
 * friend.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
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

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssignmentTest {

    @Test
    public void friendsAreTickedAndTheQuizIsSentToThem() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        long budi = play.player("budi", "Budi Santoso");
        long sari = play.player("sari", "Sari Dewi");
        long andi = play.player("andi", "Andi Wijaya");
        long dodi = play.player("dodi", "Dodi Kurnia");
        play.befriend(budi, sari);
        play.befriend(andi, budi);
        // This relation is saved only from the other player's side, and the assertions below show
        // that such a player is not offered as a recipient.
        play.call("saveRelation", "userId", dodi, "friendId", budi);
        play.login("budi");
        Vdx.vgame.getSavedState().agreementStatus = true;
        play.loaded();
        app.tap(app.oneByRegion("iccreate"));
        assertTrue(app.waitFor(CreateQuizScreen.class));
        app.tap(app.oneByRegion("emptyquiz"));
        play.takePhoto(0xff2040c0);
        app.typeInto(play.fields().get(0), "apel");
        app.tap("Lanjut");
        assertTrue(app.waitFor(AssignmentScreen.class));
        assertTrue(app.showsText("Sari Dewi"));
        assertTrue(app.showsText("Andi Wijaya"));
        assertFalse(app.showsText("Dodi Kurnia"));

        CheckBox all = (CheckBox) app.byText("  Semua");
        // Every checkbox except select-all is a friend row, so two rows match the two friends.
        List<CheckBox> friends = app.all(CheckBox.class, c -> c != all);
        assertEquals(2, friends.size());
        // Ticking select-all ticks every row, and unticking one row clears select-all as well.
        // Tapping select-all twice from there ticks and then clears all rows, leaving nothing
        // chosen for the Kirim check.
        app.tap(all);
        assertTrue(friends.get(0).isChecked() && friends.get(1).isChecked());
        app.tap(friends.get(0));
        assertFalse(all.isChecked());
        assertFalse(friends.get(0).isChecked());
        app.tap(all);
        app.tap(all);
        assertFalse(friends.get(0).isChecked() || friends.get(1).isChecked());
        app.tap("Kirim");
        play.alert(Messages.CHOOSE_ASSINGMENT_FRIEND);

        // Only the second row is ticked. Its player gets one multiplayer assignment and the first
        // row's player gets none, and the send button is gone once the confirmation shows.
        app.tap(friends.get(1));
        app.tap("Kirim");
        assertTrue(app.waitForText(Messages.CREATE_USER_QUIZ));
        assertFalse(app.showsText("Kirim"));
        assertTrue(app.waitFor(PlayerScreen.class));
        Map<?, ?> forAndi = (Map<?, ?>) play.call("getAssignments", "userId", andi);
        Map<?, ?> forSari = (Map<?, ?>) play.call("getAssignments", "userId", sari);
        assertEquals(1, ((List<?>) forAndi.get("multiplayer")).size());
        assertEquals(0, ((List<?>) forSari.get("multiplayer")).size());
    }
}
