/*
 * Connects VideoFrament's top bar, horizontal list, play button and cover image to the inflated
 * layout by id. A missing id or a view of the wrong type makes the lookup throw, naming the quoted
 * field. Nothing is undone in unbind, so the four fields still point at the old views after it is
 * called.
 */
package com.exam.self.xfive.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

public class VideoFrament_ViewBinding implements Unbinder {
  @UiThread
  public VideoFrament_ViewBinding(VideoFrament target, View source) {
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tabList, "field 'tabList'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.qibPlay = Utils.findRequiredViewAsType(source, R.id.qib_play, "field 'qibPlay'", QMUIAlphaImageButton.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", QMUIRadiusImageView2.class);
  }

  @Override
  public void unbind() {
  }
}
