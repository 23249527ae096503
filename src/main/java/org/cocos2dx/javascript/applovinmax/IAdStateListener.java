/*
 * Receives ad lifecycle events from the decorators, each tagged with the ad type string and unit
 * id; the last three methods serve rewarded ads only.
 */
package org.cocos2dx.javascript.applovinmax;

public interface IAdStateListener {
    void loadAd(String adType, String unit);

    void onAdCreated(String adType, String unit);
    void onAdLoaded(String adType, String adUnitId);
    void onAdLoadFailed(String adType, String adUnitId, int errorCode);
    /**
     * Banner and interstitial pass true here; the rewarded decorator passes whether a reward was
     * granted.
     */
    void onAdHidden(String adType, String adUnitId, boolean isComplete);
    void onAdDisplayed(String adType, String adUnitId);
    void onAdDisplayFailed(String adType, String adUnitId, int errorCode);
    void onAdClicked(String adType, String adUnitId);

    // 激励广告的回调
    void onRewardedAdStart(String adUnitId);
    void onRewardedAdComplete(String adUnitId);
    void onRewardedAdReward(String adUnitId);
}
