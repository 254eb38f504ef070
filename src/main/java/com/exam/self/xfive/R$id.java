package com.exam.self.xfive;

import com.study.education.learning.R;

/**
 * The view ids Calc2Activity, Calc3Activity and Calc4Activity read through R$id; each is the app's
 * R.id value of the same name.
 */
public final class R$id {
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int et_num1 = R.id.et_num1;
    public static final int et_num2 = R.id.et_num2;
    public static final int et_num3 = R.id.et_num3;
    public static final int et_num4 = R.id.et_num4;
    public static final int iv_arrow = R.id.iv_arrow;
    public static final int qib_calc = R.id.qib_calc;
    public static final int qib_calc1 = R.id.qib_calc1;
    public static final int qib_calc2 = R.id.qib_calc2;
    public static final int qtv_calc = R.id.qtv_calc;
    public static final int topbar = R.id.topbar;
    public static final int tv_calc_result = R.id.tv_calc_result;
    public static final int tv_calc_result1 = R.id.tv_calc_result1;
    public static final int tv_calc_result2 = R.id.tv_calc_result2;
    public static final int tv_num1 = R.id.tv_num1;
    public static final int tv_num2 = R.id.tv_num2;
    public static final int tv_num3 = R.id.tv_num3;
    public static final int tv_num4 = R.id.tv_num4;
}
