/*
 * Checks the ad service behind Vdx.vcommercial against the banner view and the callbacks of the
 * interstitial and the rewarded video. Work is posted to the main looper, so each call is followed
 * by idle() before its effect is asserted. Callbacks are collected in lists so that both their
 * order and their count can be checked.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.melleria.engines.Vdx;
import com.melleria.interfaces.ICommercial;
import com.mivevio.tebakgambar3.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommercialTest {

    @Test
    public void bannerInterstitialAndRewardedVideo() throws Exception {
        AppRunner app = new Play().app;
        ICommercial commercial = Vdx.vcommercial;
        AdView banner = (AdView) commercial.getAdsView();
        // The banner is pinned to the top of its RelativeLayout on a black background, and
        // refreshBannerAd restores black after the test paints it white.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(Color.BLACK, ((ColorDrawable) banner.getBackground()).getColor());

        commercial.hideBannerAd();
        idle();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        commercial.showBannerAd();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.setBackgroundColor(Color.WHITE);
        commercial.refreshBannerAd();
        idle();
        assertEquals(Color.BLACK, ((ColorDrawable) banner.getBackground()).getColor());

        List<Boolean> answers = new ArrayList<Boolean>();
        commercial.hasInterstitial(answers::add);
        idle();
        boolean[] closed = {false};
        // The close callback does not run during idle() but on the next app.frame(); a null
        // callback is accepted and changes nothing.
        commercial.showInterstitial(() -> closed[0] = true);
        idle();
        assertFalse(closed[0]);
        app.frame();
        assertTrue(closed[0]);
        closed[0] = false;
        commercial.showInterstitial(null);
        idle();
        app.frame();
        assertFalse(closed[0]);
        commercial.hasRewardedVideo(answers::add);
        idle();
        assertEquals(List.of(true, true), answers);

        List<Boolean> rewards = new ArrayList<Boolean>();
        // One show reports two results to the listener, true and then false.
        commercial.showRewardedVideo(rewards::add);
        idle();
        assertEquals(List.of(true, false), rewards);
        answers.clear();
        // Queued together, the first query reports no video and the show in between adds no
        // result, while the later query reports one again.
        commercial.hasRewardedVideo(answers::add);
        commercial.showRewardedVideo(rewards::add);
        commercial.hasRewardedVideo(answers::add);
        idle();
        assertEquals(List.of(false, true), answers);
        assertEquals(2, rewards.size());

        // While the activity is paused a show delivers nothing; after resume a show again delivers
        // its two results.
        app.lifecycle(() -> app.controller.pause());
        commercial.showRewardedVideo(rewards::add);
        idle();
        assertEquals(2, rewards.size());
        app.controller.resume();
        commercial.showRewardedVideo(rewards::add);
        idle();
        assertEquals(4, rewards.size());

        commercial.loadRewardedVideo();
        // After the activity is destroyed, the query reports false even though a load was
        // requested just before.
        app.lifecycle(() -> app.controller.pause().stop().destroy());
        answers.clear();
        commercial.hasRewardedVideo(answers::add);
        idle();
        assertEquals(List.of(false), answers);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
