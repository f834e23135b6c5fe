/*
 * Ad operations reached through Vdx.vcommercial: banners, interstitials taking a Runnable named
 * onClosed, and rewarded videos. Their availability and outcomes arrive asynchronously through
 * IBooleanCallback.
 */
package com.melleria.interfaces;

public interface ICommercial {
    public void setupAds();

    public Object getAdsView();

    public void showBannerAd();

    public void hideBannerAd();

    public void refreshBannerAd();

    public void showInterstitial(final Runnable onClosed);

    public void hasInterstitial(final IBooleanCallback callback);

    public void hasRewardedVideo(final IBooleanCallback callback);

    public void showRewardedVideo(final IBooleanCallback callback);

    public void loadRewardedVideo();

    public void destroyRewardedVideo();

    public void pauseRewardedVideo();

    public void resumeRewardedVideo();
}
