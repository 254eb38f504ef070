/*
 * Base for QMUI fragment-host activities, using the same onCreate order as BaseActivity: status
 * bar style, slide-in transition, beforeSetContent, setContentView, ButterKnife binding, then
 * initData. By default it takes the other status bar branch, keeps no context fields, and routes
 * only request code 1025 to onSystemPermissionBack. onDestroy checks EventBus registration and
 * then cancels its two tip dialogs.
 */
package com.exam.self.xfive.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.study.education.learning.R;

import org.greenrobot.eventbus.EventBus;

/**
 * @title: 所有FragmentActivity的基类
 */
public abstract class BaseFragmentActivity extends QMUIFragmentActivity {
    protected abstract int getLayoutId();

    /**
     * Defaults to true, so the first branch in onCreate runs unless a subclass overrides this, the
     * opposite of BaseActivity.
     */
    protected boolean useLightStatusBar() {
        return true;
    }

    /**
     * Optional no-op hook here, whereas BaseActivity makes initData abstract.
     */
    protected void initData() {

    }

    protected void beforeSetContent() {

    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseFragmentActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the back animations affect the closing activity.
        overridePendingTransition(R.anim.back_enter,
                R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode, resultCode,data);
        // 从系统权限设置页返回
        if(requestCode == 1025){
            // Other request codes reach no hook in this class.
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
        beforeSetContent();
        // Content must be set before ButterKnife.bind finds views, and initData runs last so it
        // sees the bound fields.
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
        // Each dialog is cancelled and nulled only if present, after super.onDestroy.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    //加载中的提示框
    private QMUITipDialog loadingDialog;
    //短暂时间的提示框
    private QMUITipDialog tipDialog;
}
