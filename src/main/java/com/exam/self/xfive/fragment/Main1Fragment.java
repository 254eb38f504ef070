/*
 * Shows the main tab: a top bar, a list of tabs whose start child opens an exam by its title,
 * today's practice count, and level-1 progress. A click on a tab or on the start button stores the
 * choice in selectedTitle or pendingActionId and calls showInterstitialOrSkip. onAdFinished then
 * starts the matching exam and clears both fields. Progress is recomputed in initViews and on
 * every resume.
 */
package com.exam.self.xfive.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.exam.self.xfive.db.ExamDao;
import com.exam.self.xfive.activity.ExamActivity;
import com.exam.self.xfive.ad.AdFragment;
import com.exam.self.xfive.adapter.TabAdapter;
import com.exam.self.xfive.entity.TabModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Main1Fragment extends AdFragment {

  @BindView(R.id.tv_accuracy)
  TextView tvAccuracy;
  @BindView(R.id.tv_now)
  TextView tvNow;
  @BindView(R.id.tv_progress)
  TextView tvProgress;
  @BindView(R.id.seek_bar)
  SeekBar seekBar;
  @BindView(R.id.topBar)
  QMUITopBarLayout topBar;
  @BindView(R.id.tabList)
  RecyclerView tabList;

  private TabAdapter tabAdapter;
  private String selectedTitle;
  /**
   * Holds -1 when no start-button click is pending, and otherwise the id of the clicked view.
   */
  private int pendingActionId = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_main1;
  }

  @Override
  protected void initViews() {
    topBar.setTitle("首页");
    tabList.setLayoutManager(new LinearLayoutManager(getContext()));
    tabAdapter = new TabAdapter(TabModel.getData());
    tabList.setAdapter(tabAdapter);
    // Only taps on each item's child with id start reach onTabClick.
    tabAdapter.addChildClickViewIds(R.id.start);
    tabAdapter.setOnItemChildClickListener((adapter, view, position) -> onTabClick(adapter, view, position));
    updateProgress();
  }

  private void onTabClick(BaseQuickAdapter adapter, View view, int position) {
    selectedTitle = tabAdapter.getItem(position);
    showInterstitialOrSkip();
  }

  @Override
  protected void onAdFinished() {
    super.onAdFinished();
    topBar.post(new Runnable() {
      @Override
      public void run() {
        // A pending start-button click takes priority over a selected tab. Both fields are reset
        // afterwards, so a later ad finish starts nothing.
        if (pendingActionId != -1) {
          ExamActivity.Companion.start(getContext(), 4);
        } else if (!TextUtils.isEmpty(selectedTitle)) {
          ExamActivity.Companion.startWithTitle(context, 1, selectedTitle);
        }
        selectedTitle = null;
        pendingActionId = -1;
      }
    });
  }

  @OnClick({R.id.start})
  public void onClick(View view) {
    pendingActionId = view.getId();
    showInterstitialOrSkip();
  }

  @Override
  public void onResume() {
    super.onResume();
    updateProgress();
  }

  @SuppressLint("SetTextI18n")
  private void updateProgress() {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    Date curDate = Calendar.getInstance().getTime();
    // Holds today's date as an eight-digit yyyyMMdd integer, which is passed to
    // countByPracticeTimes.
    int today = Integer.parseInt(formatter.format(curDate));

    DecimalFormat df = new DecimalFormat("#.###");
    int now = ExamDao.countByPracticeTimes(today);
    int arrivedNum = ExamDao.countPracticedByLevel(1);
    int totalNum = ExamDao.countByLevel(1);

    tvNow.setText(now + "题");
    tvProgress.setText(arrivedNum + "/" + totalNum);
    // Gives the share of level-1 questions practiced, not an answer accuracy. The cast makes this
    // floating-point division, so 25 of 80 gives 31.25 and shows as 31.25%.
    double accuracy = (double) arrivedNum / totalNum * 100.0;
    tvAccuracy.setText(df.format(accuracy) + "%");
    // Disabled so the seek bar only displays progress and cannot be dragged.
    seekBar.setEnabled(false);
    seekBar.setMax(totalNum);
    seekBar.setProgress(arrivedNum);
  }
}
