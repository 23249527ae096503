// Stand-in for the AppLovin SDK settings: keeps the verbose flag and logs it.
package com.applovin.sdk;

import android.util.Log;

public class AppLovinSdkSettings {
    private boolean verboseLogging;

    public void setVerboseLogging(boolean verboseLogging) {
        Log.i(AppLovinSdk.TAG, "setVerboseLogging: " + verboseLogging);
        this.verboseLogging = verboseLogging;
    }
}
