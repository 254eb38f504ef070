/*
 * Sets up the ad SDK for the app and keeps the user's personalised-ads choice in sync with it.
 * Callers use init, which runs TTAdSdk.init with a config built here and then TTAdSdk.start, and
 * reports the result to the caller's callback. Two static flags stop init from running twice and
 * stop a second start while one is already under way. The personalised-ads choice is stored in
 * SharedPreferences "ADNotice" under "isOpen". It reaches the SDK as a JSON user-data string, both
 * at startup and whenever setPersonalAdsEnabled changes it.
 */
package com.exam.self.xfive.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.exam.self.xfive.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkHelper {
    /**
     * Set to true before start is requested, so repeat calls do not start again. fail resets it,
     * so a later init can try to start again.
     */
    private static boolean started;

    /**
     * Gates TTAdSdk.init so that only the first initSdk call builds the config and initialises the
     * SDK.
     */
    private static boolean initialized;

    /**
     * The appId comes from AdConfig.getAdType(). The user data reflects the stored preference at
     * the moment this runs.
     */
    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdType())
                .directDownloadNetworkType()
                .data(buildUserDataJson(isPersonalAdsEnabled()))
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .build();

    }

    /**
     * The order matters: init must have run before startSdk calls TTAdSdk.start.
     */
    private static void initSdk(TTAdSdk.Callback callback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildConfig());
            initialized = true;
        }
        startSdk(callback);
    }

    /**
     * Once started is true, the callback's success is called right away, even if the first start
     * has not reported back yet.
     */
    private static void startSdk(TTAdSdk.Callback callback) {
        if (!started) {
            started = true;
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void fail(int i, String s) {
                    started = false;
                    if (callback != null) callback.fail(i, s);
                }

                @Override
                public void success() {
                    if (callback != null) callback.success();
                }
            });
        } else {
            if (callback != null) {
                callback.success();
            }
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }


    /**
     * With enable=true this yields [{"name":"personal_ads_type","value":"1"}]. If building the
     * JSON throws, the error is printed and an empty string is returned.
     */
    private static String buildUserDataJson(boolean enable) {
        try {
            JSONArray array = new JSONArray();
            JSONObject report = new JSONObject();
            report.put("name", "personal_ads_type");
            report.put("value", enable ? "1" : "0");
            array.put(report);
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns true when nothing has been stored yet.
     */
    public static boolean isPersonalAdsEnabled() {
        SharedPreferences prefs = App.getContext().getSharedPreferences(
                "ADNotice", Context.MODE_PRIVATE);
        return prefs.getBoolean("isOpen", true);
    }

    /**
     * The callback may be null, in which case the start result is dropped.
     */
    public static void init(TTAdSdk.Callback callback) {
        initSdk(callback);
    }

    public static void setPersonalAdsEnabled(boolean enable) {
        SharedPreferences prefs = App.getContext().getSharedPreferences(
                "ADNotice", Context.MODE_PRIVATE);
        // apply saves in the background. The updateAdConfig call below pushes the new value to the
        // running SDK straight away.
        prefs.edit().putBoolean("isOpen", enable).apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(buildUserDataJson(enable))
                .build());
    }

}
