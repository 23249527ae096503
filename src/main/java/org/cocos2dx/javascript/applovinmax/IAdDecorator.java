package org.cocos2dx.javascript.applovinmax;

/**
 * Implemented by the banner, interstitial and rewarded decorators.
 */
public interface IAdDecorator
{
    /// Load ad;
    void load();
    /// Delay load;
    void delayLoad(long delayTime);
    /// Is loop invoke load;
    boolean isNeedRetry();
    /// Ad is ready
    boolean isReady();
    /// Show ad;
    void show();
    /// Get adType for RewardAd or InterAd;
    String getAdType();
}
