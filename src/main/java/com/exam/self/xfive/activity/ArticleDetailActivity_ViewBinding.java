package com.exam.self.xfive.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.exam.self.xfive.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

/**
 * Assigns the three views by resource id; each id must exist in the layout with a matching view
 * type.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder
{
  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View root) {
    target.topBar = c.c(root, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = c.c(root, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.bannerView = c.c(root, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  /**
   * Nothing is released on unbind; fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
