/*
 * Lazily created singleton that wraps one TTAdNative taken from AdSdkHelper. Callers go
 * getInstance().setActivity(page) and then make one show call, because every load and show uses
 * the activity set last. Banners are loaded and dropped into a container once rendered.
 * Full-screen video ads are either loaded and shown at once, or preloaded into fullScreenAd after
 * a close so the next interstitial can show without a load. Results reach pages only through
 * EventBus: AdCloseEvent when an interstitial closes, fails or is refused, and AdDialogCloseEvent
 * when loadAndShowFullScreenAd refuses.
 */
package com.exam.self.xfive.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.exam.self.xfive.App;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {
    /**
     * Replaced on every setActivity and held by the static instance, so it keeps pointing at the
     * last page until the next call.
     */
    private Activity activity;
    private TTAdNative adNative;
    private static AdManager instance;
    private TTFullScreenVideoAd fullScreenAd;

    private AdManager() {
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    private void postAdClose() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogClose() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * adNative is rebuilt here whenever it is null, so a creation that yielded null in the
     * constructor is retried on the next call.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void showBannerAd(final ViewGroup adContainer) {
        if(!AdConfig.adEnabled || AdConfig.adSkipped){
            return;
        }
        // Height is 15% of the width; a width of 360 asks for a 360 × 54 view.
        float adWidth = AdScreenUtil.getScreenWidth(activity);
        float adHeight = (float)(adWidth * 0.15);
        // Up to three ads are requested, but only the first one returned is rendered.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("广告TAG", "showBannerBottom code==" + i + ", message = " + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null result leaves the container as it was.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    return;
                }
                final TTNativeExpressAd mTTAd = list.get(0);
                // 3 × 1000 gives a slide interval of 3000 ms.
                mTTAd.setSlideIntervalTime(3 * 1000);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                    }

                    @Override
                    public void onAdShow(View view, int i) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The ad view replaces whatever the container held, so a second banner
                        // load swaps rather than stacks. A null container throws the rendered view
                        // away.
                        if (adContainer == null) {
                            return;
                        }
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                });
                DislikeInfo dislikeInfo = mTTAd.getDislikeInfo();
                // Without filter words the ad renders with no dislike dialog. Otherwise a
                // DislikeDialog on the current activity is attached first, and choosing a word
                // empties the container.
                if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                    mTTAd.render();
                    return;
                }
                final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                dislikeDialog.setListener(new DislikeDialog.FilterSelectListener() {
                    @Override
                    public void onWordSelected(FilterWord filterWord) {
                        adContainer.removeAllViews();
                    }
                });
                dislikeDialog.setOnDislikeListener(new DislikeDialog.DismissListener() {
                });
                mTTAd.setDislikeDialog(dislikeDialog);
                mTTAd.render();
            }
        });
    }

    //显示全屏广告
    private void showFullScreenAd(){
        // With nothing preloaded, a new load is made that shows on arrival. A preloaded ad gets
        // listeners and is shown right away.
        if (fullScreenAd == null) {
            loadFullScreenAd(true);
        } else {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // The field is cleared before the preload starts, so the ad arriving through
                    // loadFullScreenAd(false) fills it again and the next call takes the cached
                    // branch.
                    fullScreenAd = null;
                    postAdClose();
                    //-------------------------广告缓存-------------------------
                    // 预加载广告，下次打开直接显示
                    loadFullScreenAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Called from AdActivity.showAdIfDue. When ads are off it posts AdDialogCloseEvent, the event
     * that resets adShowing. A loaded ad is shown with no interaction listener, so its close posts
     * nothing, and load errors are only logged.
     */
    public void loadAndShowFullScreenAd() {
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adSkipped) {
            postAdDialogClose();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getVideoCodeId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i("广告TAG", "插屏广告，" + i + " : " + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /**
     * With showOnLoad true an interstitial is waiting: errors post AdCloseEvent so the requester
     * still reaches onAdFinished, and a loaded ad is shown at once. With showOnLoad false it is a
     * silent preload: the ad is stored in fullScreenAd and errors are only logged.
     */
    public void loadFullScreenAd(final boolean showOnLoad) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                Log.i("广告TAG", "全屏视频广告，" + i + " : " + s);
                if(showOnLoad) {
                    postAdClose();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if(!showOnLoad){
                    fullScreenAd = ad;
                    return;
                }
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("广告TAG", "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                    }

                    // Closing starts a preload with showOnLoad false, so each ad shown leaves the
                    // next one cached. The preload, not this callback, sets fullScreenAd.
                    @Override
                    public void onAdClose() {
                        Log.d("广告TAG", "Callback --> FullVideoAd close");
                        postAdClose();
                        //-------------------------广告缓存-------------------------
                        // 预加载广告，下次打开直接显示
                        loadFullScreenAd(false);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullVideoAd) {

            }
        });
    }

    // 显示广告
    public void showInterstitial() {
        // Refusals still post AdCloseEvent, so the requesting page's onAdFinished runs as if an ad
        // had closed.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adSkipped) {
            postAdClose();
            return;
        }
        if (!AdActivity.interstitialEnabled) {
            postAdClose();
            return;
        }
        // The flag is cleared before loading, so a failed load also uses up the interstitial;
        // nothing here sets the flag back.
        AdActivity.interstitialEnabled = false;
        showFullScreenAd();
    }
}
