/*
 * Startup gate. initData hands AppInitAction to a.b, then asks PrivacyDialog.showPrivacy whether a
 * dialog went up. If it did, the buttons decide: decline finishes the page, and accept opens
 * LauncherActivity and finishes. If not, the page goes straight to LauncherActivity and finishes.
 */
package com.exam.self.xfive.activity;

import com.exam.self.xfive.base.BaseActivity;
import com.exam.self.xfive.view.PrivacyDialog;
import com.study.education.learning.R;

import f.m;
import f.z.a;

public final class StartActivity extends BaseActivity {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_start;
  }

  @Override
  protected void initData() {
    // 在新线程中执行 AppInitAction
    a.b(false, false, null, null, 0, AppInitAction.instance, 31, null);
    if (PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
      @Override
      public void onNegtiveClick() {
        StartActivity.this.finish();
      }

      @Override
      public void onPositiveClick() {
        org.jetbrains.anko.b.a.c(StartActivity.this, LauncherActivity.class, new m[0]);
        StartActivity.this.finish();
      }
    })) {
      // Returning here keeps the page open until a dialog button is pressed. Falling through would
      // open LauncherActivity before the user has chosen.
      return;
    }
    org.jetbrains.anko.b.a.c(this, LauncherActivity.class, new m[0]);
    finish();
  }
}
