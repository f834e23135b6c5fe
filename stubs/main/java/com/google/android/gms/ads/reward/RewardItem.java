package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ad SDK's RewardItem (the ad service is not rebuilt here): the reward of a video
 * played to its end.
 */
public interface RewardItem {
}
