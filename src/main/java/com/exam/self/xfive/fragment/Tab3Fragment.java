/*
 * Shows a two-column grid of exam levels, one tile for each homework title after the first, with
 * that level's question total and practiced count. It also shows summary counts and a
 * correct-answer percentage across non-beginner exams. initViews calls initList, which registers a
 * result launcher, sets up the grid and does the first stats load. Tapping a tile opens
 * ExamActivity through that launcher, and a RESULT_OK return reloads every number from ExamDao.
 */
package com.exam.self.xfive.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.exam.self.xfive.activity.ExamActivity;
import com.exam.self.xfive.ad.AdFragment;
import com.exam.self.xfive.adapter.Tab3Adapter;
import com.exam.self.xfive.db.ExamDao;
import com.exam.self.xfive.db.HomeworkTitles;
import com.exam.self.xfive.decoration.GridSpaceItemDecoration;
import com.exam.self.xfive.entity.Tab3Model;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.study.education.learning.R;

import java.util.ArrayList;
import java.util.List;

public class Tab3Fragment extends AdFragment {
    private Tab3Adapter adapter;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_true)
    TextView tv_true;
    @BindView(R.id.tv_true_percent)
    TextView tv_true_percent;

    private void initList() {
        // The click listener captures this launcher. Only RESULT_OK triggers loadStats, so a
        // cancelled exam leaves the shown stats as they were.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (Activity.RESULT_OK == result.getResultCode()) {
                    loadStats();
                }
            }
        });
        adapter = new Tab3Adapter();
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The span count of 2 matches the GridLayoutManager above, and both spacing values are
        // converted from dp to pixels for the current display.
        list.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 12), QMUIDisplayHelper.dp2px(getContext(), 16)));
        list.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field, so launchExam reads items through
        // this.adapter explicitly.
        adapter.setOnItemClickListener((adapter, view, position) -> launchExam(launcher, adapter, view, position));
        loadStats();
    }

    private void launchExam(ActivityResultLauncher<Intent> launcher, BaseQuickAdapter adapter, View view, int position) {
        // The level is position + 2, matching loadStats. Tile 0 shows title index 1, level 2, and
        // tile 2 shows title index 3, level 4.
        launcher.launch(ExamActivity.Companion.newIntent(getContext(), 4, position + 2, this.adapter.getItem(position).getTitle()));
    }

    @SuppressLint("SetTextI18n")
    private void loadStats() {
        List<String> list = HomeworkTitles.getTitles();
        List<Tab3Model> res = new ArrayList<>();
        // the first title is skipped; level numbers run one ahead of the title index
        for (int i = 1; i < list.size(); i++) {
            int level = i + 1;
            int total = ExamDao.countByLevel(level);
            // Each tile pairs the title with the total question count and the practiced count for
            // the same level.
            res.add(new Tab3Model(list.get(i), total, ExamDao.countPracticedByLevel(level)));
        }
        adapter.setList(res);

        tv_total.setText(ExamDao.countNonBeginnerExams() + "");
        tv_count.setText(ExamDao.countPracticedNonBeginnerExams() + "");
        // Correct answers are practiced minus wrong: 50 practiced with 8 wrong gives 42.
        int correctCount = ExamDao.countPracticedNonBeginnerExams() - ExamDao.countNonBeginnerWrongQuestions();
        int total = ExamDao.countPracticedNonBeginnerExams();
        try {
            // 1000 * correctCount / total counts tenths of a percent, so 2 of 3 gives "66.6". When total
            // is 0 the integer division throws ArithmeticException and the catch shows "0%".
            String percent = String.format("%.1f", 1000 * correctCount / total / 10f);
            tv_true_percent.setText(percent + "%");
        } catch (Exception e) {
            e.printStackTrace();
            tv_true_percent.setText("0%");
        }
        // The raw correct count is shown even when the percentage falls back to "0%".
        tv_true.setText(correctCount + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initList();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

}
