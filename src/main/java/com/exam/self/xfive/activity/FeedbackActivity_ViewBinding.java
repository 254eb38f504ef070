/*
 * Binds FeedbackActivity's four view fields and its submit handler to views found under a given
 * source view.
 */
package com.exam.self.xfive.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        // findRequiredViewAsType throws if the id is absent under source or the view has another
        // type, so a layout mismatch fails at binding instead of leaving a null field.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.etContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'etContent1'", EditText.class);
        // DebouncingOnClickListener drops clicks that follow right after an accepted one, so a
        // quick double tap runs onViewClick once.
        Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    /**
     * Releases nothing: the target's fields and the click listener stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
