/*
 * Shows the saved wrong questions with their count and starts a review exam after an ad step. The
 * start button sets clickedViewId and a row's start view sets selectedIndex, and both then call
 * showInterstitialOrSkip. onAdFinished opens ExamActivity with 7, from the beginning for the
 * button or at the tapped position for a row, then resets both fields to -1. The list reloads in
 * initViews, on each onResume and on each RefreshEvent.
 */
package com.exam.self.xfive.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.exam.self.xfive.activity.ExamActivity;
import com.exam.self.xfive.ad.AdFragment;
import com.exam.self.xfive.adapter.WrongAdapter;
import com.exam.self.xfive.db.ExamDao;
import com.exam.self.xfive.entity.ExamModel;
import com.exam.self.xfive.entity.RefreshEvent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WrongFragment extends AdFragment {
    /**
     * -1 means no action is pending; each field holds a value only between a tap and the next
     * onAdFinished.
     */
    private int clickedViewId = -1;
    private int selectedIndex = -1;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tabList)
    RecyclerView tabList;
    @BindView(R.id.tv_now)
    TextView tvNow;
    private WrongAdapter adapter;

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex = position;
        showInterstitialOrSkip();
    }

    private void loadWrongList() {
        ArrayList<ExamModel> wrongQuestions = ExamDao.getWrongQuestions();

        adapter.setList(wrongQuestions);
        // The shown count comes from its own query, not from the size of the list just loaded.
        int i = ExamDao.countWrongQuestions();
        tvNow.setText(i + "题");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong;
    }


    @Override
    protected void initViews() {
        topBar.setTitle("错题记录");
        tabList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; loadWrongList fills it immediately below.
        adapter = new WrongAdapter(null);
        tabList.setAdapter(adapter);
        // Registering the row's start view as a child-click view routes taps on it to the child
        // listener below, not to an item click.
        adapter.addChildClickViewIds(R.id.start);

        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        loadWrongList();
        // The layout set here is shown in place of rows whenever the list is empty.
        adapter.setEmptyView(R.layout.empty_view);
    }


    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // If both fields are set, the button takes precedence and the row index is
                // discarded by the reset below.
                if (clickedViewId != -1) {
                    ExamActivity.Companion.start(getContext(), 7);
                } else if (selectedIndex != -1) {
                    ExamActivity.Companion.startAt(getContext(), 7, selectedIndex);
                }
                selectedIndex = -1;
                clickedViewId = -1;
            }
        });
    }

    @OnClick({
            R.id.start
    })
    public void onClick(View view) {
        clickedViewId = view.getId();
        showInterstitialOrSkip();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadWrongList();
    }

    /**
     * Delivered on the main thread, so the adapter and text view can be updated directly; a null
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(RefreshEvent event) {
        if (event != null) {
            loadWrongList();
        }
    }
}
