/*
 * Base for activities: onCreate sets the status bar style, applies a slide-in transition, runs
 * beforeSetContent, inflates getLayoutId, binds ButterKnife views and then calls initData, so
 * bound views are ready in initData. It owns two QMUI tip dialogs, one for loading and one for
 * brief messages, and cancels both in onDestroy after checking EventBus registration. Results with
 * request code 1025 go to onSystemPermissionBack, and all other results go to
 * handleActivityResult.
 */
package com.exam.self.xfive.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.study.education.learning.R;

import org.greenrobot.eventbus.EventBus;

/**
 * @title: 所有Activity的基类
 */
public abstract class BaseActivity extends QMUIActivity {
    /**
     * This id is passed to setContentView in onCreate, so it must name a valid layout.
     */
    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Both this field and activity are null until onCreate assigns them to this instance.
     */
    protected Context context;
    protected BaseActivity activity;
    //加载中的提示框
    private QMUITipDialog loadingDialog;
    //短暂时间的提示框
    private QMUITipDialog tipDialog;

    /**
     * 是否使用状态栏文字和图标为深色
     *
     * @return true 使用深色, false 使用白色
     */
    protected boolean useLightStatusBar() {
        return false;
    }

    /**
     * Hook that runs before setContentView, for setup that has to come before the layout is
     * inflated.
     */
    protected void beforeSetContent() {

    }

    /**
     * Dismisses the tip it was given while that tip is still showing; a delayed call is harmless
     * after onDestroy has cancelled the dialog and set the field to null.
     */
    private void dismissDelayedTip(QMUITipDialog dialog) {
        if (tipDialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Builds a tip with the fail icon and closes it after 1000 ms. Each call overwrites tipDialog,
     * while a pending dismissal keeps the tip it was posted for.
     */
    protected void showDelayedTip(View view, String text) {
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        tipDialogBuilder.setTipWord(text);
        tipDialog = tipDialogBuilder.create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissDelayedTip(shown), 1000);
    }

    /**
     * Uses the loading icon, and the dialog stays open until dismissLoadingDialog. The field holds only
     * the latest dialog, so close one before showing another.
     */
    protected void showLoadingTip(String text) {
        loadingDialog = null;
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        tipDialogBuilder.setTipWord(text);
        loadingDialog = tipDialogBuilder.create();
        loadingDialog.show();
    }

    /**
     * Differs from showLoadingTip only in passing false to create.
     */
    protected void showUncancelableLoadingTip(String text) {
        loadingDialog = null;
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        tipDialogBuilder.setTipWord(text);
        loadingDialog = tipDialogBuilder.create(false);
        loadingDialog.show();
    }

    /**
     * The null check covers calls made before any loading tip was shown. The field is not cleared,
     * so a later call dismisses the same dialog again.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Same flow as showDelayedTip with the info icon, and it shares the same tipDialog field and
     * 1000 ms dismissal.
     */
    protected void showDelayedErrorTip(View view, String text) {
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        tipDialogBuilder.setTipWord(text);
        tipDialog = tipDialogBuilder.create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissDelayedTip(shown), 1000);
    }

    /**
     * Default no-op that subclasses override to handle any request code other than 1025.
     */
    protected void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data){
    }

    /**
     * Default only prints a line to stdout; subclasses override it to react to this return.
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the back animations apply to the closing activity.
        overridePendingTransition(R.anim.back_enter,
                R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode, resultCode,data);
        // 从系统权限设置页返回
        if(requestCode == 1025){
            onSystemPermissionBack();
        }else {
            handleActivityResult(requestCode, resultCode,data);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default false picks the second branch here, while BaseFragmentActivity defaults to
        // true.
        if (useLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // Both fields are assigned before initData so subclasses can use them there.
        this.context = this;
        this.activity = this;
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
        beforeSetContent();
        // setContentView must come before ButterKnife.bind, which looks up views in the inflated
        // layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        //注销eventbus
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        // Dialogs are cancelled and nulled after super.onDestroy, so pending delayed dismissals
        // find null and do nothing.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
