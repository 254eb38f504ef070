/*
 * Butter Knife binding for Main1ItemActivtiy: the constructor finds the title, list, two banner
 * frames and back button under the given root view and assigns them to the activity's fields.
 * findRequiredViewAsType throws if an id is missing or the view has another type, so the layout
 * must contain all five. unbind leaves the fields set.
 */
package com.exam.self.xfive.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.study.education.learning.R;

public class Main1ItemActivtiy_ViewBinding implements Unbinder {

    @UiThread
    public Main1ItemActivtiy_ViewBinding(Main1ItemActivtiy target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, com.study.education.learning.R.id.list, "field 'list'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, com.study.education.learning.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.bannerView2 = Utils.findRequiredViewAsType(source, com.study.education.learning.R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
        target.back = Utils.findRequiredViewAsType(source, com.study.education.learning.R.id.back, "field 'back'", QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {
    }

}
