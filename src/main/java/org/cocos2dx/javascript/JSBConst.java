/*
 * String constants naming values passed between the Java side and the script layer (config, user
 * id, login, purchase and ad callbacks), plus two ad-type codes.
 */
package org.cocos2dx.javascript;

public class JSBConst {
    public static final String REMOTE_CONFIG = "remoteConfig";
    public static final String USER_SET_UID = "setUID";
    public static final String FB_ME = "FBMe";
    public static final String FB_FRIENDS = "FBFriends";
    public static final String FB_LOGIN = "FBLogin";
    public static final String FB_IS_LOGIN = "FBIsLogin";
    public static final String FB_LOGOUT = "FBLogout";
    public static final String IAP_RESULT = "iap_result";
    public static final String IAP_SKU_DETAILS = "getSkuDetails";
    public static final String IAP_PURCHASE = "iap_purchase";
    // 激励广告关闭时回调UI层方法名
    public static final String AD_REWARD_REWARDED_CALLBACK = "rewardComplete";
    // 插屏广告关闭时回调UI层方法名
    public static final String AD_INTERSTITIAL_CLOSE_CALLBACK = "InterstitialClose";
    public static final String AD_REWARD_LOADED = "rewardLoaded";
    public static final String AD_BANNER_LOADED = "bannerLoaded";
    /**
     * Ad-type codes used as the adType argument of AppsFlyerManager.logADEvent; only AD_IN is
     * tested there, so any other value, AD_RW included, is logged with the _RW suffix.
     */
    public static final String AD_RW = "1";
    public static final String AD_IN = "2";
}
