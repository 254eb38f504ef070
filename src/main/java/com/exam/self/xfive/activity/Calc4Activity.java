/*
 * Computes a torque in N.m from a typed power and speed as 9550 * power / speed. The calc button
 * runs calculate, which checks and parses both inputs into fields and calls
 * showInterstitialOrSkip. The result text is written only in onAdFinished, from those stored
 * fields. Editing either input clears the result, and findCachedView keeps view lookups per id.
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
 * 扭矩计算
 */
@SuppressLint("all")
public final class Calc4Activity extends AdActivity {

    /**
     * Read by onAdFinished to build the result; a failed speed parse still leaves a newly parsed
     * power in place.
     */
    private double power, speed;

    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calc4;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).setTitle("扭矩计算").setTextColor(Color.parseColor("#284290"));
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(v -> finish());

        ((EditText) findCachedView(R.id.et_num1)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Any edit of either input clears the result, so it no longer shows a value computed
            // from earlier inputs.
            @Override
            public void afterTextChanged(Editable s) {
                ((TextView) findCachedView(R.id.tv_calc_result)).setText("");
            }
        });
        ((EditText) findCachedView(R.id.et_num2)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                ((TextView) findCachedView(R.id.tv_calc_result)).setText("");
            }
        });

        findCachedView(R.id.qib_calc).setOnClickListener(v -> calculate());

        showAdIfDue((FrameLayout) findCachedView(R.id.bannerView), (FrameLayout) findCachedView(R.id.bannerView2));
    }

    /**
     * 监听广告关闭后 恢复显示
     */
    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Posted to the top bar's queue so it runs on the UI thread after the current callback.
        // Power 10 and speed 1450 give 9550 * 10 / 1450 ≈ 65.86 N.m; a speed of 0 gives Infinity,
        // since double division does not throw.
        findCachedView(R.id.topbar).post(()-> ((TextView) findCachedView(R.id.tv_calc_result)).setText("计算结果：" + 9550 * power / speed + " N.m"));
    }

    /**
     * Both inputs must be non-empty and must parse as doubles, otherwise a tip asks for them.
     */
    private void calculate() {
        EditText etNum = (EditText) findCachedView(R.id.et_num1);
        String text1 = etNum.getText().toString();

        if (text1.length() == 0) {
            showDelayedErrorTip(findCachedView(R.id.topbar), "请输入" + ((TextView) findCachedView(R.id.tv_num1)).getText());
            return;
        }

        EditText etNum2 = (EditText) findCachedView(R.id.et_num2);
        String text2 = etNum2.getText().toString();

        if (text2.length() == 0) {
            showDelayedErrorTip(findCachedView(R.id.topbar), "请输入" + ((TextView) findCachedView(R.id.tv_num2)).getText());
            return;
        }

        try {
            // If power parses and speed then throws, power keeps the new value while speed keeps
            // the old one.
            power = Double.parseDouble(text1);
            speed = Double.parseDouble(text2);
        } catch (NumberFormatException e) {
            showDelayedErrorTip(findCachedView(R.id.topbar), "请输入正确的数值");
            return;
        }

        // No result is set here; onAdFinished writes it from the fields just stored.
        showInterstitialOrSkip();
        QMUIKeyboardHelper.hideKeyboard(findCachedView(R.id.et_num2));
    }

    /**
     * 按 id 查找视图并缓存
     */
    public View findCachedView(int id) {
        // The cache is made on first use, so initData can call this with no separate setup step.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing id stores null, which reads back as null, so that id is searched again on
        // every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
