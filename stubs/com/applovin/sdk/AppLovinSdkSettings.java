// Stand-in for the AppLovin SDK settings: logs the verbose flag.
package com.applovin.sdk;

import android.util.Log;

public class AppLovinSdkSettings {
    /**
     * Only logs; the real setting turns the SDK's verbose logging on or off.
     */
    public void setVerboseLogging(boolean verboseLogging) {
        Log.i(AppLovinSdk.TAG, "setVerboseLogging: " + verboseLogging);
    }
}
