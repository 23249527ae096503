/*
 * Places a MAX banner view at the bottom of the activity's content view and tracks whether it
 * should be visible. Construction attaches the view and starts the first load. The first
 * successful load applies the current visibility flag. Later show and hide calls flip the flag at
 * once and post the matching view changes to the UI thread. Load requests and hide events are
 * reported to the IAdStateListener under the type "BannerAd".
 */
package org.cocos2dx.javascript.applovinmax;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

public class BannerAdDecorator extends AdDecorator implements MaxAdViewAdListener {
    private static final String TAG = "BannerAdDecorator";

    private MaxAdView adView;
    /**
     * Cleared by the first onAdLoaded, so the visibility flag is applied to the view once; later
     * loads leave visibility alone.
     */
    private boolean isFirstLoad = true;
    /**
     * Starts true to match the view as it is attached; volatile so a write on one thread is seen
     * by reads on another.
     */
    private volatile boolean visible = true;

    private boolean clientIsShow = false;

    public static final String adType = "BannerAd";
    public BannerAdDecorator(String unit, Activity activity, IAdStateListener stateListener) {
        super(unit, activity, stateListener);

        adView = new MaxAdView(unit, activity);
        // The listener is set before any load, so the first result reaches onAdLoaded.
        adView.setListener(this);
        // FrameLayout sizes are in pixels, so the 80-pixel height looks smaller on denser screens.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setLayoutDirection(Gravity.BOTTOM);
        adView.setLayoutParams(layoutParams);
        // Add ad view to view.
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        // The content container is a FrameLayout, so the bottom gravity set above pins the banner
        // to the bottom edge.
        viewGroup.addView(adView);

        load();
    }

    @Override
    public void load(){
        adView.loadAd();
        adStateListener.loadAd(getAdType(), adUnitId);
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        super.onAdLoaded(maxAd);
        // Only the first load applies visibility; for example, if hide ran before the ad arrived,
        // visible is false and the view stays GONE.
        if(isFirstLoad){
            firstLoaded();
        }
    }

    private void firstLoaded(){
        isFirstLoad = false;
        // With visible still true, show() does nothing and leaves the view as attached; with
        // false, hide() only clears clientIsShow, since the view was set GONE when the flag was
        // cleared.
        if(visible){
            show();
        }else{
            hide();
        }
    }

    /// 客户端需要显示
    public void clientCallShow(){
        clientIsShow = true;
    }

    @Override
    public void show(){
        // The flag changes at once, so a call that follows sees it; the view changes are posted to
        // the UI thread because views may only be touched there.
        if(!visible){
            visible = true;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adView.setVisibility(View.VISIBLE);
                    adView.startAutoRefresh();
                }
            });
        }
    }

    /**
     * Mirrors show: the flag flips at once, and GONE plus stopAutoRefresh are posted to the UI
     * thread; repeated calls post nothing after the first.
     */
    public void hide(){
        clientIsShow = false;
        if(visible){
            visible = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adView.setVisibility(View.GONE);
                    adView.stopAutoRefresh();
                }
            });
        }
    }



    @Override
    public void onAdHidden(MaxAd maxAd) {
        super.onAdHidden(maxAd);
        // Always passes true as isComplete.
        adStateListener.onAdHidden(getAdType(), maxAd.getAdUnitId(), true);
    }

    @Override
    public String getAdType(){
        return adType;
    }

    @Override
    public boolean isNeedRetry(){
        // Returns false, where the interstitial and rewarded decorators return true.
        return false;
    }

    @Override
    public boolean isReady(){
        return true;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
