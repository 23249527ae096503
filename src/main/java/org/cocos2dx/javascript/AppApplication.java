/*
 * Calls AppsFlyerManager.install with the application from Application.onCreate, which Android
 * runs before any activity of the process is created.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import org.cocos2dx.javascript.analytics.AppsFlyerManager;

/**
 * Installs AppsFlyer once a process, before anything reads AppsFlyerManager.getAFStatus.
 */
public class AppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppsFlyerManager.getInstance().install(this);
    }
}
