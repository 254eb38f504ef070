/*
 * Binds list1, count and card into ClockFragment, and sends clicks on the card and on the add view
 * to target.onClick. Butter Knife's findRequired methods throw when a view id is missing from the
 * layout, so the layout needs all four ids. DebouncingOnClickListener suppresses rapid repeated
 * clicks, so a double tap starts the ad flow only once. unbind is empty, so the fields and
 * listeners stay attached.
 */
package com.exam.self.xfive.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.study.education.learning.R;

public class ClockFragment_ViewBinding implements Unbinder {

    @UiThread
    public ClockFragment_ViewBinding(final ClockFragment target, View source) {
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        View view;
        // The same view is used twice: it is cast and stored as the card field, and it also gets
        // the click listener below.
        view = Utils.findRequiredView(source, R.id.card, "field 'card' and method 'onClick'");
        target.card = Utils.castView(view, R.id.card, "field 'card'",
                QMUIAlphaTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The add view is looked up only to attach a listener; the fragment has no field for it.
        view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nothing is released here; the fragment's fields and the click listeners outlive the call.
     */
    @Override
    public void unbind() {
    }

}
