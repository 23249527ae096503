/*
 * Singleton that drives AppLovin MAX banner, interstitial and rewarded ads and reports their state
 * to the game's IAdListener. init stores the unit ids, visibility and listeners, builds the
 * internal IAdStateListener, then configures and initializes the SDK with this object as the
 * callback. onSdkInitialized creates the decorators, marks the manager ready and applies the
 * requested banner visibility. Each decorator reports through the state listener, which maps the
 * adType tag onto per-format IAdListener calls and, if present, a tracking event for load
 * failures. The show methods also send AppsFlyer events.
 */
package org.cocos2dx.javascript.applovinmax;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.analytics.AppsFlyerManager;

public class AdManager implements AppLovinSdk.SdkInitializationListener {
    private static final String TAG = "AdManager";
    private static AdManager adManager = new AdManager();
    /**
     * Set only in onSdkInitialized. The interstitial and rewarded methods check it because their
     * decorators stay null until then.
     */
    private boolean isInited = false;
    public String bannerAdUnitId;
    public String interstitialAdUnitId;
    public String rewardedAdUnitId;
    /**
     * Requested banner visibility. It may be set before the SDK is ready and is applied once
     * onSdkInitialized runs.
     */
    private boolean bannerVisible;
    private boolean enableLog = false;
    private Activity activity;
    private IAdListener adListener;
    private ITrackEventListener trackEventListener;
    private IAdStateListener adStateListener;

    private BannerAdDecorator bannerAdDecorator;
    private InterstitialAdDecorator interstitialAdDecorator;
    private RewardedAdDecorator rewardedAdDecorator;

    public static AdManager getInstance() {
        return adManager;
    }

    /**
     * Overload with no tracking listener; passing null makes onAdLoadFailed skip the track call.
     */
    public void init(String bannerAdUnitId, boolean bannerVisible, String interstitialAdUnitId, String rewardedAdUnitId, Activity activity, boolean enableLog, IAdListener adListener) {
        init(bannerAdUnitId, bannerVisible, interstitialAdUnitId, rewardedAdUnitId, activity, enableLog, adListener, null);
    }

    public void init(String bannerAdUnitId, boolean bannerVisible, String interstitialAdUnitId, String rewardedAdUnitId, Activity activity, boolean enableLog, IAdListener adListener, ITrackEventListener trackEventListener) {
        this.bannerAdUnitId = bannerAdUnitId;
        this.bannerVisible = bannerVisible;
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.activity = activity;
        this.enableLog = enableLog;
        this.adListener = adListener;
        this.trackEventListener = trackEventListener;
        // Must be built before any decorator exists, because the AdDecorator constructor calls
        // onAdCreated on this listener straight away.
        adStateListener = createAdStateListener();


        AppLovinSdk.getInstance(activity).getSettings().setVerboseLogging(enableLog);
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        // Completion arrives in onSdkInitialized on this object; no decorator exists before that.
        AppLovinSdk.initializeSdk(activity, this);
    }

    /**
     * Uses the activity stored by init, so call it after init.
     */
    public void setUserIdentifier(String identifier) {
        AppLovinSdk.getInstance(activity).setUserIdentifier(identifier);
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Log.i(TAG, "onSdkInitialized: ");
        // AppLovin SDK is initialized, create the ad decorators
        if (enableLog) {
            Log.i(TAG, "init: bannerAdUnitId is " + bannerAdUnitId + " interstitialAdUnitId is " + interstitialAdUnitId + " rewardedAdUnitId is " + rewardedAdUnitId);
        }

        // A banner is created only for a non-null, non-empty id, while interstitial and rewarded
        // decorators are always created with whatever ids init received.
        if (bannerAdUnitId != null && !bannerAdUnitId.equals("")) {
            bannerAdDecorator = new BannerAdDecorator(bannerAdUnitId, activity, adStateListener);
        }
        interstitialAdDecorator = new InterstitialAdDecorator(interstitialAdUnitId, activity, adStateListener);
        rewardedAdDecorator = new RewardedAdDecorator(rewardedAdUnitId, activity, adStateListener);
        // Set only after the decorators are assigned, so the readiness and show methods that check
        // it always find their decorator.
        isInited = true;
        if (bannerVisible) {
            showBannerAd();
        } else {
            hideBannerAd();
        }
    }

    /**
     * Before SDK initialization this only records the flag, and onSdkInitialized then shows the
     * banner; hideBannerAd works the same way.
     */
    public void showBannerAd() {
        bannerVisible = true;
        Log.i(TAG, "showBannerAd: " + (bannerAdDecorator != null));
        if (bannerAdDecorator != null) {
            bannerAdDecorator.show();
        }
    }

    public void hideBannerAd() {
        bannerVisible = false;
        Log.i(TAG, "hideBannerAd: " + (bannerAdDecorator != null));
        if (bannerAdDecorator != null) {
            bannerAdDecorator.hide();
        }
    }

    /**
     * Returns false before SDK initialization instead of touching the still-null decorator.
     */
    public boolean isInterstitialAdReady() {
        return isInited ? interstitialAdDecorator.isReady() : false;
    }

    /**
     * Once initialized, the ad_inter event is sent on every call; isReady is not checked here.
     */
    public void showInterstitialAd() {
        if (isInited) {
            interstitialAdDecorator.show();
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("inter_palcement", interstitialAdUnitId);
            AppsFlyerManager.getInstance().logEvent("ad_inter", eventValue);
        }
    }

