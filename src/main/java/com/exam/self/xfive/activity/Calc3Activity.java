/*
 * Converts a typed frequency and a chosen pole count into a speed in 转/分, computed as frequency
 * times 60 divided by poleCount. The pole count is kept as text in qtv_calc and set from a popup
 * list of 1 to 5. calculate parses the frequency and that text into fields, then calls
 * showInterstitialOrSkip, and onAdFinished later formats the stored pair. Editing the frequency or
 * picking a new pole count clears the result, and views are kept per id by findCachedView.
 */
package com.exam.self.xfive.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.exam.self.xfive.ad.AdActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.study.education.learning.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 转速计算
 */
@SuppressLint("all")
public final class Calc3Activity extends AdActivity {
    /**
     * 极数
     */
    private int poleCount = 1;

    /**
     * Last frequency parsed by calculate; updateResultText reads it.
     */
    private double frequency;

    /**
     * Per-id view cache, created and filled only by findCachedView.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calc3;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).setTitle("转速计算").setTextColor(Color.parseColor("#284290"));
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(v -> finish());

        ((EditText) findCachedView(R.id.et_num1)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Editing the frequency clears the result, so a value computed from an earlier input
            // does not stay shown.
            @Override
            public void afterTextChanged(Editable s) {
                ((TextView) findCachedView(R.id.tv_calc_result)).setText("");
            }
        });

        // Tapping the pole-count text opens the picker; the calc button only reads whatever text
        // it holds at that moment.
        findCachedView(R.id.qtv_calc).setOnClickListener(v -> openPolePopup());

        findCachedView(R.id.qib_calc).setOnClickListener(v -> calculate());

        showAdIfDue((FrameLayout) findCachedView(R.id.bannerView), (FrameLayout) findCachedView(R.id.bannerView2));
    }

    /**
     * 监听广告关闭后 恢复显示
     */
    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Posted to the top bar's queue, so the text is set on the UI thread after the current
        // callback returns.
        findCachedView(R.id.topbar).post(()->updateResultText());
    }

    private void updateResultText() {
        // Each factor is 60 divided by the pole count: 50 Hz with 2 poles gives 50 * 30 = 1500.0
        // 转/分. A count outside 1 to 5 writes nothing.
        switch (poleCount) {
            case 1:
                ((TextView) findCachedView(R.id.tv_calc_result)).setText("计算结果：" + frequency * 60 + " 转/分");
                break;
            case 2:
                ((TextView) findCachedView(R.id.tv_calc_result)).setText("计算结果："+ frequency * 30 + " 转/分");
                break;
            case 3:
                ((TextView) findCachedView(R.id.tv_calc_result)).setText("计算结果："+ frequency * 20 + " 转/分");
                break;
            case 4:
                ((TextView) findCachedView(R.id.tv_calc_result)).setText("计算结果："+ frequency * 15 + " 转/分");
                break;
            case 5:
                ((TextView) findCachedView(R.id.tv_calc_result)).setText("计算结果："+ frequency * 12 + " 转/分");
                break;
        }
    }

    private void calculate() {
        EditText etNum = (EditText) findCachedView(R.id.et_num1);
        String text1 = etNum.getText().toString();

        if (text1.length() == 0) {
            showDelayedErrorTip(findCachedView(R.id.topbar), "请输入" + ((TextView) findCachedView(R.id.tv_num1)).getText());
            return;
        }

        try {
            // Input such as "." or "abc" throws here and returns before either field changes, so
            // frequency and poleCount keep their last values.
            frequency = Double.parseDouble(text1);
        } catch (NumberFormatException e) {
            showDelayedErrorTip(findCachedView(R.id.topbar), "请输入正确的数值");
            return;
        }
        // The pole count is taken from qtv_calc's text at each click rather than stored when the
        // popup item is picked.
        poleCount = Integer.parseInt(((QMUIAlphaTextView) findCachedView(R.id.qtv_calc)).getText().toString());

        showInterstitialOrSkip();
        QMUIKeyboardHelper.hideKeyboard(findCachedView(R.id.et_num1));
    }

    private void openPolePopup() {
        // The holder lets the item listener, built before the popup exists, reach the popup
        // assigned to it below so it can dismiss it.
        final Ref.ObjectRef
                <QMUIPopup> holder = new Ref.ObjectRef<>();
        ArrayList<String> options = CollectionsKt.arrayListOf("1", "2", "3", "4", "5");
        // The current choice is removed so the list offers only the other counts; if the text
        // matches none of them, all five stay.
        options.remove(((QMUIAlphaTextView) findCachedView(R.id.qtv_calc)).getText().toString());

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Calc3Activity.this, R.layout.item_calc1, options);
        AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> {
            // Guards the case where the popup has not yet been stored in the holder.
            if (holder.element != null) {
                holder.element.dismiss();
            }
            ((QMUIAlphaTextView) findCachedView(R.id.qtv_calc)).setText(adapter.getItem(position));
            // A new pole count clears the old result, as an input change does.
            ((TextView) findCachedView(R.id.tv_calc_result)).setText("");
        };
        // The popup spans the screen width, is 200 dp high and opens below qtv_calc with a 5 dp
        // gap, square corners and no arrow.
        holder.element = QMUIPopups.listPopup(this,
                QMUIDisplayHelper.getScreenWidth(this),
                QMUIDisplayHelper.dp2px(this, 200),
                adapter,
                onItemClickListener)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .radius(0)
                .borderWidth(0)
                .shadow(true)
                .arrow(false)
                .offsetYIfBottom(QMUIDisplayHelper.dp2px(this, 5))
                .skinManager(QMUISkinManager.defaultInstance(this))
                .onDismiss(() -> {
                    // Turns the arrow back to 0 degrees whenever the popup closes, including after
                    // an item pick.
                    findCachedView(R.id.iv_arrow).animate().setDuration(200).rotation(0).start();
                })
                .show(findCachedView(R.id.qtv_calc));

        // The arrow rotates to 180 degrees while the popup is open; onDismiss reverses it.
        findCachedView(R.id.iv_arrow).animate().setDuration(200).rotation(180).start();
    }

    /**
     * 按 id 查找视图并缓存
     */
    public View findCachedView(int id) {
        // The map is made on first use, so calls from initData need no separate setup step.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null from findViewById is stored, but reads back as null, so a missing id is looked up
        // again on each call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
