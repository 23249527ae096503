// Stand-in for the AppLovin MAX interstitial: see FullscreenAd.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        // The activity is ignored here; the real ad shows on it.
        super("MaxInterstitialAd", adUnitId);
    }
}
