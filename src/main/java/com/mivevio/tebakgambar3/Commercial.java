/*
 * Wraps the Google Mobile Ads SDK behind ICommercial. setupAds creates a smart banner, an
 * interstitial and a rewarded video and starts loading each one, and the other methods show, hide,
 * query or reload them. Each SDK call goes to the Android UI thread through
 * activity.runOnUiThread, because the SDK expects its views and ads to be used on the main thread.
 * The three ad fields exist only after the setupAds runnable has run, so setupAds must be called
 * first, and only the resume, pause and destroy methods check for null. Interstitial close results
 * are posted to the libGDX thread, while the boolean callbacks run directly on the UI thread.
 */
package com.mivevio.tebakgambar3;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.melleria.interfaces.IAndroid;
import com.melleria.interfaces.IBooleanCallback;
import com.melleria.interfaces.ICommercial;

public class Commercial implements ICommercial
{

    /**
     * These ids are passed to MobileAds.initialize and to the banner, interstitial and rewarded
     * video objects, and every reload reuses them.
     */
    private static final String APPLICATION_ID = "YOUR_ADMOB_APP_ID";
    private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String REWARDEDVIDEO_AD_UNIT_ID = "YOUR_REWARDEDVIDEO_AD_UNIT_ID";

    // ADS
    private InterstitialAd       interstitialAd;
    /**
     * Assigned only inside the setupAds runnable on the UI thread, and getAdsView returns this
     * same instance.
     */
    private AdView               bannerAd;
    private RewardedVideoAd      rewardedVideoAd;

    // ADS TEST ONLY SETTINGS
    private static final String AINOL_DEVICE_ID = "";
    /**
     * Device ids for test ads. getAdRequest adds each one only when it is not the empty string.
     */
    private static final String ASUS_DEVICE_ID = "";
    private static final String XIAOMI_DEVICE_ID = "YOUR_TEST_DEVICE_ID";
    private static final String SAMSUNG_DEVICE_ID = "";
    private static final String POLYMER_DEVICE_ID = "";

    /**
     * The activity whose UI thread runs every ad call in this class.
     */
    private Activity          activity;
    private IAndroid          android;

    /**
     * Only stores its arguments. No ad object exists until setupAds runs.
     */
    public Commercial( Activity activity, IAndroid android )
    {
        this.activity = activity;
        this.android = android;
    }

