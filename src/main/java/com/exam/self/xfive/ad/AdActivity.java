/*
 * Base class for pages that show ads. Each instance is registered on the default EventBus for its
 * lifetime and reacts to AdCloseEvent and AdDialogCloseEvent posted by AdManager. The static
 * fields are shared by every page, so the interval throttle in showAdIfDue and the
 * interstitialEnabled flag apply app-wide, not per page. showInterstitialOrSkip ends in
 * onAdFinished either at once or, after an interstitial, when the matching close event arrives.
 */
package com.exam.self.xfive.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.exam.self.xfive.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {
    public static long adTimestamp = 0;
    public static long adIntervalMs = 1 * 60 * 60 * 1000; // 间隔1小时
    /**
     * It starts at 0, so the first showAdIfDue in a process always passes the interval check.
     */
    public static long lastAdTime = 0;

    /**
     * AdManager.showInterstitial clears this the first time it goes ahead, and nothing here sets
     * it back. Later requests get an immediate AdCloseEvent instead.
     */
    public static boolean interstitialEnabled = true; // 插屏广告

    protected boolean adShowing = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This pairs with unregister in onDestroy, so subclasses overriding either must call
        // super.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //能插屏广告
    protected void showInterstitialOrSkip() {
        if (AdConfig.adSkipped) {
            onAdFinished();
            return;
        }
        // Records which class asked, so only that page's adClose runs onAdFinished. Classes are
        // compared by name, not by instance.
        currentAdActivity = this.getClass().getName();
        // An interstitial is requested when adStrategy is 2 or isHuawei() is false; otherwise the
        // flow completes without an ad.
        if (AdConfig.adStrategy == 2 || !AdConfig.isHuawei()) {
            AdManager
                    .getInstance()
                    .setActivity(this)
                    .showInterstitial();
        } else {
            onAdFinished();
        }
    }

    protected void showAdIfDue(final ViewGroup bannerTopView, final ViewGroup bannerBottomView) {
        if(AdConfig.adSkipped){
            return;
        }
        // Example: if page A shows ads and page B opens 10 minutes later, the gap is 600,000 ms,
        // below 3,600,000, so B shows nothing. The timestamp is set before the requests, whether
        // or not they succeed.
        if (System.currentTimeMillis() - lastAdTime >= adIntervalMs) {
            lastAdTime = System.currentTimeMillis();
            showFullScreenAd();
            // Strategy 0 gets only the top banner; every other strategy requests the bottom banner
            // first, then the top.
            if (AdConfig.adStrategy != 0) {
                showBannerInto(bannerBottomView);
            }
            showBannerInto(bannerTopView);
        }
    }

    //显示全屏广告
    private void showFullScreenAd(){
        // Skipped for strategy 0, and for strategy 4 when isHuawei() is true. adShowing is set
        // only when a request actually goes out.
        if(AdConfig.adStrategy == 0 || (AdConfig.isHuawei() && AdConfig.adStrategy == 4)) {
            return;
        }
        adShowing = true;
        AdManager
                .getInstance()
                .setActivity(this)
                .loadAndShowFullScreenAd();
    }

    //显示横幅广告
    private void showBannerInto(final ViewGroup bannerView) {
        // Strategy 5 with isHuawei() true blocks both banners, since both go through here.
        if(AdConfig.isHuawei() && AdConfig.adStrategy == 5){
            return;
        }
        AdManager
                .getInstance()
                .setActivity(this)
                .showBannerAd(bannerView);
    }

    public static String currentAdActivity;

    /**
     * Every registered page receives each AdCloseEvent. The name check picks the requester, and
     * clearing currentAdActivity keeps a second event from completing it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent adCloseEvent) {
        // 广告关闭
        if (AdActivity.this.getClass().getName().equals(currentAdActivity)) {
            currentAdActivity = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent adDialogCloseEvent){
        if(adShowing){
            adShowing = false;
        }
    }

    /**
     * Subclass hook. It runs on the main thread when reached through adClose, and on the caller's
     * thread on the skip paths.
     */
    protected void onAdFinished() {

    }
}
