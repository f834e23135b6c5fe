/*
 * Hosts the game in one activity: onCreate builds the platform services, hands them to the
 * Tebakgambar game, and lays the libGDX view full-screen with the ad view pinned to the top edge.
 * The Android helper is created first because Commercial, Network and Facebook take it in their
 * constructors. Camera results and lifecycle events are then forwarded to the helper and the ad
 * object.
 */
package com.mivevio.tebakgambar3;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdView;

public class AndroidLauncher extends AndroidApplication {
    private Android android;
    private Commercial commercial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        android = new Android(this);
        commercial = new Commercial(this, android);
        // setUrl is called here, before the game receives the Network object.
        Network network = new Network(this, android, false);
        network.setUrl("http://www.gameserver.example:9091");
        GooglePlay googlePlay = new GooglePlay();
        Facebook facebook = new Facebook(this, android);
        MiveVio miveVio = new MiveVio();

        Tebakgambar tebakgambar = new Tebakgambar(commercial, googlePlay, facebook, miveVio, android, network, Build.MANUFACTURER);
        // initializeForView starts libGDX with the game and returns its view instead of setting it
        // as content, so the view can share a layout with the ad view.
        View gameView = initializeForView(tebakgambar, config);
        AdView adsView = (AdView) commercial.getAdsView();
        // Create a RelativeLayout
        RelativeLayout layout = new RelativeLayout(this);
        //Add the game view to the layout
        layout.addView(gameView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //Make the AdMob AdView be at the top of the screen
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        //Add the AdMob AdView to the RelativeLayout
        layout.addView(adsView, params);
        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera capture is forwarded; cancelled captures and other request
        // codes stop here.
        if (requestCode == Android.CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            android.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check guards against a lifecycle call arriving before onCreate has assigned
        // commercial.
        if (commercial != null) {
            commercial.resumeRewardedVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (commercial != null) {
            commercial.pauseRewardedVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commercial != null) {
            commercial.destroyRewardedVideo();
        }
    }
}
