package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's AdListener (the ad service is not rebuilt here): what an ad tells the app.
 */
public abstract class AdListener {
    /**
     * The SDK's AdListener also has onAdFailedToLoad and onAdOpened; only these two exist here.
     */
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
