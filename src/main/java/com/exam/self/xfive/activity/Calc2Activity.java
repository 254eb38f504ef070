/*
 * Computes a resistance from two typed values in one of two modes and shows it with an Ω suffix.
 * Each calc button sets mode and calls calculate, which checks and parses that mode's pair of
 * inputs into voltage and powerOrCurrent, then calls showInterstitialOrSkip. The result text is
 * not written there but in onAdFinished, which formats the stored pair by the current mode.
 * Editing an input clears that mode's result line, and every view is reached through
 * findCachedView, which keeps each findViewById result per id.
 */
package com.exam.self.xfive.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.exam.self.xfive.ad.AdActivity;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

import java.util.HashMap;

/**
 * 电阻计算
 */
@SuppressLint("all")
public final class Calc2Activity extends AdActivity {

    /**
     * 模式
     * 1: num1² / num2
     * 2: num3 / num4
     */
    private int mode = 1;

    /**
     * Both fields hold the last values parsed by calculate(): voltage and power in mode 1, voltage
     * and current in mode 2.
     */
    private double voltage, powerOrCurrent;

    /**
     * Created on first use by findCachedView, which maps each view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calc2;
    }

    @Override
    protected void initData() {

        ((QMUITopBarLayout) findCachedView(R.id.topbar)).setTitle("电阻计算").setTextColor(Color.parseColor("#284290"));
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(v -> finish());

        ((EditText) findCachedView(R.id.et_num1)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Any edit of a mode-1 input empties the mode-1 result, so an old result does not stay
            // beside changed inputs.
            @Override
            public void afterTextChanged(Editable s) {
                ((TextView) findCachedView(R.id.tv_calc_result1)).setText("");
            }
        });
        ((EditText) findCachedView(R.id.et_num2)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                ((TextView) findCachedView(R.id.tv_calc_result1)).setText("");
            }
        });

        ((EditText) findCachedView(R.id.et_num3)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Mode-2 inputs clear only the mode-2 result; the mode-1 line is left as it is.
            @Override
            public void afterTextChanged(Editable s) {
                ((TextView) findCachedView(R.id.tv_calc_result2)).setText("");
            }
        });
        ((EditText) findCachedView(R.id.et_num4)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                ((TextView) findCachedView(R.id.tv_calc_result2)).setText("");
            }
        });

        // The mode is set before calculate runs because calculate picks its inputs and labels from
        // it, and updateResultText later picks the formula and result line from it.
        findCachedView(R.id.qib_calc1).setOnClickListener(v->{
            mode=1;
            calculate();
        });
        findCachedView(R.id.qib_calc2).setOnClickListener(v->{
            mode=2;
            calculate();
        });

        showAdIfDue((FrameLayout) findCachedView(R.id.bannerView), (FrameLayout) findCachedView(R.id.bannerView2));
    }

    /**
     * 监听广告关闭后 恢复显示
     */
    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Deferred through the top bar's message queue, so the text is set on the UI thread after
        // the current callback returns; the values come from the fields stored by the last
        // calculate.
        findCachedView(R.id.topbar).post(()->updateResultText());
    }

    private void updateResultText() {
        // Mode 1: 220 V and 100 W give 220 * 220 / 100 = 484.0 Ω; mode 2: 220 V and 2 A give 220 /
        // 2 = 110.0 Ω. A zero divisor gives Infinity, or NaN for 0 / 0, since double division does
        // not throw. Any other mode writes nothing.
        switch (mode) {
            case 1:
                ((TextView) findCachedView(R.id.tv_calc_result1)).setText("计算结果：" + voltage * voltage / powerOrCurrent + " Ω");
                break;
            case 2:
                ((TextView) findCachedView(R.id.tv_calc_result2)).setText("计算结果："+ voltage / powerOrCurrent + " Ω");
                break;
        }
    }

    private void calculate() {
        // Mode 1 reads et_num1 and et_num2, mode 2 reads et_num3 and et_num4; the label beside an
        // empty field (tv_num1 to tv_num4) names it in the tip.
        EditText etNum = (EditText) findCachedView(mode == 1 ? R.id.et_num1 : R.id.et_num3);
        String text1 = etNum.getText().toString();

        // Empty text is rejected here; text that is no number, such as ".", is rejected when parsed.
        if (text1.length() == 0) {
            showDelayedErrorTip(findCachedView(R.id.topbar), "请输入" + (mode == 1 ? ((TextView) findCachedView(R.id.tv_num1)).getText() : ((TextView) findCachedView(R.id.tv_num3)).getText()));
            return;
        }

        EditText etNum2 = (EditText) findCachedView(mode == 1 ? R.id.et_num2 : R.id.et_num4);
        String text2 = etNum2.getText().toString();

        if (text2.length() == 0) {
            showDelayedErrorTip(findCachedView(R.id.topbar), "请输入" + (mode == 1 ? ((TextView) findCachedView(R.id.tv_num2)).getText() : ((TextView) findCachedView(R.id.tv_num4)).getText()));
            return;
        }

        // Both fields are assigned only after both inputs pass the empty check, so an empty
        // input keeps the previous pair.
        try {
            // If the first parse succeeds and the second throws, voltage already holds the new
            // value while powerOrCurrent keeps the old one.
            voltage = Double.parseDouble(text1);
            powerOrCurrent = Double.parseDouble(text2);
        } catch (NumberFormatException e) {
            showDelayedErrorTip(findCachedView(R.id.topbar), "请输入正确的数值");
            return;
        }

        // No result text is written here; it appears only when onAdFinished runs and reads the
        // fields just stored.
        showInterstitialOrSkip();
        QMUIKeyboardHelper.hideKeyboard(findCachedView(R.id.et_num2));
    }

    /**
     * 按 id 查找视图并缓存
     */
    public View findCachedView(int id) {
        // The map is made on first use, so lookups made from initData need no separate setup step.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null from findViewById is stored too, but get returns null for it, so a missing id is
        // searched again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
