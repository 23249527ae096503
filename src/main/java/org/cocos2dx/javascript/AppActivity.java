/*
 * On creation, sets up AppsFlyerManager with this activity, then starts AdManager with the three
 * MAX unit ids, the flag true, the activity, the log flag, a new MAXADListener and
 * AppsFlyerManager's logEvent, the callback through which ad results become AppsFlyer events.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.javascript.analytics.AppsFlyerManager;
import org.cocos2dx.javascript.applovinmax.AdManager;
import org.cocos2dx.javascript.applovinmax.MAXADListener;

/**
 * Launcher. Starts AppsFlyer event sending and the ads; failed ad loads are tracked through
 * AppsFlyer.
 */
public class AppActivity extends Activity {
    private static final String MAX_BANNER_AD_UNIT_ID = "YOUR_MAX_BANNER_AD_UNIT_ID";
    private static final String MAX_INTERSTITIAL_AD_UNIT_ID = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID";
    private static final String MAX_REWARDED_AD_UNIT_ID = "YOUR_MAX_REWARDED_AD_UNIT_ID";
    /**
     * Passed to AdManager as its log flag; being a constant, it is true on every build.
     */
    private static final boolean ENABLE_AD_LOG = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppsFlyerManager.getInstance().init(this);
        AdManager.getInstance().init(MAX_BANNER_AD_UNIT_ID, true, MAX_INTERSTITIAL_AD_UNIT_ID, MAX_REWARDED_AD_UNIT_ID,
                this, ENABLE_AD_LOG, new MAXADListener(), AppsFlyerManager.getInstance()::logEvent);
    }
}
