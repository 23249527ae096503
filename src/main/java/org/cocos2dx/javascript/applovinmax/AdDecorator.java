package org.cocos2dx.javascript.applovinmax;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import java.util.concurrent.TimeUnit;

/**
 * 广告处理
 * <p>
 * Base for each MAX ad format. It forwards SDK callbacks to adStateListener tagged with
 * getAdType(), and reloads after failures and after an ad closes.
 *
 * @Description: 广告装饰者 显示广告 查询广告 广告状态监听 必要时广告重新加载
 */
public abstract class AdDecorator implements MaxAdListener, IAdDecorator {
    protected IAdStateListener adStateListener;
    protected Activity activity;
    // 广告id
    protected String adUnitId;
    // 广告加载失败后的重试次数
    protected int retryAttempt = 0;

    public AdDecorator(String adUnitId, Activity activity, IAdStateListener adStateListener) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.adStateListener = adStateListener;
        // This runs in the base constructor, so a subclass's getAdType() executes before that
        // subclass's own fields are set and must not depend on them. adStateListener must be
        // non-null.
        adStateListener.onAdCreated(getAdType(), adUnitId);
    }

    @Override
    public abstract boolean isReady();

    @Override
    public abstract void load();

    @Override
    public abstract void show();
    
    /**
     * Delay load
     * 延迟加载广告
     *
     * @param delayMillis 延迟的毫秒
     */
    public void delayLoad(long delayMillis) {
        // new Handler() binds to the calling thread's Looper, so callers must be on a thread that
        // has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, delayMillis);
    }

    /**
     * 广告加载成功
     *
     * @param ad
     */
    @Override
    public void onAdLoaded(final MaxAd ad) {
        adStateListener.onAdLoaded(getAdType(), ad.getAdUnitId());
        // 重置重试次数
        retryAttempt = 0;
    }

    /**
     * 广告加载失败
     *
     * @param adUnitId
     * @param errorCode
     */
    @Override
    public void onAdLoadFailed(final String adUnitId, int errorCode) {
        adStateListener.onAdLoadFailed(getAdType(), adUnitId, errorCode);
        if (isNeedRetry()) {
            // Retries run only when isNeedRetry() allows. Successive delays are 0, 2, 4 and 6
            // seconds, then the count wraps back to 0. A successful load also resets it to 0.
            delayLoad(TimeUnit.SECONDS.toMillis(2L * retryAttempt));
            retryAttempt++;
            if (retryAttempt >= 4) {
                retryAttempt = 0;
            }
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        adStateListener.onAdDisplayed(getAdType(), ad.getAdUnitId());
    }

    /**
     * 广告展示失败
     *
     * @param ad
     * @param errorCode
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {
        // Reports this decorator's unit id rather than the ad's, and reloads at once without the
        // retry delay.
        adStateListener.onAdDisplayFailed(getAdType(), adUnitId, errorCode);
        // 重试
        load();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        adStateListener.onAdClicked(getAdType(), adUnitId);
    }

    /**
     * 广告隐藏
     *
     * @param ad
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        // Reloads so a fresh ad is ready for the next show.
        load();
    }

}
