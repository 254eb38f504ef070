/*
 * In-app web page opened through the shared launcher. openUrl and openHtml pass WebActivity.class,
 * the title, and either a "Url" or a "Content" pair to AnkoInternals.internalStartActivity.
 * initData reads the same keys and finishes at once when both are empty. Otherwise it loads the URL, the HTML, or
 * both in that order into one ProgressWebView, then asks for ads. Views are reached through
 * findCachedView, which stores findViewById results by id.
 */
package com.exam.self.xfive.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.exam.self.xfive.ad.AdActivity;
import com.exam.self.xfive.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class WebActivity extends AdActivity {
  private HashMap<Integer, View> viewCache;


  /**
   * Callers use this shared instance.
   */
  public static final WebLauncher launcher = new WebLauncher();

  public static final class WebLauncher {
    private WebLauncher() {
    }

    public final void openUrl(Context context, String title, String url) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(url, "url");
      // title and url pass through Intrinsics.checkNotNullParameter before this point, so a null
      // context is the only case dropped here without a launch.
      if (context != null) {
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, WebActivity.class, new Pair[]{TuplesKt.to("Title", title), TuplesKt.to("Url", url)});
      }
    }

    public final void openHtml(Context context, String title, String content) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(content, "content");
      if (context != null) {
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, WebActivity.class, new Pair[]{TuplesKt.to("Title", title), TuplesKt.to("Content", content)});
      }
    }
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_web;
  }

  @Override
  protected void initData() {
    ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle(getIntent().getStringExtra("Title"));
    ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        WebActivity.this.finish();
      }
    });
    String url = getIntent().getStringExtra("Url");
    String content = getIntent().getStringExtra("Content");
    // An empty string counts as absent. With neither key set, the page closes before any web or ad
    // work.
    if ((url == null || url.length() == 0) && (content == null || content.length() == 0)) {
      finish();
      return;
    }
    // Both branches can run if a caller set both keys; the HTML load is then issued second on the
    // same view.
    if (url != null && url.length() > 0) {
      ((ProgressWebView) findCachedView(R.id.webView)).loadUrl(url);
    }
    // With a null base URL, relative links inside the HTML have no base to resolve against.
    if (content != null && content.length() > 0) {
      ((ProgressWebView) findCachedView(R.id.webView)).loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
    showAdIfDue((FrameLayout) findCachedView(R.id.bannerView), (FrameLayout) findCachedView(R.id.bannerView2));
  }

  /**
   * The first lookup of an id runs findViewById and stores the result, even when it is null. A
   * stored null reads back as null, so a missing id is searched again on every call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }
    View view = this.viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }
}
