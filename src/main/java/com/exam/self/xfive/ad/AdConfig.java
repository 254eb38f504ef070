/*
 * App-wide ad settings kept in static fields. adSkipped, adEnabled and adStrategy are switches
 * that AdManager and the base pages read on every call. The placement ids stay empty until their
 * setters run. The getters return whatever is stored, so ids must be set before any ad is loaded.
 */
package com.exam.self.xfive.ad;

import android.text.TextUtils;

import com.exam.self.xfive.App;
import com.study.education.learning.R;

public class AdConfig {

    // 为 true 时跳过所有广告
    public static boolean adSkipped = false;

    public static String analyticsAppKey = "YOUR_APP_KEY";

    private static String adType = "1";
    // 插屏广告
    private static String videoCodeId = "";
    private static String bannerCodeId = "";

    private static String huaweiCodeId = "";
    private static String defaultCodeId = "";

    //全屏广告
    private static String fullScreenCodeId = "";

    public static boolean adEnabled = true;

    public static boolean adLoadEnabled = true ;

    /**
     * With the branches in AdActivity, 1 means a full-screen ad plus bottom and top banners
     * whenever showAdIfDue is due.
     */
    public static int adStrategy = 1;

    /**
     * Compares the build's channel string resource, read through App.getContext() on every call, so
     * the result is fixed for a given build.
     */
    public static boolean isHuawei() {
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }

    public static void setAdType(String adType) {
        AdConfig.adType = adType;
    }

    public static void setHuaweiCodeId(String huaweiCodeId) {
        AdConfig.huaweiCodeId = huaweiCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        AdConfig.videoCodeId = videoCodeId;
    }

    public static void setFullScreenCodeId(String fullScreenCodeId) {
        AdConfig.fullScreenCodeId = fullScreenCodeId;
    }


    public static String getCodeId() {
        if(AdConfig.isHuawei()){
            return huaweiCodeId;
        }else if (!TextUtils.isEmpty(defaultCodeId)) {
            return defaultCodeId;
        } else {
            return AdConfig.huaweiCodeId;
        }
    }

    // 插屏
    public static String getVideoCodeId() {
        return videoCodeId;
    }

    //横幅
    public static String getBannerCodeId(){
        return bannerCodeId;
    }

    // 全屏广告
    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static String getAdType() {
        return adType;
    }

    public static void setDefaultCodeId(String codeId) {
        defaultCodeId = codeId;
    }
}
