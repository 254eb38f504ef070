/*
 * Binds ArticleDetailActivity's three view fields to the views with matching ids under the given
 * root, checking each one's type. unbind does nothing, so the fields keep their references.
 */
package com.exam.self.xfive.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.exam.self.xfive.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder
{
  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View root) {
    // The quoted field name is used only in the error raised when the id is missing or the view
    // has another type.
    target.topBar = Utils.findRequiredViewAsType(root, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(root, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.bannerView = Utils.findRequiredViewAsType(root, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
