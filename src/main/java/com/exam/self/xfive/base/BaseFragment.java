/*
 * Base for QMUI fragments: onCreateView inflates getLayoutId, binds ButterKnife to the root and
 * calls initViews. onViewCreated calls initData only the first time, using the firstLoad flag, so
 * a recreated view does not reload data. It also offers a short info tip, routes request code 1025
 * to onSystemPermissionBack, and cancels its dialogs in onDestroy after checking EventBus
 * registration.
 */
package com.exam.self.xfive.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * @title: 所有Fragment的基类
 */
public abstract class BaseFragment extends QMUIFragment {
    protected abstract int getLayoutId();
    protected Context context;

    protected void initViews() {
    }

    protected void initData() {
    }

    protected FragmentActivity activity;

    /**
     * This instance field survives view recreation, so initData runs once per fragment object, and
     * a new instance starts at true again.
     */
    private boolean firstLoad = true;

    @Override
    protected View onCreateView() {
        // activity and context are refreshed on every view creation.
        this.activity = getActivity();
        this.context = getContext();
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // a container.
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // The binding targets the inflated root because the fragment's own view does not exist
        // yet.
        ButterKnife.bind(this,root);
        initViews();
        return root;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        if (firstLoad) {
            initData();
            firstLoad = false;
        }
    }

    //加载中的提示框
    private QMUITipDialog loadingDialog;
    //短暂时间的提示框
    private QMUITipDialog tipDialog;

    private void dismissDelayedTip(QMUITipDialog dialog) {
        if (tipDialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Takes its context from getActivity(), so the fragment must be attached when this is called.
     * It uses the success icon and closes the tip after 1000 ms through dismissDelayedTip.
     */
    protected void showDelayedSuccessTip(View view, String text) {
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(getActivity());
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        tipDialogBuilder.setTipWord(text);
        tipDialog = tipDialogBuilder.create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissDelayedTip(shown), 1000);
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode, resultCode,data);
        // 从系统权限设置页返回
        if(requestCode == 1025){
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        //注销eventbus
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Nulling each dialog after cancel makes pending delayed dismissals skip it.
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
