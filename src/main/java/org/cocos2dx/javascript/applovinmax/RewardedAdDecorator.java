/*
 * Wraps a MAX rewarded ad for one unit id and reports its lifecycle to the IAdStateListener under
 * "RewardedAd". It loads on construction and shows only when ready. isWatchCompleted is reset on
 * each display and set when the SDK grants a reward, so the hide report tells whether that showing
 * earned one. Video start, completion and reward are forwarded by unit id.
 */
package org.cocos2dx.javascript.applovinmax;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class RewardedAdDecorator extends AdDecorator implements MaxRewardedAdListener {

    private MaxRewardedAd rewardedAd;
    private boolean isWatchCompleted = false;
    public static final String adType = "RewardedAd";
    public RewardedAdDecorator(String unit, Activity activity, IAdStateListener stateListener) {
        super(unit, activity, stateListener);

        // getInstance hands out one shared instance per unit id, so setting the listener here
        // replaces any listener set on that unit before.
        rewardedAd = MaxRewardedAd.getInstance(unit, activity);
        rewardedAd.setListener(this);
        load();
    }

    @Override
    public  void load(){
        adStateListener.loadAd(getAdType(), adUnitId);
        rewardedAd.loadAd();
    }

    @Override
    public boolean isReady(){
        return rewardedAd.isReady();
    }

    @Override
    public void show(){
        if(isReady()){
            rewardedAd.showAd();
        }
    }


    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        super.onAdDisplayed(maxAd);
        // Reset on each display, so a reward from an earlier showing cannot carry into this one's
        // hide report.
        isWatchCompleted = false;
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        super.onAdHidden(maxAd);
        // Closing before onUserRewarded reports false; closing after it reports true.
        adStateListener.onAdHidden(getAdType(), adUnitId, isWatchCompleted);
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
        adStateListener.onRewardedAdStart(maxAd.getAdUnitId());
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        adStateListener.onRewardedAdComplete(maxAd.getAdUnitId());
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        isWatchCompleted = true;
        adStateListener.onRewardedAdReward(maxAd.getAdUnitId());
    }

    @Override
    public String getAdType(){
        return adType;
    }

    @Override
    public boolean isNeedRetry(){
        return true;
    }
}
