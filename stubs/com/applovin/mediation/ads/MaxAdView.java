// Stand-in for the AppLovin MAX banner view (the ad service cannot be reached here): a plain grey
// strip that loads as FullscreenAd describes and logs auto refresh starting and stopping.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {
    private static final String TAG = "MaxAdView";
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.LTGRAY);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        FullscreenAd.answerLoad(TAG, adUnitId, listener, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Only logs here; the real banner starts or stops reloading itself on a timer.
     */
    public void startAutoRefresh() {
        Log.i(TAG, "startAutoRefresh: " + adUnitId);
    }

    public void stopAutoRefresh() {
        Log.i(TAG, "stopAutoRefresh: " + adUnitId);
    }
}
