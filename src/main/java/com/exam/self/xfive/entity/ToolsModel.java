/*
 * Supplies the fixed menu entries that the app shows, each one a title, a drawable resource id, an
 * ARGB color and an optional asset path. The static load methods on the outer class delegate to
 * the single Companion instance, and each call builds a fresh ArrayList of new objects, so a
 * caller can change its list without affecting other callers. Calculator entries use the
 * three-argument constructor and keep an empty path. Manual entries use the four-argument
 * constructor, which points each one at an HTML page in the app's electrician_manual assets.
 * Title, icon and color are fixed at construction; only the path can change later.
 */
package com.exam.self.xfive.entity;

import android.graphics.Color;

import com.study.education.learning.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ToolsModel {
    /**
     * Built once. The static load methods only delegate to it.
     */
    public static final Companion Companion = new Companion();
    /**
     * Holds the int that Color.parseColor returns, e.g. "#FF9292" becomes 0xFFFF9292, because a
     * six-digit string gets full alpha.
     */
    private final int color;
    private final int icon;
    /**
     * The path is not final, so setPath can replace it after construction; it is "" for every
     * calculator entry.
     */
    private String path;
    private final String title;

    /**
     * Sets path to "" so that getPath never returns null for objects built this way.
     */
    public ToolsModel(String title, int icon, int color) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.icon = icon;
        this.color = color;
        this.path = "";
    }

    /**
     * The three static methods exist so that callers need not go through the Companion field; each
     * one returns whatever the matching Companion method builds.
     */
    public static final ArrayList<ToolsModel> loadCalculatorTiles() {
        return Companion.loadCalculatorTiles();
    }

    public static final ArrayList<ToolsModel> loadManualPages() {
        return Companion.loadManualPages();
    }

    public static final ArrayList<ToolsModel> loadCalculatorItems() {
        return Companion.loadCalculatorItems();
    }

    public final int getColor() {
        return this.color;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setPath(String path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        this.path = path;
    }

    public static final class Companion {
        /**
         * The constructor is private, so the static Companion field is the only instance.
         */
        private Companion() {
        }

        /**
         * Builds six entries in a fixed order using the home_ icon set; callers that index into
         * the list depend on that order.
         */
        public final ArrayList<ToolsModel> loadCalculatorTiles() {
            ArrayList<ToolsModel> arrayList = new ArrayList<>();
            // Color.parseColor throws IllegalArgumentException on a malformed color string, so
            // editing one of these literals badly fails when the list is built, not when it is
            // drawn.
            arrayList.add(new ToolsModel("电压计算", R.mipmap.home_dianya, Color.parseColor("#FF9292")));
            arrayList.add(new ToolsModel("电流计算", R.mipmap.home_dianliu, Color.parseColor("#FFDB92")));
            arrayList.add(new ToolsModel("功率计算", R.mipmap.home_gonglv, Color.parseColor("#8CDAFF")));
            arrayList.add(new ToolsModel("电阻计算", R.mipmap.home_dianzu, Color.parseColor("#9296FF")));
            arrayList.add(new ToolsModel("转速计算", R.mipmap.home_zhuansu, Color.parseColor("#D792FF")));
            arrayList.add(new ToolsModel("扭矩计算", R.mipmap.home_juzhen, Color.parseColor("#FDAA8E")));
            return arrayList;
        }

        /**
         * Builds ten manual entries, each with an asset HTML path; entries seven to ten reuse the
         * colors of entries one to four in the same order.
         */
        public final ArrayList<ToolsModel> loadManualPages() {
            ArrayList<ToolsModel> arrayList = new ArrayList<>();
            arrayList.add(new ToolsModel("电工入门基础", R.mipmap.ic_tools_dgrmjc, Color.parseColor("#FF9552"), "file:///android_asset/electrician_manual/dgrmjc.htm"));
            arrayList.add(new ToolsModel("电工技术与应用", R.mipmap.ic_tools_dzjsyy, Color.parseColor("#25E8C3"), "file:///android_asset/electrician_manual/dzjsyy.htm"));
            arrayList.add(new ToolsModel("电工识图", R.mipmap.ic_tools_dgst, Color.parseColor("#59ADF8"), "file:///android_asset/electrician_manual/dgst.htm"));
            arrayList.add(new ToolsModel("高低压电器元件", R.mipmap.ic_tools_gdydqyj, Color.parseColor("#8486F8"), "file:///android_asset/electrician_manual/gdydqyj.htm"));
            arrayList.add(new ToolsModel("电工常用工具", R.mipmap.ic_tools_dgcygj, Color.parseColor("#FF525D"), "file:///android_asset/electrician_manual/dgcygj.htm"));
            arrayList.add(new ToolsModel("电工仪表与测量", R.mipmap.ic_tools_dgybcl, Color.parseColor("#FCB138"), "file:///android_asset/electrician_manual/dgybcl.htm"));
            arrayList.add(new ToolsModel("变压器、互感器、调压器与电磁铁", R.mipmap.ic_tools_byq, Color.parseColor("#FF9552"), "file:///android_asset/electrician_manual/byq.htm"));
            arrayList.add(new ToolsModel("发动机与电动机", R.mipmap.ic_tools_fdj, Color.parseColor("#25E8C3"), "file:///android_asset/electrician_manual/fdj.htm"));
            arrayList.add(new ToolsModel("高低压配电", R.mipmap.ic_tools_gdypd, Color.parseColor("#59ADF8"), "file:///android_asset/electrician_manual/gdypd.htm"));
            arrayList.add(new ToolsModel("照明安装", R.mipmap.ic_tools_zmaz, Color.parseColor("#8486F8"), "file:///android_asset/electrician_manual/zmaz.htm"));
            return arrayList;
        }

        /**
         * Has the same titles and colors as loadCalculatorTiles, in the same order, but uses the item_ icon
         * set.
         */
        public final ArrayList<ToolsModel> loadCalculatorItems() {
            ArrayList<ToolsModel> arrayList = new ArrayList<>();
            arrayList.add(new ToolsModel("电压计算", R.mipmap.item_dianya, Color.parseColor("#FF9292")));
            arrayList.add(new ToolsModel("电流计算", R.mipmap.item_dianliu, Color.parseColor("#FFDB92")));
            arrayList.add(new ToolsModel("功率计算", R.mipmap.item_gonglv, Color.parseColor("#8CDAFF")));
            arrayList.add(new ToolsModel("电阻计算", R.mipmap.item_dianzu, Color.parseColor("#9296FF")));
            arrayList.add(new ToolsModel("转速计算", R.mipmap.item_zhuansu, Color.parseColor("#D792FF")));
            arrayList.add(new ToolsModel("扭矩计算", R.mipmap.item_niuju, Color.parseColor("#FDAA8E")));
            return arrayList;
        }
    }

    /**
     * Chains to the three-argument constructor and then overwrites its empty path; a null path
     * throws only after the other fields are set, and in that case no object is returned.
     */
    public ToolsModel(String title, int icon, int color, String path) {
        this(title, icon, color);
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
    }
}
