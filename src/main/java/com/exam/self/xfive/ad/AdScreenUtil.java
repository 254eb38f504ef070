/*
 * Reads sizes from the given context's display metrics. getScreenWidthDp divides the pixel width
 * by the density, so 1080 px at density 3.0 gives 360 dp.
 */
package com.exam.self.xfive.ad;

import android.content.Context;

/**
 * Screen sizes for ad slots.
 */
public class AdScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dip(context, getScreenWidth(context));
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
