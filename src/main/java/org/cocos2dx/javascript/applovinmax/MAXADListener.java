/*
 * Implements IAdListener by logging each event. Interstitial close and rewarded hide are forwarded
 * to the game's JavaScript side, and an AppsFlyer event is logged with the ad unit id. Only the
 * banner load state is kept, and getBannerState reads it. evalCallbackString builds a call to
 * window['SDKCallback'] and posts it to the GL thread, where the Cocos2d-x JavaScript engine runs.
 */
package org.cocos2dx.javascript.applovinmax;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.JSBConst;
import org.cocos2dx.javascript.analytics.AppsFlyerManager;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MAXADListener implements  IAdListener {
    private static final String TAG = "MAX";

    /**
     * Last reported banner load result; false until onBannerAdLoadState is first called.
     */
    private boolean bannerLoadState = false;

    @Override
    public void onBannerAdLoadState(boolean status) {
        Log.d(TAG, "onBannerAdLoadState: "+status);
        bannerLoadState = status;
    }

    @Override
    public void onInterstitialAdLoadState(boolean status) {
        Log.d(TAG, "onInterstitialAdLoadState: "+status);
    }

    @Override
    public void onRewardedAdLoadState(boolean status) {
        Log.d(TAG, "onRewardedAdLoadState: "+status);
    }

    /**
     * The Interstitial Ad has been shown.
     */
    @Override
    public void onInterstitialAdDisplay() {
        Log.i(TAG, "onInterstitialAdDisplay: ");
    }

    /**
     * The Interstitial Ad has been hidden.
     */
    @Override
    public void onInterstitialAdHidden() {
        Log.i(TAG, "onInterstitialAdHidden: ");

        Map<String, Object> value = new HashMap<>();
        value.put("inter_palcement",AdManager.getInstance().interstitialAdUnitId);
        AppsFlyerManager.getInstance().logEvent("ad_init",value);

        // With an empty key and true as the value, the script becomes
        // window['SDKCallback']({method:'<close constant>', key:'', param:'true'}).
        evalCallbackString(JSBConst.AD_INTERSTITIAL_CLOSE_CALLBACK, "", true);


    }


    /**
     * The Rewarded Ad has been shown.
     */
    @Override
    public void onRewardedAdDisplay() {
        Log.i(TAG, "onRewardedAdDisplay: ");
    }

    /**
     * The user has watched the entire video for the Rewarded Ad.
     */
    @Override
    public void onRewardedAdComplete() {
        Log.d(TAG, "onRewardedAdComplete: ");
    }

    /**
     * The Rewarded Ad has been hidden.
     *
     * @param isComplete whether the user earned the reward
     */
    @Override
    public void onRewardedAdHidden(boolean isComplete) {
        Log.d(TAG, "onRewardedAdHidden: "+isComplete);
        // isComplete reaches JavaScript as the text 'true' or 'false'; the callback is posted
        // before the analytics event is logged.
        evalCallbackString(JSBConst.AD_REWARD_REWARDED_CALLBACK, "", isComplete);

        Map<String, Object> value = new HashMap<>();
        value.put("video_palcement",AdManager.getInstance().rewardedAdUnitId);
        AppsFlyerManager.getInstance().logEvent("ad_total",value);

    }

    /**
     * The user has earned a reward.
     */
    @Override
    public void onUserRewarded() {
        Log.d(TAG, "onUserRewarded: ");
    }


    public boolean getBannerState(){
        return bannerLoadState;
    }

    /**
     * value is turned into text by concatenation, so param is always a quoted string in
     * JavaScript: 5 becomes '5' and null becomes 'null'. The script runs later on the GL thread,
     * after this method has posted it.
     */
    public static <T> void evalCallbackString(final String method, final String key, final T value) {
        Log.d("Cocos2d-JSB", "method: " + method + " key: " + key + " value: " + value);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window['SDKCallback']({method:'" + method + "', key:'" + key + "', param:'" + value + "'})");
            }
        });
    }

}
