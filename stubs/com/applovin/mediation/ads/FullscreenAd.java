// Part of the AppLovin MAX stand-in (the ad service cannot be reached here): answers loads and shows
// of full-screen ads as the service would, on the main thread, after the call has returned.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd<L extends MaxAdListener> {
    /** The error code this stand-in reports for a unit id that no ad can fill. */
    static final int NO_FILL = 204;

    protected final String tag;
    protected final String adUnitId;
    protected L listener;
    private boolean ready;

    FullscreenAd(String tag, String adUnitId) {
        this.tag = tag;
        this.adUnitId = adUnitId;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static MaxAd ad(final String adUnitId) {
        return new MaxAd() {
            @Override
            public String getAdUnitId() {
                return adUnitId;
            }
        };
    }

    /** A non-empty unit id is filled; an empty or null one fails with NO_FILL. */
    static void answerLoad(final String tag, final String adUnitId, final MaxAdListener listener, final Runnable whenLoaded) {
        Log.i(tag, "loadAd: " + adUnitId);
        post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    Log.i(tag, "onAdLoadFailed: " + adUnitId + " errorCode " + NO_FILL);
                    listener.onAdLoadFailed(adUnitId, NO_FILL);
                } else {
                    whenLoaded.run();
                    Log.i(tag, "onAdLoaded: " + adUnitId);
                    listener.onAdLoaded(ad(adUnitId));
                }
            }
        });
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        answerLoad(tag, adUnitId, listener, new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** A ready ad is used up: it is displayed, then hidden when the user closes it. */
    public void showAd() {
        Log.i(tag, "showAd: " + adUnitId + " ready " + ready);
        if (!ready) {
            return;
        }
        ready = false;
        // Display and hiding come in one task here, with no one to close the ad; the real SDK
        // calls onAdHidden only when the user dismisses it.
        post(new Runnable() {
            @Override
            public void run() {
                MaxAd ad = ad(adUnitId);
                Log.i(tag, "onAdDisplayed: " + adUnitId);
                listener.onAdDisplayed(ad);
                whileShown(ad);
                Log.i(tag, "onAdHidden: " + adUnitId);
                listener.onAdHidden(ad);
            }
        });
    }

    /** What happens between display and hiding. */
    protected void whileShown(MaxAd ad) {
    }
}
