/*
 * Question search screen. Back and search clicks arrive through the Butter Knife onClick handler.
 * A search runs the ExamDao title query on a new thread, then, on the UI thread, either shows a
 * tip or opens ExamActivity with the keyword. initData only asks the AdActivity base to fill the
 * two banner frames.
 */
package com.exam.self.xfive.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.exam.self.xfive.db.ExamDao;
import com.exam.self.xfive.ad.AdActivity;
import com.study.education.learning.R;

import java.util.ArrayList;

public class SearchActivity extends AdActivity {
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serch;
    }

    @OnClick({R.id.back, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                searchQuestion();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        showAdIfDue(bannerView, bannerView2);
    }

    private void searchQuestion() {
        String keyword = input.getText().toString().trim();
        // Trimming first means a whitespace-only entry counts as empty and shows a tip without
        // starting a query.
        if (TextUtils.isEmpty(keyword)) {
            showDelayedTip(input,"请输入想要查找的题目");
            return;
        }
        showLoadingTip("正在搜索");
        // The database query runs off the main thread, on a new thread started for each search.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList examBeans = ExamDao.searchExamsByTitle(keyword);
                // Returns to the UI thread for the tip and navigation. The loading tip is
                // dismissed in both outcomes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (examBeans == null || examBeans.isEmpty()) {
                            showDelayedTip(input,"没有找到要查询的内容");
                        } else {
                            // Only the keyword is handed over, not the results found here; the 9
                            // is passed as it stands.
                            ExamActivity.Companion.startWithTitle(SearchActivity.this.activity, 9, keyword);
                        }
                        dismissLoadingDialog();
                    }
                });
            }
        }).start();
    }
}
