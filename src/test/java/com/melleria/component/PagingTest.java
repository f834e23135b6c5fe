/*
 * Drives a three-page Paging across its whole range and records every callback to check build
 * order, page bounds, and that a move is refused while another slide runs. Pages are 100 wide, so
 * the content strip is 300 wide and page n sits at x = n × 100. Each move slides the strip one
 * page width over 0.2 s, and the test runs 0.4 s of frames so the slide can finish.
 */
package com.melleria.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melleria.engines.Vdx;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.host.GameServer;
import com.mivevio.tebakgambar3.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagingTest {

    @Test
    public void pagesAreBuiltAndMovedWithinBoundsOneTransitionAtATime() throws Exception {
        new GameServer(GameServer.manifestVersion()).proxyHere();
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitFor(MenuScreen.class));
        List<String> calls = new ArrayList<String>();
        Paging paging = new Paging(3, 100, 50, new IPagingCallback() {
            public void header(int indexPage, Group header) {
                calls.add("header " + indexPage);
            }

            public void footer(int indexPage, Group footer) {
                calls.add("footer " + indexPage);
            }

            public void content(int indexPage, Group content) {
                calls.add("content " + indexPage + " at " + content.getX());
            }

            public Action pageDecrease(PagingContent content) {
                calls.add("decrease from " + content.getPageIndex());
                return Actions.moveBy(content.getPageWidth(), 0, 0.2f);
            }

            public Action pageIncrease(PagingContent content) {
                calls.add("increase from " + content.getPageIndex());
                return Actions.moveBy(-content.getPageWidth(), 0, 0.2f);
            }
        });
        // Applying properties is what builds the pages: all three content callbacks come first,
        // then header and footer for page 0 only.
        Vdx.vutil.property("{}", paging);
        assertEquals(List.of("content 0 at 0.0", "content 1 at 100.0", "content 2 at 200.0", "header 0", "footer 0"), calls);
        assertEquals(300, paging.getPagingContent().getWidth(), 0);
        calls.clear();

        // The second call lands while the first slide is still running and is ignored, so the
        // index stops at 1 and only one increase is recorded.
        paging.nextPage();
        paging.nextPage();
        assertEquals(1, paging.getPageIndex());
        app.run(0.4);
        assertEquals(-100, paging.getPagingContent().getX(), 0.01);
        // From page 1 this records a single increase from 1 and reaches the last page, 2; the
        // nextPage that follows is at the upper bound and adds no call.
        paging.lastPage();
        app.run(0.4);
        paging.nextPage();
        assertEquals(2, paging.getPageIndex());
        paging.prevPage();
        app.run(0.4);
        paging.firstPage();
        app.run(0.4);
        // At page 0 prevPage does nothing: the index stays 0, the strip stays at x 0 and no
        // decrease is recorded.
        paging.prevPage();
        assertEquals(0, paging.getPageIndex());
        assertEquals(0, paging.getPagingContent().getX(), 0.01);
        assertEquals(List.of("increase from 0", "increase from 1", "decrease from 2", "decrease from 1"), calls);
    }
}
