/*
 * Fills VideoActivity's topBar, list1 and bannerView from the source view by id through
 * Utils.findRequiredViewAsType, naming each field and its class. The ids must match this layout;
 * note that it is R.id.topBar here but R.id.topbar in SimplePlayer.
 */
package com.exam.self.xfive.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

public class VideoActivity_ViewBinding implements Unbinder {
    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }

}
