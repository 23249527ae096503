/*
 * Runs the app under Robolectric with the stub AppLovin and Cocos2d-x classes. Building
 * AppActivity also creates AppApplication from the manifest. The stubs answer SDK start-up, loads
 * and shows as tasks on the main looper, so each test idles that looper before checking. Results
 * are read from what the stubs log to ShadowLog (loadAd lines, evalString scripts) and from the
 * request files AppsFlyer writes to its offline cache. All tests share the AdManager singleton
 * held in ads.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.cocos2dx.javascript.analytics.AppsFlyerManager;
import org.cocos2dx.javascript.applovinmax.AdDecorator;
import org.cocos2dx.javascript.applovinmax.AdManager;
import org.cocos2dx.javascript.applovinmax.BannerAdDecorator;
import org.cocos2dx.javascript.applovinmax.IAdStateListener;
import org.cocos2dx.javascript.util.StorageCache;
import org.cocos2dx.javascript.util.Utils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Ads and AppsFlyer as the app runs them, AppApplication and AppActivity from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;
    private final AdManager ads = AdManager.getInstance();

    @Before
    public void start() {
        // setup() runs create, start and resume; idling then runs the posted SDK-initialized
        // callback and the load answers it sets off, so every test begins with the ads loaded.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    @Test
    public void startShowsTheBannerAtTheBottomAndLoadsBothFullScreenAds() throws Exception {
        View banner = banner();
        assertTrue(banner instanceof MaxAdView);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(ads.isInterstitialAdReady());
        assertTrue(ads.isRewardedAdReady());
        afEvent("AppStart");
        assertEquals("1.0.0", Utils.getVersionName(activity, "none"));
    }

    @Test
    public void bannerHidesAndShowsAgain() throws Exception {
        View banner = banner();
        ads.hideBannerAd();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        ads.showBannerAd();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The game thread asks for hide, then show, before the UI thread has run either.
        Thread game = new Thread(() -> {
            ads.hideBannerAd();
            ads.showBannerAd();
        });
        game.start();
        game.join();
        idle();
        // VISIBLE shows that the UI thread ran the two requests in the order the game thread made
        // them; had the hide run last, the banner would be GONE.
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void closedInterstitialCallsTheScriptAndLoadsANewOne() throws Exception {
        ads.showInterstitialAd();
        // Not ready at once: the show uses up the loaded ad before any posted task runs.
        assertFalse(ads.isInterstitialAdReady());
        // One idle runs display, hiding, the script posted for the GL thread and the answer to the
        // reload, which is why the ad is ready again below.
        idle();
        assertTrue(script().contains("{method:'InterstitialClose', key:'', param:'true'}"));
        afEvent("ad_inter", "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID");
        afEvent("ad_init", "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID");
        assertTrue(ads.isInterstitialAdReady());
    }

    @Test
    public void rewardedTellsTheScriptWhetherThatShowingRewarded() throws Exception {
        ads.showRewardedAd();
        idle();
        assertTrue(script().contains("{method:'rewardComplete', key:'', param:'true'}"));
        afEvent("ad_video", "YOUR_MAX_REWARDED_AD_UNIT_ID");
        afEvent("ad_total", "YOUR_MAX_REWARDED_AD_UNIT_ID");
        assertTrue(ads.isRewardedAdReady());

        // The user closes the next showing before the reward.
        ShadowLog.clear();
        AdDecorator rewarded = decorator("rewardedAdDecorator");
        // A lambda fits because MaxAd here has the single method getAdUnitId.
        MaxAd ad = () -> "YOUR_MAX_REWARDED_AD_UNIT_ID";
        // Called directly, so no onUserRewarded comes between display and hiding, unlike a showing
        // through the stub, which always rewards.
        rewarded.onAdDisplayed(ad);
        rewarded.onAdHidden(ad);
        idle();
        assertTrue(script().contains("{method:'rewardComplete', key:'', param:'false'}"));
    }

    @Test
    public void failedLoadsAreReportedAndRetriedAfterGrowingDelays() throws Exception {
        // Empty unit ids make every stub load fail with error 204; onSdkInitialized is then called
        // by hand to start the three ads again with those ids.
        ads.bannerAdUnitId = "";
        ads.interstitialAdUnitId = "";
        ads.rewardedAdUnitId = "";
        ShadowLog.clear();
        ads.onSdkInitialized(null);
        idle();
        assertTrue(logs("MAX").contains("onInterstitialAdLoadState: false"));
        // The parts carry backslashed quotes because the event values sit in the cached request as
        // a JSON string nested inside the JSON.
        afEvent("adLoadFailed", "\\\"adUnitId\\\":\\\"\\\"", "\\\"errorCode\\\":204");
        // The first retry comes at once, then after 2, 4 and 6 s; the count then wraps to 0.
        assertLoadsAfter(0, 2);
        assertLoadsAfter(1999, 2);
        assertLoadsAfter(1, 3);
        assertLoadsAfter(3999, 3);
        assertLoadsAfter(1, 4);
        assertLoadsAfter(5999, 4);
        // Loads run at 0 s (the first try and the immediate retry), then at 2, 6 and 12 s; the 12
        // s retry fails, the count wraps, and its zero-delay retry runs in the same idle, so the
        // total jumps from 4 to 6.
        assertLoadsAfter(1, 6);

        // Every method of this listener does nothing, so the new decorator reports to no one.
        IAdStateListener quiet = (IAdStateListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IAdStateListener.class}, (proxy, method, args) -> null);
        BannerAdDecorator banner = new BannerAdDecorator("", activity, quiet);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Still one banner load after 20 s, so a failed banner load is not retried on a timer the
        // way the interstitial is.
        assertEquals(1, loads("MaxAdView"));
        banner.onAdDisplayFailed(() -> "", 1);
        // Counted without idling: a display failure calls loadAd on the spot, and the stub logs
        // loadAd before it posts its answer.
        assertEquals(2, loads("MaxAdView"));
    }

    @Test
    public void userIdentifierReachesTheAdSdk() {
        ads.setUserIdentifier("player-42");
        // No idling: the stub logs on the calling thread, so AdManager passes the identifier
        // straight through to the SDK.
        assertTrue(logs("AppLovinSdk").contains("setUserIdentifier: player-42"));
    }

    @Test
    public void organicAttributionStoresOneAndAnyOtherZero() throws Exception {
        AppsFlyerConversionListener listener = null;
        // Finds the conversion listener that AppsFlyerManager registered by reading AppsFlyerLib's
        // static field of that type; if several fields match, the last one wins.
        for (Field field : AppsFlyerLib.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == AppsFlyerConversionListener.class) {
                field.setAccessible(true);
                listener = (AppsFlyerConversionListener) field.get(null);
            }
        }
        // Opens the same store name that AppsFlyerManager writes to, so it sees what the listener
        // saves under afStatus.
        StorageCache stored = new StorageCache(activity, "AppsFlyerManager");
        // -1 before any conversion data has arrived.
        assertEquals(-1, AppsFlyerManager.getAFStatus());
        listener.onInstallConversionDataLoaded(Collections.singletonMap("af_status", "Non-organic"));
        // Any status other than Organic, here Non-organic, is stored as 0.
        assertEquals(0, stored.getInt("afStatus", -1));
        listener.onInstallConversionDataLoaded(Collections.singletonMap("af_status", "Organic"));
        assertEquals(1, stored.getInt("afStatus", -1));
        assertEquals(1, AppsFlyerManager.getAFStatus());
    }

    @Test
    public void adViewsAreCountedPerTypeAndUnit() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Three views of type 1 on unit-rw must leave an af_ad_view_RW event with total 3; one
            // view of type 2 on unit-in gives af_ad_view_IN with total 1.
            AppsFlyerManager.getInstance().logADEvent("1", "unit-rw");
        }
        AppsFlyerManager.getInstance().logADEvent("2", "unit-in");
        afEvent("af_ad_view_RW", "unit-rw", "\\\"total\\\":3");
        afEvent("af_ad_view_IN", "unit-in", "\\\"total\\\":1");
    }

    /** The banner is the last view added to the activity's content. */
    private View banner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static void idle() {
        // Runs only the tasks that are due now; delayed ones wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertLoadsAfter(long millis, int expected) {
        // Moves the main looper's clock on by millis, running whatever falls due, then checks the
        // interstitial loads logged since the last clear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        assertEquals(expected, loads("MaxInterstitialAd"));
    }

    private static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private static String script() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static int loads(String tag) {
        // Counts loadAd lines: two matches split the text into three pieces, giving 2. The limit
        // -1 keeps a trailing empty piece, so a match at the very end still counts.
        return logs(tag).split("loadAd: ", -1).length - 1;
    }

    private AdDecorator decorator(String name) throws Exception {
        Field field = AdManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return (AdDecorator) field.get(ads);
    }

    /** Waits for AppsFlyer to store the event, with these parts, in its offline request cache. */
    private void afEvent(String name, String... parts) throws Exception {
        File cache = new File(activity.getFilesDir(), "AFRequestCache");
        // Up to 100 tries 100 ms apart, about 10 s, before failing.
        for (int wait = 0; wait < 100; wait++) {
            File[] requests = cache.listFiles();
            // listFiles gives null while the directory does not exist yet; that try then reads
            // nothing.
            for (File request : requests == null ? new File[0] : requests) {
                String text = new String(Files.readAllBytes(request.toPath()), "UTF-8");
                // The name must match the eventName value exactly, while each part only has to
                // appear somewhere in the request.
                boolean all = text.contains("\"eventName\":\"" + name + "\"");
                for (String part : parts) {
                    all &= text.contains(part);
                }
                if (all) {
                    return;
                }
            }
            Thread.sleep(100);
        }
        fail("AppsFlyer did not get " + name);
    }
}