    public boolean isRewardedAdReady() {
        return isInited ? rewardedAdDecorator.isReady() : false;
    }

    /**
     * Same pattern as showInterstitialAd: show the ad, then log ad_video with the rewarded unit
     * id.
     */
    public void showRewardedAd() {
        if (isInited) {
            rewardedAdDecorator.show();
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("video_palcement", rewardedAdUnitId);
            AppsFlyerManager.getInstance().logEvent("ad_video", eventValue);
        }
    }

    /**
     * Each decorator tags its callbacks with its own adType constant. The switches below compare
     * against those constants, and an adType matching no case is ignored.
     */
    private IAdStateListener createAdStateListener() {
        return new IAdStateListener() {
            @Override
            public void onAdCreated(String adType, String adUnitId) {
                if (enableLog) {
                    Log.i(TAG, "onAdCreated: adType = " + adType + " adUnitId = " + adUnitId);
                }
            }

            @Override
            public void loadAd(String adType, String adUnitId) {
                if (enableLog) {
                    Log.i(TAG, "loadAd: adType = " + adType + " adUnitId = " + adUnitId);
                }
            }

            @Override
            public void onAdLoaded(String adType, String adUnitId) {
                if (enableLog) {
                    Log.i(TAG, "onAdLoaded: adType = " + adType + " adUnitId = " + adUnitId);
                }
                // Each format gets its own IAdListener load-state callback; here true means
                // loaded.
                switch (adType) {
                    case BannerAdDecorator.adType:
                        adListener.onBannerAdLoadState(true);
                        break;
                    case InterstitialAdDecorator.adType:
                        adListener.onInterstitialAdLoadState(true);
                        break;
                    case RewardedAdDecorator.adType:
                        adListener.onRewardedAdLoadState(true);
                        break;
                }
            }

            @Override
            public void onAdLoadFailed(String adType, String adUnitId, int errorCode) {
                if (enableLog) {
                    Log.i(TAG, "onAdLoadFailed: adType = " + adType + " adUnitId = " + adUnitId + " errorCode is " + errorCode);
                }
                // Mirrors onAdLoaded but reports false, since the decorator's own retry logic runs
                // after this callback.
                switch (adType) {
                    case BannerAdDecorator.adType:
                        adListener.onBannerAdLoadState(false);
                        break;
                    case InterstitialAdDecorator.adType:
                        adListener.onInterstitialAdLoadState(false);
                        break;
                    case RewardedAdDecorator.adType:
                        adListener.onRewardedAdLoadState(false);
                        break;
                }
                // Runs only when the eight-argument init was given a trackEventListener.
                if (trackEventListener != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("adUnitId", adUnitId);
                    params.put("errorCode", errorCode);
                    trackEventListener.track("adLoadFailed", params);
                }
            }

            @Override
            public void onAdDisplayed(String adType, String adUnitId) {
                if (enableLog) {
                    Log.i(TAG, "onAdDisplayed: adType = " + adType + " adUnitId = " + adUnitId);
                }
                // Banners have no case here, so banner display events never reach adListener.
                switch (adType) {
                    case InterstitialAdDecorator.adType:
                        adListener.onInterstitialAdDisplay();
                        break;
                    case RewardedAdDecorator.adType:
                        adListener.onRewardedAdDisplay();
                        break;
                }
            }

            @Override
            public void onAdDisplayFailed(String adType, String adUnitId, int errorCode) {
                // Only logs the failure: AdDecorator.onAdDisplayFailed already calls load() after
                // reporting it here.
                if (enableLog) {
                    Log.i(TAG, "onAdDisplayFailed: adType = " + adType + " adUnitId = " + adUnitId + " errorCode is " + errorCode);
                }

            }

            @Override
            public void onAdHidden(String adType, String adUnitId, boolean isWatchCompleted) {
                if (enableLog) {
                    Log.d("Max", "onAdHidden: adType = " + adType + " adUnitId = " + adUnitId + " isWatchCompleted " + isWatchCompleted);
                }
                // isWatchCompleted is passed on only for rewarded ads; the interstitial callback
                // takes no argument.
                switch (adType) {
                    case InterstitialAdDecorator.adType:
                        adListener.onInterstitialAdHidden();
                        break;
                    case RewardedAdDecorator.adType:
                        adListener.onRewardedAdHidden(isWatchCompleted);
                        break;
                }
            }

            @Override
            public void onAdClicked(String adType, String adUnitId) {
                if (enableLog) {
                    Log.i(TAG, "onAdClicked: adType = " + adType + " adUnitId = " + adUnitId);
                }
            }

            @Override
            public void onRewardedAdStart(String adUnitId) {
                if (enableLog) {
                    Log.i(TAG, "onRewardedAdStart: adUnitId = " + adUnitId);
                }
            }

            @Override
            public void onRewardedAdComplete(String adUnitId) {
                if (enableLog) {
                    Log.i(TAG, "onRewardedAdComplete: adUnitId = " + adUnitId);
                }
                // Completion and reward reach adListener as separate calls: this one and
                // onUserRewarded below. Neither needs an adType switch.
                adListener.onRewardedAdComplete();
            }

            @Override
            public void onRewardedAdReward(String adUnitId) {
                if (enableLog) {
                    Log.i(TAG, "onRewardedAdReward: adUnitId = " + adUnitId);
                }
                adListener.onUserRewarded();
            }
        };
    }
}
