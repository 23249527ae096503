/*
 * Static, stateless helpers. They format a duration as a clock string and a Date as
 * year-month-day. They read the app version name, the device locale and a country code. They open
 * a store page or any link through an ACTION_VIEW intent.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;
import java.util.Locale;

public class Utils {
    /**
     * Treats time as milliseconds and includes hours.
     */
    public static String timeFormat(long time) {
        return timeFormat(time, true, true);
    }

    public static String timeFormat(long time, boolean isMillis) {
        return timeFormat(time, isMillis, true);
    }

    /**
     * Example: 3725 seconds gives "01:02:05"; without hours it gives "62:05". Milliseconds are rounded
     * up to whole seconds (1999 becomes 2). Hours are not capped, so 100 hours gives "100:00:00".
     */
    public static String timeFormat(long time, boolean isMillis, boolean needHour) {
        // The int cast caps the seconds at Integer.MAX_VALUE for very large inputs.
        int intervalSeconds = (int) Math.ceil(isMillis ? time / 1000.0 : time);

        int seconds = intervalSeconds % 60;
        String timeString = (seconds < 10 ? "0" : "") + seconds;

        // From here on, intervalSeconds holds whole minutes.
        intervalSeconds /= 60;
        if (needHour) {
            int minutes = intervalSeconds % 60;
            timeString = (minutes < 10 ? "0" : "") + minutes + ":" + timeString;

            int hours = intervalSeconds / 60;
            timeString = (hours < 10 ? "0" : "") + hours + ":" + timeString;
        }
        else {
            int minutes = intervalSeconds;
            timeString = (minutes < 10 ? "0" : "") + minutes + ":" + timeString;
        }

        return timeString;
    }

    /**
     * Leaves out leading zeros by default.
     */
    public static String dateFormat(Date date) {
        return dateFormat(date, false);
    }

    public static String dateFormat(Date date, boolean needLeadingZero) {
        // Date's getters count years from 1900 and months from zero, hence the +1900 and +1. The
        // fields follow the default time zone. Month 3, day 5 gives "-3-5", or "-03-05" with
        // leading zeros.
        int year = date.getYear() + 1900;
        String dateString = year + "-";

        int month = date.getMonth() + 1;
        dateString += (needLeadingZero && month < 10 ? "0" : "") + month + "-";

        int day = date.getDate();
        dateString += (needLeadingZero && day < 10 ? "0" : "") + day;

        return dateString;
    }


    public static String getVersionName(Activity activity, String defaultName) {
        String result = defaultName;
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);

            // A null or empty versionName keeps defaultName, as does any lookup failure caught
            // below.
            if (pi.versionName != null && pi.versionName.length() > 0) {
                result = pi.versionName;
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }

        return result;
    }

    public static String getLocale() {
        Locale locale;
        // From API 24 the first entry of the user's locale list is used. The result joins language
        // and country with an underscore, such as en_US, or en_ when the country is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static String getCountryCode(Context context) {
        String countryCode = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            countryCode = telephonyManager.getSimCountryIso();
            if (!TextUtils.isEmpty(countryCode)) {
                // Locale.US keeps the upper-casing independent of the device language's case
                // rules.
                countryCode = countryCode.toUpperCase(Locale.US);
            }
        }

        // Falls back to the locale's country when there is no telephony service or the SIM gives
        // no code; that value may also be empty.
        if (TextUtils.isEmpty(countryCode)) {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }

            countryCode = locale.getCountry();
        }

        return countryCode;
    }

    public static void openApplicationMarket(Activity activity, String appPackageName) {
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            // Restricting the intent to com.android.vending makes startActivity throw when that
            // app can't handle it, so the catch opens the web store page instead.
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            openLinkBySystem(activity, "https://play.google.com/store/apps/details?id=" + appPackageName);
        }
    }

    /**
     * The system picks the handler; with no catch here, a URI nothing can open throws to the
     * caller.
     */
    public static void openLinkBySystem(Activity activity, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        activity.startActivity(intent);
    }

}
