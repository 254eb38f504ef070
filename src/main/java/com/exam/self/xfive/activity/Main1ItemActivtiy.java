/*
 * Tool list screen whose content depends on the int "type" extra. Type 0 shows manual pages from
 * ToolsModel in a two-column grid and opens the tapped page through WebActivity. Type 1 shows
 * calculator items in one column and opens a calculator screen chosen by position. initData sets
 * the title, builds the list through setupList, wires back to finish and asks the AdActivity base
 * to show ads in the two banner frames.
 */
package com.exam.self.xfive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.exam.self.xfive.ad.AdActivity;
import com.exam.self.xfive.adapter.Main1ItemAdapterOne;
import com.exam.self.xfive.adapter.Main1ItemAdapterTwo;
import com.exam.self.xfive.decoration.GridSpaceItemDecoration;
import com.exam.self.xfive.entity.ToolsModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.study.education.learning.R;

public class Main1ItemActivtiy extends AdActivity {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;

    @BindView(R.id.back)
    QMUIAlphaImageButton back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main1_item;
    }

    @Override
    protected void initData() {
        // A missing extra means 0. Any other value keeps the layout's title, and setupList returns
        // without an adapter or click listener.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            title.setText("电工手册");
        } else if (type == 1) {
            title.setText("计算器");
        }
        setupList(type);
        back.setOnClickListener(this::onBackClick);
        showAdIfDue(bannerView, bannerView2);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void setupList(int type) {
        // Both locals are set in each handled case. The default case returns before the listener
        // is attached, so the final call never sees null.
        OnItemClickListener adapterItemClick = null;
        BaseQuickAdapter quickAdapter = null;
        switch (type) {
            case 0:
                Main1ItemAdapterOne manualAdapter = new Main1ItemAdapterOne(ToolsModel.loadManualPages());
                list.setLayoutManager(new GridLayoutManager(activity, 2));
                // The span count matches the GridLayoutManager's, and both spacings are converted
                // from dp to px for this display.
                list.addItemDecoration(
                        new GridSpaceItemDecoration(
                                2, QMUIDisplayHelper.dp2px(activity, 12), QMUIDisplayHelper.dp2px(activity, 17)));
                list.setAdapter(manualAdapter);
                quickAdapter = manualAdapter;
                // The lambda captures the typed adapter, so getItem returns a ToolsModel without a
                // cast.
                adapterItemClick = (adapter, view, position) -> onManualItemClick(manualAdapter, adapter, view, position);
                break;
            case 1:
                Main1ItemAdapterTwo calculatorAdapter = new Main1ItemAdapterTwo(ToolsModel.loadCalculatorItems());
                list.setLayoutManager(new GridLayoutManager(activity, 1));
                list.addItemDecoration(
                        new GridSpaceItemDecoration(
                                1, QMUIDisplayHelper.dp2px(activity, 16), QMUIDisplayHelper.dp2px(activity, 17)));
                list.setAdapter(calculatorAdapter);
                quickAdapter = calculatorAdapter;
                adapterItemClick = (adapter, view, position) -> onCalculatorItemClick(calculatorAdapter, adapter, view, position);
                break;
            default:
                return;
        }
        quickAdapter.setOnItemClickListener(adapterItemClick);
    }

    private void onManualItemClick(Main1ItemAdapterOne manualAdapter, BaseQuickAdapter adapter, View view, int position) {
        ToolsModel model = manualAdapter.getItem(position);
        WebActivity.launcher.openUrl(activity, model.getTitle(), model.getPath());
    }

    private void onCalculatorItemClick(Main1ItemAdapterTwo calculatorAdapter, BaseQuickAdapter adapter, View view, int position) {
        ToolsModel model = calculatorAdapter.getItem(position);
        Intent intent = null;
        // Positions 0 to 2 share Calc1Activity, told apart by the item title. Positions 3, 4 and 5
        // each map to their own activity. Any later position leaves intent null, so nothing
        // starts.
        if (position < 3) {
            Calc1Activity.LAUNCHER.start(activity, model.getTitle());
            return;
        }
        switch (position) {
            case 3:
                intent = new Intent(activity, Calc2Activity.class);
                break;
            case 4:
                intent = new Intent(activity, Calc3Activity.class);
                break;
            case 5:
                intent = new Intent(activity, Calc4Activity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }
}
