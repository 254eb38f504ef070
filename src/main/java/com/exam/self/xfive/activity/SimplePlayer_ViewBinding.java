/*
 * Fills SimplePlayer's topBar, videoPlayer and bannerView from the source view by resource id,
 * passing each field's name and expected class to c.c. It has to run before initData, which uses
 * topBar and videoPlayer without null checks.
 */
package com.exam.self.xfive.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class SimplePlayer_ViewBinding implements Unbinder {
    @UiThread
    public SimplePlayer_ViewBinding(SimplePlayer target, View source) {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.videoPlayer = c.c(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
        target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

}
