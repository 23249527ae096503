/*
 * Wraps a MAX interstitial for one unit id. It loads on construction and shows only when the SDK
 * reports ready. On hide, it reports to the IAdStateListener as "InterstitialAd" with isComplete
 * always true. The AdDecorator base supplies the other SDK listener methods.
 */
package org.cocos2dx.javascript.applovinmax;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAdDecorator extends AdDecorator {
    private MaxInterstitialAd interstitialAd;

    public static final String adType = "InterstitialAd";
    public InterstitialAdDecorator(String unit, Activity activity, IAdStateListener stateListener) {
        super(unit, activity, stateListener);

        interstitialAd = new MaxInterstitialAd(unit, activity);
        interstitialAd.setListener(this);
        load();
    }

    @Override
    public void load(){
        // The state listener is told before the request, which is the reverse of the banner's
        // order.
        adStateListener.loadAd(getAdType(), adUnitId);
        interstitialAd.loadAd();
    }

    @Override
    public boolean isReady(){
        return interstitialAd.isReady();
    }

    @Override
    public void show(){
        // With nothing loaded, the call is dropped rather than queued.
        if(isReady()){
            interstitialAd.showAd();
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        super.onAdHidden(maxAd);
        adStateListener.onAdHidden(getAdType(), maxAd.getAdUnitId(), true);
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
