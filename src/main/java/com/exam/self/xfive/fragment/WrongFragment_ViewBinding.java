/*
 * Connects WrongFragment's top bar, list and count text to the layout by id and attaches a click
 * handler to the start view. The handler is a DebouncingOnClickListener that forwards to
 * target.onClick. It ignores a second click arriving before the first has been handled, so a quick
 * double tap does not request the ad step twice. unbind leaves the fields and that listener in
 * place.
 */
package com.exam.self.xfive.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

public class WrongFragment_ViewBinding implements Unbinder {
  @UiThread
  public WrongFragment_ViewBinding(final WrongFragment target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tabList, "field 'tabList'", RecyclerView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    Utils.findRequiredView(source, R.id.start, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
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
