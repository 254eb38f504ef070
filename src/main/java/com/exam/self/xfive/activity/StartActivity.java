/*
 * Startup gate. initData hands AppInitAction to ThreadsKt.thread, then asks
 * PrivacyDialog.showPrivacy whether a dialog went up. If it did, the buttons decide: decline
 * finishes the page, and accept opens LauncherActivity and finishes. If not, the page goes
 * straight to LauncherActivity and finishes.
 */
package com.exam.self.xfive.activity;

import com.exam.self.xfive.base.BaseActivity;
import com.exam.self.xfive.view.PrivacyDialog;
import com.study.education.learning.R;

import kotlin.Pair;
import kotlin.concurrent.ThreadsKt;

public final class StartActivity extends BaseActivity {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_start;
  }

  @Override
  protected void initData() {
    // 在新线程中执行 AppInitAction
    ThreadsKt.thread(true, false, null, null, -1, AppInitAction.instance);
    if (PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
      @Override
      public void onNegtiveClick() {
        StartActivity.this.finish();
      }

      @Override
      public void onPositiveClick() {
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
        StartActivity.this.finish();
      }
    })) {
      // Returning here keeps the page open until a dialog button is pressed. Falling through would
      // open LauncherActivity before the user has chosen.
      return;
    }
    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
    finish();
  }
}