    @Override
    public void setupAds()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                // A smart banner sizes itself to the screen width. It starts VISIBLE even though
                // no ad has loaded yet.
                bannerAd = new AdView(activity);
                bannerAd.setVisibility(View.VISIBLE);
                bannerAd.setAdUnitId(BANNER_AD_UNIT_ID);
                bannerAd.setAdSize(AdSize.SMART_BANNER);
                bannerAd.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdLoaded() {
                        // The black background is applied only once an ad has loaded, so the view
                        // keeps its default background until then.
                        bannerAd.setBackgroundColor(Color.BLACK);
                    }
                });
                // Runs inline here, because runOnUiThread executes at once when the caller is
                // already on the UI thread.
                loadBannerAd();

                interstitialAd = new InterstitialAd(activity);
                interstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
                loadInterstitialAd();

                // Initialization comes before getRewardedVideoAdInstance. The banner and
                // interstitial loads above are started before it.
                MobileAds.initialize(activity, APPLICATION_ID);
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                loadRewardedVideo();
            }
        });
    }

    @Override
    public Object getAdsView()
    {
        // Returns null until the setupAds runnable has run, because the banner is only assigned
        // there.
        return bannerAd;
    }

    @Override
    public void showBannerAd()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                bannerAd.setVisibility( View.VISIBLE );
            }
        });
    }

    @Override
    public void hideBannerAd()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // INVISIBLE keeps the banner's layout space, so hiding it does not shift other
                // views. showBannerAd reverses this.
                bannerAd.setVisibility( View.INVISIBLE );
            }
        });
    }

    @Override
    public void refreshBannerAd()
    {
        // Requests a new ad into the same view with a freshly built AdRequest.
        loadBannerAd();
    }

    @Override
    public void showInterstitial(final Runnable then)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Every call sets its own listener, so a follow-up from an earlier call never
                // runs again.
                interstitialAd.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdClosed()
                    {
                        if( then != null )
                        {
                            // then is posted to the libGDX thread rather than run on the UI
                            // thread. A null then only skips this step and the reload still
                            // happens.
                            Gdx.app.postRunnable(then);
                        }
                        // Reloading on close keeps an interstitial loading for the next call to
                        // show.
                        loadInterstitialAd();
                    }
                });

                interstitialAd.show();
            }
        });
    }

    @Override
    public void hasInterstitial(final IBooleanCallback callback)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // isLoaded is read on the UI thread, and the answer is delivered there too, not on
                // the libGDX thread.
                callback.callback( interstitialAd.isLoaded() );
            }
        });
    }

    @Override
    public void hasRewardedVideo( final IBooleanCallback callback )
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Same as hasInterstitial: the callback runs on the UI thread with the rewarded
                // video's loaded state.
                callback.callback( rewardedVideoAd.isLoaded() );
            }
        });
    }

    @Override
    public void showRewardedVideo( final IBooleanCallback callback )
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // A null callback skips everything, including the load in the else branch below.
                if (callback != null)
                {
                    // Replaces any earlier listener, so only the most recent callback hears reward
                    // events.
                    rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void onRewardedVideoAdLoaded() {
                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                        }

                        @Override
                        public void onRewardedVideoStarted() {
                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                            // Closing always reports false, even after onRewarded has reported
                            // true, so a watched video can reach the callback twice. Both calls
                            // run on the UI thread.
                            callback.callback(false);
                        }

                        @Override
                        public void onRewarded(RewardItem rewardItem) {
                            callback.callback(true);
                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int i) {
                        }
                    });

                    if (rewardedVideoAd.isLoaded()) {
                        rewardedVideoAd.show();
                    } else {
                        // With no loaded video this only starts a load. Nothing is shown, and the
                        // callback stays silent until a later showRewardedVideo finds the video
                        // loaded.
                        loadRewardedVideo();
                    }
                }
            }
        });
    }

    @Override
    public void resumeRewardedVideo()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The null check lets lifecycle calls arrive before setupAds has created the
                // instance.
                if( rewardedVideoAd != null )
                {
                    rewardedVideoAd.resume( activity );
                }
            }
        });
    }

    @Override
    public void pauseRewardedVideo()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if( rewardedVideoAd != null )
                {
                    rewardedVideoAd.pause( activity );
                }
            }
        });
    }

    @Override
    public void destroyRewardedVideo()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if( rewardedVideoAd != null )
                {
                    rewardedVideoAd.destroy( activity );
                }
            }
        });
    }

    private void loadBannerAd()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Each load builds a new AdRequest, so the test-device settings apply to every
                // request.
                bannerAd.loadAd( getAdRequest() );
            }
        });
    }

    private void loadInterstitialAd()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd( getAdRequest() );
            }
        });
    }

    @Override
    public void loadRewardedVideo()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The rewarded video takes its ad-unit id with each load, not once at creation.
                rewardedVideoAd.loadAd( REWARDEDVIDEO_AD_UNIT_ID, getAdRequest() );
            }
        });
    }

    /**
     * Adds each of the five device-id constants as a test device when it is non-empty, in the
     * order written, then builds the request. A new request is built for every load.
     */
    private AdRequest getAdRequest()
    {
        AdRequest.Builder builder = new AdRequest.Builder();

        if( ! "".equals( XIAOMI_DEVICE_ID ) )
        {
            builder.addTestDevice( XIAOMI_DEVICE_ID );
        }

        if( ! "".equals( AINOL_DEVICE_ID ) )
        {
            builder.addTestDevice( AINOL_DEVICE_ID );
        }

        if( ! "".equals( ASUS_DEVICE_ID ) )
        {
            builder.addTestDevice( ASUS_DEVICE_ID );
        }

        if( ! "".equals( SAMSUNG_DEVICE_ID ) )
        {
            builder.addTestDevice( SAMSUNG_DEVICE_ID );
        }

        if( ! "".equals( POLYMER_DEVICE_ID ) )
        {
            builder.addTestDevice( POLYMER_DEVICE_ID );
        }

        return builder.build();
    }
}
