/*
 * Checks how Utils formats durations and dates, how it looks up the locale and country, and how it
 * opens the app store page, using Robolectric shadows for the SIM and the package manager.
 */
package org.cocos2dx.javascript.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void timeFormatWithAndWithoutHoursRoundsPartSecondsUp() {
        // 3725 s is 1 h 2 min 5 s; with a third argument of false there is no hours field, so the
        // result is 62 min 5 s.
        assertEquals("01:02:05", Utils.timeFormat(3725, false));
        assertEquals("62:05", Utils.timeFormat(3725, false, false));
        // With one argument the value is in milliseconds: 1999 ms is 1.999 s, which rounds up to 2
        // s.
        assertEquals("00:00:02", Utils.timeFormat(1999));
        // 360000 s is 100 h; the hours field grows past two digits and does not wrap at 24.
        assertEquals("100:00:00", Utils.timeFormat(360000, false));
    }

    @Test
    public void dateFormatWithAndWithoutLeadingZeros() {
        // The deprecated constructor counts years from 1900 and months from 0, so this is 5 March
        // 2024.
        Date date = new Date(2024 - 1900, 2, 5);
        assertEquals("2024-3-5", Utils.dateFormat(date));
        // true pads month and day to two digits.
        assertEquals("2024-03-05", Utils.dateFormat(date, true));
        assertEquals("2024-11-25", Utils.dateFormat(new Date(2024 - 1900, 10, 25), true));
    }

    @Test
    public void localeAndCountryComeFromTheSimThenTheLocale() {
        Locale.setDefault(new Locale("fr", "CA"));
        assertEquals("fr_CA", Utils.getLocale());

        Activity activity = Robolectric.setupActivity(Activity.class);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso("jp");
        // A SIM country comes first and is uppercased, jp to JP; an empty one falls back to the
        // default locale's CA.
        assertEquals("JP", Utils.getCountryCode(activity));
        shadowOf(telephony).setSimCountryIso("");
        assertEquals("CA", Utils.getCountryCode(activity));
    }

    @Test
    public void marketOpensTheStoreAppElseTheWebPage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With activity checks on, starting an intent that nothing resolves throws, so the store
        // intent fails and Utils falls back to the web page, with no package set.
        shadowOf(activity.getApplication()).checkActivities(true);
        ShadowActivity shadow = shadowOf(activity);
        String web = "https://play.google.com/store/apps/details?id=org.example.game";
        resolves(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(web)), "com.android.browser");

        Utils.openApplicationMarket(activity, "org.example.game");
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(web, started.getDataString());
        assertNull(started.getPackage());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.example.game"));
        // Registered with its package set, as Utils starts it; once this intent resolves, it is
        // chosen over the web page.
        resolves(activity, market.setPackage("com.android.vending"), "com.android.vending");
        Utils.openApplicationMarket(activity, "org.example.game");
        started = shadow.getNextStartedActivity();
        assertEquals("market://details?id=org.example.game", started.getDataString());
        assertEquals("com.android.vending", started.getPackage());
    }

    private static void resolves(Activity activity, Intent intent, String packageName) {
        // The shadow package manager returns this ResolveInfo, with its package and activity name,
        // for the intent, which makes the intent resolvable.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
