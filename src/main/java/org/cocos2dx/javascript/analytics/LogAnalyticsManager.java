package org.cocos2dx.javascript.analytics;

import android.content.Context;

/**
 * Static counterpart of TalkingDataManager, with the same event methods callable without an
 * instance.
 */
public class LogAnalyticsManager {

    public static void init(Context context, boolean isDebug) {
    }

    /**
     * 设置用户账号信息
     *
     * @param account" 不可为null
     *                 空,限长为32个'a', 'A', 'a'~'z', 'A'~'Z'的字符，不包含汉字
     */
    public static void setAccount(String account) {
        // The account type defaults to 1 here.
        setAccount(account, 1);
    }

    /**
     * 设置用户账号信息
     *
     * @param account,     不可为null
     *                     空,限长为32个'a', 'A', 'a'~'z', 'A'~'Z'的字符，不包含汉字
     * @param accountType, 账号类型，用于表示该账号是如何获得的
     *                     取值如下：
     *                     AnonymousAccount 匿名登陆
     *                     RegisteredAccount 注册用户
     *                     QQAccount QQ账号
     *                     WeixinAccount 微信用户
     *                     WeiboAccount 微博用户
     *                     OtherAccount 其他账号
     */
    public static void setAccount(String account, int accountType) {
    }

    /**
     * 事件开始
     *
     * @param eventId
     */
    public static void onBegin(String eventId) {
    }

    /**
     * 事件结束
     *
     * @param eventId
     */
    public static void onCompleted(String eventId) {
    }

    /**
     * 事件失败
     *
     * @param eventId, @param msg ，其他类型时为失败原因
     */
    public static void onFailed(String eventId, String msg) {
    }

    /**
     * 奖励事件
     *
     * @param i_amount ，虚拟货币奖励数量
     * @param s_reason，奖励原因
     */
    public static void onReward(int i_amount, String s_reason) {
    }

    /**
     * 充值请求
     *
     * @param orderId，     订单ID
     * @param iapId，       道具名称
     * @param currencyAmount，以人民币计算的花费的金额
     * @param currencyType，货币类型
     * @param virtualCurrencyAmount，以虚拟货币计算的花费的金额
     */
    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount) {

    }

    /**
     * 充值成功
     *
     * @param orderId，订单ID
     */
    public static void onChargeSuccess(String orderId) {

    }

    /**
     * 道具购买,
     *
     * @param item，          道具名称
     * @param price，         道具价格，单位虚拟币
     * @param num，           道具数量
     */
    public static void onPurchase(String item, int price, int num) {

    }

    /**
     * 道具消耗
     *
     * @param item，      道具名称
     * @param num，       消耗数量
     */
    public static void onUse(String item, int num) {

    }

    /**
     * 自定义事件
     *
     * @param eventId 事件名称
     * @param label   事件标签，类型
     */
    public static void onEvent(String eventId, String label) {

    }

}
