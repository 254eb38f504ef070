/*
 * Fragment counterpart of AdActivity's interstitial flow. It shares the static
 * AdActivity.currentAdActivity marker and passes requireActivity() to AdManager, so requests need
 * an attached fragment. EventBus registration follows the fragment's onCreate and onDestroy, not
 * its view lifecycle.
 */
package com.exam.self.xfive.ad;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.exam.self.xfive.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {

    private boolean adShowing = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //能插屏广告
    protected void showInterstitialOrSkip() {
        if (AdConfig.adSkipped) {
            onAdFinished();
            return;
        }
        // A fragment class name goes into the shared marker; activities and fragments both compare
        // against it.
        AdActivity.currentAdActivity = this.getClass().getName();
        if (AdConfig.adStrategy == 2 || !AdConfig.isHuawei()) {
            AdManager
                    .getInstance()
                    .setActivity(this.requireActivity())
                    .showInterstitial();
        } else {
            onAdFinished();
        }
    }

    /**
     * Only the fragment whose class name was recorded clears the marker and runs onAdFinished;
     * every other subscriber ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent adCloseEvent) {
        // 广告关闭
        if (AdFragment.this.getClass().getName().equals(AdActivity.currentAdActivity)) {
            AdActivity.currentAdActivity = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent adDialogCloseEvent){
        if(adShowing){
            adShowing = false;
        }
    }

    protected void onAdFinished() {

    }

}
