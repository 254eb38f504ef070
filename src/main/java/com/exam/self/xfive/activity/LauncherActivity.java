/*
 * Splash entry screen that decides whether to show a launch ad and then opens MainActivity.
 * initData resets the static ad timing state in AdActivity and requests remote config from one
 * endpoint, keyed either by a fixed package string or by the stored ad type. The response writes
 * static fields on AdConfig and AdActivity that the later steps read. After a 500 ms delay,
 * initAdSdk either goes straight to the main screen or starts analytics and the ad SDK and loads a
 * splash ad into mSplashContainer. Skipped ads, SDK, load and render failures, and closing the
 * shown ad all lead to goToMain, which starts MainActivity and finishes this screen.
 */
package com.exam.self.xfive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.exam.self.xfive.MainActivity;
import com.exam.self.xfive.ad.AdActivity;
import com.exam.self.xfive.ad.AdConfig;
import com.exam.self.xfive.ad.AdScreenUtil;
import com.exam.self.xfive.base.BaseActivity;
import com.exam.self.xfive.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.study.education.learning.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import java.util.Map;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Attempt counter shared by the fetch methods. It starts at 1, and failures raise it to 2 and
     * then 3. The third failure gives up and launches anyway, so a config request is tried at most
     * three times.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // 检查启动 Intent，防止多实例
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // 重置 AdActivity 静态状态
        AdActivity.lastAdTime = 0L;
        AdActivity.adTimestamp = 0L;
        AdActivity.interstitialEnabled = true;

        // 根据广告类型获取配置或广告 ID
        String adParam = AdConfig.getAdType();
        // Ad type "1", or no code id, routes to the app config request, which stores response
        // values through AdConfig setters. Otherwise the config keyed by the ad type is requested.
        // Either way, launchAfterDelay runs next.
        if ("1".equals(adParam) || TextUtils.isEmpty(AdConfig.getCodeId())) {
            fetchAppConfig();
        } else {
            fetchAdConfig();
        }
    }

    /**
     * 获取广告配置
     */
    private void fetchAdConfig() {
        RxHttpFormParam req = RxHttp.postForm("api/queryConfigByKey");
        req.add("key", AdConfig.getAdType());
        // RxLife.toMain delivers results on the main thread, tied to this activity's lifecycle, so
        // the callbacks can start the Handler and touch views directly.
        req.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(
                        new DisposableObserver<AdConfigModel>() {
                            @Override
                            public void onNext(AdConfigModel response) {
                                // Only a 200 code with a non-null obj map is read. Any other
                                // response only updates adSkipped, in the else branch.
                                if (response.getCode() == 200 && response.getObj() != null) {
                                    Map<String, String> data = response.getObj();
                                    // 判断是否跳过广告
                                    if ("0".equals(data.get("status"))
                                            && "1.1".equalsIgnoreCase(
                                                    data.get(getString(R.string.channel)))) {
                                        AdConfig.adSkipped = true;
                                    }
                                    if (response.getCloseAd() == 1) {
                                        AdConfig.adSkipped = true;
                                    }
                                    // 广告策略
                                    AdConfig.adStrategy = response.getVacation();
                                    String mode = data.get("adMode");
                                    if ("1".equals(mode)) {
                                        AdConfig.adStrategy = 1;
                                    } else if ("2".equals(mode)) {
                                        AdConfig.adStrategy = 2;
                                    } else if ("3".equals(mode)) {
                                        AdConfig.adStrategy = 3;
                                    } else if ("4".equals(mode)) {
                                        AdConfig.adStrategy = 4;
                                    } else if ("5".equals(mode)) {
                                        AdConfig.adStrategy = 5;
                                    }
                                    // 广告延迟（分钟转毫秒）
                                    String delay = data.get("adDelay");
                                    if (!TextUtils.isEmpty(delay)) {
                                        try {
                                            AdActivity.adIntervalMs =
                                                    Integer.parseInt(delay) * 60 * 1000;
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // 是否加载开屏广告
                                    if (TextUtils.isEmpty(data.get("zol"))
                                            && AdConfig.adStrategy != 3
                                            || !AdConfig.isHuawei()) {
                                        AdConfig.adLoadEnabled = true;
                                    } else {
                                        AdConfig.adLoadEnabled = false;
                                    }
                                } else {
                                    // 无配置
                                    AdConfig.adSkipped = (response.getCloseAd() == 1);
                                }
                                launchAfterDelay();
                            }

                            @Override
                            public void onComplete() {}

                            @Override
                            public void onError(Throwable error) {
                                // After the third failed attempt, the launch proceeds without
                                // config. Earlier failures re-issue the same request.
                                if (retryCount > 2) {
                                    launchAfterDelay();
                                } else {
                                    retryCount++;
                                    fetchAdConfig();
                                }
                            }
                        });
    }

    /** 获取应用配置 */
    private void fetchAppConfig() {
        RxHttpFormParam req = RxHttp.postForm("api/queryConfigByKey");
        // Keyed by a fixed package string rather than the ad type, since this path runs when the
        // ad type is "1" or no code id is set.
        req.add("key", "com.study.education.learning");
        req.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(
                        new DisposableObserver<AdConfigModel>() {
                            @Override
                            public void onNext(AdConfigModel response) {
                                if (response.getCode() == 200 && response.getObj() != null) {
                                    Map<String, String> data = response.getObj();
                                    AdConfig.setAdType(data.get("appName"));
                                    AdConfig.setHuaweiCodeId(data.get("huawei"));
                                    AdConfig.setFullScreenCodeId(data.get("vivo"));
                                    AdConfig.setVideoCodeId(data.get("xiaomi"));
                                    AdConfig.setBannerCodeId(data.get("oppo"));

                                    AdConfig.setDefaultCodeId(data.get("three"));

                                    // Unlike fetchAdConfig, there is no status/channel check here,
                                    // so only closeAd can skip ads. The strategy, delay and
                                    // splash-load rules below match fetchAdConfig.
                                    if (response.getCloseAd() == 1) {
                                        AdConfig.adSkipped = true;
                                    }
                                    // 广告策略
                                    AdConfig.adStrategy = response.getVacation();
                                    String mode = data.get("adMode");
                                    if ("1".equals(mode)) {
                                        AdConfig.adStrategy = 1;
                                    } else if ("2".equals(mode)) {
                                        AdConfig.adStrategy = 2;
                                    } else if ("3".equals(mode)) {
                                        AdConfig.adStrategy = 3;
                                    } else if ("4".equals(mode)) {
                                        AdConfig.adStrategy = 4;
                                    } else if ("5".equals(mode)) {
                                        AdConfig.adStrategy = 5;
                                    }
                                    // 广告延迟（分钟转毫秒）
                                    String delay = data.get("adDelay");
                                    if (!TextUtils.isEmpty(delay)) {
                                        try {
                                            AdActivity.adIntervalMs =
                                                    Integer.parseInt(delay) * 60 * 1000;
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // 是否加载开屏广告
                                    if (TextUtils.isEmpty(data.get("zol"))
                                            && AdConfig.adStrategy != 3
                                            || !AdConfig.isHuawei()) {
                                        AdConfig.adLoadEnabled = true;
                                    } else {
                                        AdConfig.adLoadEnabled = false;
                                    }
                                } else {
                                    // 无配置
                                    AdConfig.adSkipped = response.getCloseAd() == 1;
                                }
                                launchAfterDelay();
                            }

                            @Override
                            public void onComplete() {}

                            @Override
                            public void onError(Throwable error) {
                                // initData starts only one of the two fetch methods, and each
                                // retries only itself, so the three-attempt limit holds here too.
                                if (retryCount > 2) {
                                    launchAfterDelay();
                                } else {
                                    retryCount++;
                                    fetchAppConfig();
                                }
                            }
                        });
    }

    /** 延迟启动广告 或 直接跳转主页 */
    private void launchAfterDelay() {
        // loadSplashAd builds its slot from getCodeId, so an empty id marks ads skipped even if
        // the config enabled them.
        if (TextUtils.isEmpty(AdConfig.getCodeId())) {
            AdConfig.adSkipped = true;
        }
        // new Handler() binds to the calling thread's looper. The callers run on the main thread
        // through RxLife.toMain, so initAdSdk runs there 500 ms later.
        new Handler().postDelayed(() -> initAdSdk(), 500L);
    }

    /** 初始化广告 SDK */
    private void initAdSdk() {
        // A skipped launch goes to the main screen without starting analytics or the ad SDK.
        if (AdConfig.adSkipped) {
            goToMain();
            return;
        }
        // 初始化友盟 SDK
        initAnalytics();
        // 穿山甲SDK
        Log.i("广告TAG", "开始初始化");
        // On success, the splash loads only when the config set adLoadEnabled. On failure, ads are
        // marked skipped before going to the main screen.
        com.exam.self.xfive.ad.AdSdkHelper.init(
                new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        if (AdConfig.adLoadEnabled) {
                            loadSplashAd();
                        } else {
                            runOnUiThread(() -> goToMain());
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        AdConfig.adSkipped = true;
                        runOnUiThread(() -> goToMain());
                    }
                });
    }

    /** 初始化友盟分析 */
    private void initAnalytics() {
        // Uses the same channel string resource that fetchAdConfig uses as a config key, with the
        // phone device type.
        UMConfigure.init(
                this,
                AdConfig.analyticsAppKey,
                getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE,
                "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void loadSplashAd() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // The express size is given in dp and the image size in px, both for the full screen. The
        // dp height is converted from the px height with px2dip.
        int screenWidthPx = AdScreenUtil.getScreenWidth(this);
        int screenHeightPx =
                AdScreenUtil.getScreenHeight(this);
        float screenWidthDp = AdScreenUtil.getScreenWidthDp(this);
        float screenHeightDp = AdScreenUtil.px2dip(this, screenHeightPx);
        AdSlot adSlot =
                new AdSlot.Builder()
                        .setCodeId(AdConfig.getCodeId())
                        .setExpressViewAcceptedSize(screenWidthDp, screenHeightDp)
                        .setImageAcceptedSize(screenWidthPx, screenHeightPx)
                        .build();
        TTAdNative adNative =
                com.exam.self.xfive.ad.AdSdkHelper.getAdManager().createAdNative(this);
        // The trailing 3500 is the load timeout in milliseconds. Nothing is shown on load success;
        // display waits for onSplashRenderSuccess.
        adNative.loadSplashAd(
                adSlot,
                new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {}

                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        goToMain();
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        if (csjSplashAd == null) return;
                        // The container is made visible and handed to the ad. Any closeType value
                        // then leads to goToMain.
                        mSplashContainer.setVisibility(View.VISIBLE);
                        csjSplashAd.showSplashView(mSplashContainer);
                        csjSplashAd.setSplashAdListener(
                                new CSJSplashAd.SplashAdListener() {
                                    @Override
                                    public void onSplashAdShow(CSJSplashAd ad) {
                                        Log.d("广告TAG", "onAdShow");
                                    }

                                    @Override
                                    public void onSplashAdClick(CSJSplashAd ad) {
                                        Log.d("广告TAG", "onAdClicked");
                                    }

                                    @Override
                                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                        goToMain();
                                    }
                                });
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        goToMain();
                    }
                },
                3500);
    }

    private void goToMain() {
        // The ad view is removed from the container after MainActivity is started; the null check
        // covers a container that was never bound.
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) mSplashContainer.removeAllViews();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero enter and exit animations apply to every finish, including the early one in
        // initData.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set. Both window changes are
        // therefore placed ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        // 隐藏状态栏 / 全屏
        getWindow()
                .setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }
}
