// Stand-in for the ad SDK's loader: a slot with a code id gets a blank placeholder ad, one without gets an error; callbacks are posted on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int NO_CODE_ID = 40004;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    /**
     * This stub ignores the timeout and reports load and render success together on the main
     * looper without any request. In the SDK, the ad is fetched over the network, the timeout
     * bounds the wait, and the load can fail.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        if (TextUtils.isEmpty(slot.codeId)) {
            post(() -> listener.onSplashLoadFail(new CSJAdError(NO_CODE_ID, "code id is empty")));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd();
        post(() -> {
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            post(() -> listener.onError(NO_CODE_ID, "code id is empty"));
            return;
        }
        TTNativeExpressAd ad = new TTNativeExpressAd(context, slot.expressWidth, slot.expressHeight);
        post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            post(() -> listener.onError(NO_CODE_ID, "code id is empty"));
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        post(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The blank ad: a light grey box saying 广告. */
    static View placeholder(Context context) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("广告");
        box.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return box;
    }
}
