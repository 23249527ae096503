/*
 * Callbacks for load state, display, hide and reward events of banner, interstitial and rewarded
 * ads; load-state methods carry a success flag.
 */
package org.cocos2dx.javascript.applovinmax;

public interface IAdListener {

    void onBannerAdLoadState(boolean status);

    void onInterstitialAdLoadState(boolean status);

    void onRewardedAdLoadState(boolean status);

    void onInterstitialAdDisplay();

    void onInterstitialAdHidden();

    void onRewardedAdDisplay();

    void onRewardedAdComplete();

    void onRewardedAdHidden(boolean isComplete);

    void onUserRewarded();
}
