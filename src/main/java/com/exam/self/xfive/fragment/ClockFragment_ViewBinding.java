package com.exam.self.xfive.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.study.education.learning.R;

public class ClockFragment_ViewBinding implements Unbinder {

    @UiThread
    public ClockFragment_ViewBinding(final ClockFragment target, View source) {
        target.list1 = c.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.count = c.c(source, R.id.count, "field 'count'", TextView.class);
        View view;
        // card is both a bound field and a click source. The view with that id must be a
        // QMUIAlphaTextView.
        view = c.b(source, R.id.card, "field 'card' and method 'onClick'");
        target.card = c.a(view, R.id.card, "field 'card'",
                QMUIAlphaTextView.class);
        // Both listeners call the same onClick, which tells the two views apart by id.
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        // The add view is looked up only to attach its click listener and is not stored in a
        // field.
        view = c.b(source, androidx.appcompat.R.id.add, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }

}
