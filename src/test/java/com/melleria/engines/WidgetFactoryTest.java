/*
 * Builds every widget kind through vasset's factory methods and checks that each one is named,
 * added to the given group, handed to the hook and given the hook's listener. Widgets without
 * config classes take their styles from loaders that map a style name to a style, and here every
 * name gets the same style. The test then checks how Vdx.vutil.property places and sizes a plain
 * actor inside a 200 × 100 group, and that a Paging puts its header, content and footer beside
 * itself in the parent.
 */
package com.melleria.engines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.melleria.component.IPagingCallback;
import com.melleria.component.Paging;
import com.melleria.component.PagingContent;
import com.mivevio.tebakgambar3.config.BitmapFontCfg;
import com.mivevio.tebakgambar3.config.CheckboxCfg;
import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.ScrollPaneCfg;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.config.TextFieldCfg;
import com.mivevio.tebakgambar3.config.WIndowCfg;
import com.mivevio.tebakgambar3.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class WidgetFactoryTest {

    @Test
    public void eachWidgetIsBuiltFromItsStyleNamedHookedAndAdded() throws Exception {
        AppRunner app = Engine.start();
        Vdx.VAsset a = Vdx.vasset;
        Drawable white = a.getTextureRegionDrawable("atlas/textureatlas.atlas_white");
        Drawable key = a.getTextureRegionDrawable("atlas/textureatlas.atlas_key");
        BitmapFont font = a.getBitmapFont(BitmapFontCfg.FONT_TYPE_KEEPCALM, BitmapFontCfg.FONT_TINY);
        // Each loader is a function from style name to style, and the calls chain, so every widget
        // below that asks for style "s" gets these.
        a.loadButtonStyle(n -> new Button.ButtonStyle(white, key, null))
                .loadImageButtonStyle(n -> new ImageButton.ImageButtonStyle(white, key, null, key, key, null))
                .loadImageTextButtonStyle(n -> new ImageTextButton.ImageTextButtonStyle(white, key, null, font))
                .loadSelectBoxStyle(n -> new SelectBox.SelectBoxStyle(font, com.badlogic.gdx.graphics.Color.BLACK, white,
                        new ScrollPane.ScrollPaneStyle(), new List.ListStyle(font, com.badlogic.gdx.graphics.Color.RED,
                        com.badlogic.gdx.graphics.Color.BLACK, key)))
                .loadProgressBarStyle(n -> new ProgressBar.ProgressBarStyle(white, key))
                .loadSliderStyle(n -> new Slider.SliderStyle(white, key))
                .loadSplitPaneStyle(n -> new SplitPane.SplitPaneStyle(key))
                .loadTouchpadStyle(n -> new Touchpad.TouchpadStyle(white, key))
                .loadTreeStyle(n -> new Tree.TreeStyle(white, key, key));

        // The group is named kotak, sized 200 × 100 and placed at 50, 60; every widget below is
        // built into it.
        Group group = a.getGroup("kotak", "{width:200, height:100, x:50, y:60}");
        built(group, Label.class, h -> a.getLabel("n", "Teks", LabelCfg.GeneralScreen_alert, group, "{}", h));
        built(group, com.badlogic.gdx.scenes.scene2d.ui.Image.class, h -> a.getImage("n", "atlas/textureatlas.atlas_white", group, "{}", h));
        built(group, Button.class, h -> a.getButton("n", "s", group, "{}", h));
        built(group, TextButton.class, h -> a.getTextButton("n", "Teks", TextButtonCfg.MenuScreen_signIn, group, "{}", h));
        built(group, ImageButton.class, h -> a.getImageButton("n", "s", group, "{}", h));
        built(group, ImageTextButton.class, h -> a.getImageTextButton("n", "Teks", "s", group, "{}", h));
        built(group, com.badlogic.gdx.scenes.scene2d.ui.CheckBox.class, h -> a.getCheckBox("n", "Teks", CheckboxCfg.LoginScreen_rememberMe, group, "{}", h));
        built(group, com.badlogic.gdx.scenes.scene2d.ui.TextField.class, h -> a.getTextField("n", "Teks", TextFieldCfg.txtCursor_black, group, "{}", h));
        built(group, com.badlogic.gdx.scenes.scene2d.ui.TextField.class, h -> a.getTextArea("n", "Teks", TextFieldCfg.txtCursor_black, group, "{}", h));
        built(group, SelectBox.class, h -> a.getSelectBox("n", "s", group, "{}", h));
        built(group, ProgressBar.class, h -> a.getProgressBar("n", 0, 10, 1, false, "s", group, "{}", h));
        built(group, Slider.class, h -> a.getSlider("n", 0, 10, 1, false, "s", group, "{}", h));
        built(group, ScrollPane.class, h -> a.getScrollPane("n", new Label("isi", new Label.LabelStyle(font, null)),
                ScrollPaneCfg.PlayerScreen_scroll, group, "{}", h));
        built(group, SplitPane.class, h -> a.getSplitPane("n", new Group(), new Group(), false, "s", group, "{}", h));
        built(group, com.badlogic.gdx.scenes.scene2d.ui.Window.class, h -> a.getWindow("n", "Judul", WIndowCfg.GeneralScreen_loading, group, "{}", h));
        built(group, Touchpad.class, h -> a.getTouchpad("n", 5, "s", group, "{}", h));
        built(group, Tree.class, h -> a.getTree("n", "s", group, "{}", h));
        built(group, com.badlogic.gdx.scenes.scene2d.ui.Table.class, h -> a.getTable("n", group, "{}", h));
        built(group, Group.class, h -> a.getGroup("n", group, "{}", h));
        // Without a group argument the widget is added straight to the stage root.
        assertSame(Vdx.vstage.getRoot(), a.getLabel("Teks", LabelCfg.GeneralScreen_alert).getParent());

        java.util.List<Object> results = new ArrayList<Object>();
        // The dialog hands the object of the chosen button to the callback, so tapping OK puts
        // "ya" into results.
        Dialog dialog = a.getDialog("dialog", "Judul", WIndowCfg.GeneralScreen_loading, results::add);
        TextButton ok = a.getTextButton("OK", TextButtonCfg.GeneralScreen_yesno);
        dialog.button(ok, "ya");
        dialog.show(Vdx.vstage);
        // Half a second of frames lets the dialog finish showing before the tap.
        app.run(0.5);
        app.tap(ok);
        assertEquals(java.util.List.of("ya"), results);

        Actor box = new Actor();
        box.setSize(20, 10);
        // Positions 1 to 9 run left to right, top row first; for the 20 × 10 box in the 200 × 100
        // group, centre is (200 − 20) / 2 = 90 and (100 − 10) / 2 = 45, right is 200 − 20 = 180
        // and top is 100 − 10 = 90.
        float[][] places = {{50, 90}, {90, 90}, {180, 90}, {50, 45}, {90, 45}, {180, 45}, {50, 60}, {90, 60}, {180, 60}};
        for (int p = 1; p <= 9; p++) {
            Vdx.vutil.property("{position:" + p + "}", group, box);
            assertEquals(places[p - 1][0], box.getX(), 0);
            assertEquals(places[p - 1][1], box.getY(), 0);
        }
        // With no parent given the stage is used: (540 − 20) / 2 = 260 and (960 − 10) / 2 = 475.
        Vdx.vutil.property("{position:5}", box);
        assertEquals(260, box.getX(), 0);
        assertEquals(475, box.getY(), 0);
        // addX and addY shift the placed spot: 90 + 3 = 93 and 45 − 4 = 41.
        Vdx.vutil.property("{position:5, addX:3, addY:-4}", group, box);
        assertEquals(93, box.getX(), 0);
        assertEquals(41, box.getY(), 0);
        // Explicit x and y win over both position and offsets.
        Vdx.vutil.property("{position:5, addX:3, x:7, y:8}", group, box);
        assertEquals(7, box.getX(), 0);
        assertEquals(8, box.getY(), 0);
        // Setting a size also centres the origin: 30 / 2 = 15 and 40 / 2 = 20.
        Vdx.vutil.property("{width:30, height:40}", group, box);
        assertEquals(30, box.getWidth(), 0);
        assertEquals(15, box.getOriginX(), 0);
        assertEquals(20, box.getOriginY(), 0);
        // origin:9 is the bottom-right corner, x = width 30 and y = 0, matching the grid order of
        // position.
        Vdx.vutil.property("{origin:9}", group, box);
        assertEquals(30, box.getOriginX(), 0);
        assertEquals(0, box.getOriginY(), 0);
        // zIndex 0 makes the box the group's first child, and visible and touchable take their
        // libGDX values.
        Vdx.vutil.property("{zIndex:0, visible:false, touchable:disabled}", group, box);
        assertSame(box, group.getChildren().first());
        assertFalse(box.isVisible());
        assertEquals(Touchable.disabled, box.getTouchable());
        // swidth and sheight resolve to the stage size, 540 × 960 here.
        Vdx.vutil.property("{width:swidth, height:sheight}", group, box);
        assertEquals(540, box.getWidth(), 0);
        assertEquals(960, box.getHeight(), 0);

        // The callbacks do nothing and the moves are zero-length delays, so only placement is
        // checked.
        Paging paging = new Paging(2, 100, 50, new IPagingCallback() {
            public void header(int indexPage, Group header) {
            }

            public void footer(int indexPage, Group footer) {
            }

            public void content(int indexPage, Group content) {
            }

            public com.badlogic.gdx.scenes.scene2d.Action pageDecrease(PagingContent paging) {
                return Actions.delay(0);
            }

            public com.badlogic.gdx.scenes.scene2d.Action pageIncrease(PagingContent paging) {
                return Actions.delay(0);
            }
        });
        // Header, content and footer are added to the same group as the paging, not inside it, and
        // each gets x 5, y 6.
        Vdx.vutil.property("{x:5, y:6}", group, paging);
        for (Actor part : new Actor[]{paging, paging.getPagingHeader(), paging.getPagingContent(), paging.getPagingFooter()}) {
            assertSame(group, part.getParent());
            assertEquals(5, part.getX(), 0);
            assertEquals(6, part.getY(), 0);
        }
    }

    /**
     * Runs a factory with a fresh hook and checks that the returned actor is the one the hook
     * received, is named n, sits in the group and has the hook's listener; the widget's class name
     * labels a failed listener check.
     */
    private static <T extends Actor> void built(Group group, Class<T> type, Function<Engine.Hook<T>, T> factory) {
        Engine.Hook<T> hook = new Engine.Hook<T>();
        T actor = factory.apply(hook);
        assertSame(actor, hook.actor);
        assertEquals("n", actor.getName());
        assertSame(group, actor.getParent());
        assertTrue(actor.getClass().getSimpleName(), actor.getListeners().contains(hook.listener, true));
    }
}
