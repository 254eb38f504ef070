/*
 * Butter Knife binding for SearchActivity: it assigns the input field and two banner frames, then
 * attaches listeners to the back and search views. Both listeners call target.onClick, where the
 * view id picks the action. Both views are found with findRequiredView, so the layout must contain
 * them. DebouncingOnClickListener ignores clicks on any debounced view until a re-enable task it
 * posts to the main thread has run. unbind clears nothing.
 */
package com.exam.self.xfive.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.study.education.learning.R;

public class SearchActivity_ViewBinding implements Unbinder {

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
        View viewBack = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
        View viewSearch = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
    }

    @Override
    public void unbind() {
    }

}
