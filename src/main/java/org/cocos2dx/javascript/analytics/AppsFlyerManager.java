/*
 * Singleton around the AppsFlyer SDK that starts tracking, keeps the install's organic status and
 * sends ad-view and custom events. install creates the StorageCache and registers a conversion
 * listener that writes afStatus as 1 (organic) or 0. getAFStatus later reads that value back
 * through the same StorageCache. init supplies the Context that logADEvent and logEvent pass to
 * trackEvent, so it must run before them. Likewise, install must run before getAFStatus, because
 * storageUtil is only assigned there.
 */
package org.cocos2dx.javascript.analytics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.JSBConst;
import org.cocos2dx.javascript.util.StorageCache;

public class AppsFlyerManager {
    private static String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    private static String TAG = "AppsFlyerManager";
    /**
     * Cached status where -1 means unknown; getAFStatus keeps re-reading storage while the stored
     * value is still missing (-1).
     */
    private static int afStatus = -1;
    /**
     * View counts per adType#adUnit pair, held only in memory, so every count starts again at 1 in
     * a new process.
     */
    private static Map<String, Integer> adInfo = new HashMap<String, Integer>();

    private Context mainContext;
    private StorageCache storageUtil;

    /**
     * Holder class: the JVM creates the single instance when getInstance first touches
     * InstanceHolder.
     */
    private static class InstanceHolder {
        private static AppsFlyerManager instance = new AppsFlyerManager();
    }

    public static AppsFlyerManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        this.mainContext = context;
    }

    public void install(Application app) {
        storageUtil = new StorageCache(app, TAG);
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                Log.d(TAG, "afdata=" + conversionData.toString());
                // A missing af_status gives null, and any value other than exactly "Organic" (null
                // included) is stored as 0.
                String af_status = conversionData.get("af_status");
                if ("Organic".equals(af_status)) {
                    storageUtil.setInt("afStatus", 1);
                }else {
                    storageUtil.setInt("afStatus", 0);
                }
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                Log.d(TAG, "onAppOpenAttribution");
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(TAG, "onAttributionFailure");
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.d(TAG, "onInstallConversionFailure");
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }
        };

        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, app.getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(app);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(app, "AppStart", eventValue);
    }

    /**
     * Reaches storageUtil through the singleton, so it relies on install having run first.
     */
    public static int getAFStatus() {
        if (afStatus == -1) {
            afStatus = getInstance().storageUtil.getInt("afStatus", -1);
        }
        Log.d("WithDraw", "afstatus=" + afStatus);
        return afStatus;
    }

    public void logADEvent(String adType, String adUnit) {
        // Example: adType "2" and adUnit "x" give key "2#x". The third such call sends total 3
        // under event af_ad_view_IN, because "2" equals JSBConst.AD_IN.
        String keyEvent = adType + "#" + adUnit;
        if (adInfo.containsKey(keyEvent)) {
            adInfo.put(keyEvent, adInfo.get(keyEvent) + 1);
        }else {
            adInfo.put(keyEvent, 1);
        }
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_adrev_ad_type", adType);
        eventValue.put("AD", adUnit);
        eventValue.put("total", adInfo.get(keyEvent));
        String typeSuffix = "_RW";
        if (JSBConst.AD_IN.equals(adType)) {
            typeSuffix = "_IN";
        }
        AppsFlyerLib.getInstance().trackEvent(mainContext, "af_ad_view" + typeSuffix, eventValue);
    }

    public void logEvent(String name, Map<String, Object> values) {
        Log.d(TAG, "logEvent eventName=" + name + " values=" + values.toString());
        AppsFlyerLib.getInstance().trackEvent(mainContext, name, values);
    }
}
