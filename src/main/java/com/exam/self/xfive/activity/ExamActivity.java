/*
 * Exam page. The Intent's "type" picks the questions (see loadPage), shown one per page in a
 * ViewPager2 with ExamAdapter. Ordered practice (types 1 and 4) loads 20 at a time and adds the
 * next 20 when the last loaded question is reached. Leaving the page posts RefreshEvent and
 * returns RESULT_OK so the callers reload their counts.
 */
package com.exam.self.xfive.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.exam.self.xfive.ad.AdActivity;
import com.exam.self.xfive.adapter.AnswerSheetAdapter;
import com.exam.self.xfive.adapter.ExamAdapter;
import com.exam.self.xfive.db.ExamDao;
import com.exam.self.xfive.db.PrefsStore;
import com.exam.self.xfive.entity.ExamModel;
import com.exam.self.xfive.entity.RefreshEvent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint warning for text built by concatenation and passed to setText, as done for the
 * two counters and the position label.
 */
@SuppressLint("SetTextI18n")
public class ExamActivity extends AdActivity {
    /**
     * Single static holder of the start helpers, so callers can write
     * ExamActivity.Companion.start(...). Each helper fills only the extras that initData reads.
     */
    public static final Companion Companion = new Companion();

    /**
     * Page titles by type; a given title is shown instead.
     */
    private static final String[] NAMES = {"", "顺序练习", "随机练习", "每日一练", "顺序练习", "模拟考试", "快速模考", "错题练习", "我的收藏", "搜索结果"};

    private QMUITopBarLayout topBar;
    private ViewPager2 vpExam;
    private TextView tvRight, tvWrong, tvPosition;
    private View flSheet;
    private Button btnFavorite;
    private ExamAdapter examAdapter;
    private AnswerSheetAdapter sheetAdapter;
    /**
     * Read from the Intent with a default of 1. It picks the query in loadPage, the way total is
     * computed and the default title.
     */
    private int type;
    /**
     * Only type 4 takes this from the Intent; every other type uses the stored current level.
     */
    private int level;
    private String title;
    /**
     * Zero-based page of the ordered list that was loaded last. loadMore increments it before each
     * load, so the first extra load asks for page 1.
     */
    private int page = 0;
    /**
     * Questions in the whole set; more than the loaded ones only for ordered practice.
     */
    private int total;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    protected void initData() {
        topBar = findViewById(R.id.topBar);
        vpExam = findViewById(R.id.vp_exam);
        tvRight = findViewById(R.id.tv_right);
        tvWrong = findViewById(R.id.tv_wrong);
        tvPosition = findViewById(R.id.tv_position);
        flSheet = findViewById(R.id.fl_sheet);

        type = getIntent().getIntExtra("type", 1);
        title = getIntent().getStringExtra("title");
        // Type 4 names its level; the others use the level chosen on the home page.
        level = type == 4 ? getIntent().getIntExtra("level", 1) : new PrefsStore(context, "Exam").getInt("ExamCurrentLevel", 1);

        topBar.setTitle(TextUtils.isEmpty(title) ? NAMES[type] : title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // View.generateViewId gives the button a unique id. showPosition then resets its label for
        // each question.
        btnFavorite = topBar.addRightTextButton("收藏", View.generateViewId());
        btnFavorite.setOnClickListener(v -> toggleFavorite());

        examAdapter = new ExamAdapter();
        // Every answer records its practice date: the answer sheet and the statistics read it.
        examAdapter.setReviewMode(true);
        // The adapter reports running totals after each answer, and both counters are overwritten
        // with those values rather than incremented here.
        examAdapter.setListener((correctCount, wrongCount, position) -> {
            tvRight.setText("答对 " + correctCount);
            tvWrong.setText("答错 " + wrongCount);
        });
        vpExam.setAdapter(examAdapter);
        vpExam.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showPosition();
                // Loads more only when the last loaded question is selected and the set has more.
                // Example for type 4 with total 45: offsets 0, 20 and 40 are loaded at positions
                // 0, 19 and 39, and then the item count of 45 equals total, so loading stops.
                if (position == examAdapter.getItemCount() - 1 && examAdapter.getItemCount() < total) {
                    // Posted so the adapter's data changes after this callback returns, outside
                    // the pager's own page-change handling.
                    vpExam.post(() -> loadMore());
                }
            }
        });

        // The sheet reads the adapter's own list, which setList and addData keep in place.
        sheetAdapter = new AnswerSheetAdapter(examAdapter.getData());
        RecyclerView rvSheet = findViewById(R.id.rv_sheet);
        // The answer sheet is a grid of five numbered cells per row.
        rvSheet.setLayoutManager(new GridLayoutManager(context, 5));
        rvSheet.setAdapter(sheetAdapter);
        // A tap on a cell closes the sheet and jumps straight to that question without scroll
        // animation.
        sheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            flSheet.setVisibility(View.GONE);
            vpExam.setCurrentItem(position, false);
        });
        findViewById(R.id.tv_sheet).setOnClickListener(v -> {
            // The page count is refreshed each time the sheet opens, because loadMore may have
            // grown the list since the sheet was last shown.
            sheetAdapter.setPageCount(examAdapter.getItemCount());
            flSheet.setVisibility(View.VISIBLE);
        });
        flSheet.setOnClickListener(v -> flSheet.setVisibility(View.GONE));

        // Loads page 0 first. For types 1 and 4, total then counts the whole level or subject
        // rather than the loaded page, which keeps paging going in onPageSelected.
        List<ExamModel> list = loadPage();
        if (type == 1) {
            // With a title, the count uses the same subject query as loadPage (choice questions of
            // level 1), so total and the loaded pages describe the same set.
            total = TextUtils.isEmpty(title) ? ExamDao.countByLevel(level) : ExamDao.countBySubjectAndType(1, 1, title);
        } else if (type == 4) {
            total = ExamDao.countByLevel(level);
        } else {
            // The other types load their whole set at once, so the loaded size is already the
            // total and onPageSelected never loads more.
            total = list.size();
        }
        examAdapter.setList(list);
        // An empty result hides the pager and shows the empty view in its place.
        if (list.isEmpty()) {
            findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
            vpExam.setVisibility(View.GONE);
        }
        // The "index" extra comes from startAt and defaults to 0, the first question.
        vpExam.setCurrentItem(getIntent().getIntExtra("index", 0), false);
        // Called here as well, so the position label and the favorite button are filled for the
        // opening question even if no page change is reported.
        showPosition();

        showAdIfDue(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
    }

    /**
     * Returns the question list for the current type. Only types 1 and 4 read page, so paging
     * works only for them, and an unknown type gets an empty list.
     */
    private List<ExamModel> loadPage() {
        switch (type) {
            case 1:
                // With a title: that subject's choice questions of level 1.
                return TextUtils.isEmpty(title) ? ExamDao.getExamsByLevel(level, page) : ExamDao.getExamsBySubjectAndType(1, 1, page, title);
            case 2:
                return ExamDao.getRandomExams(level);
            case 3:
                return ExamDao.getDailyExams(level);
            case 4:
                // The last argument is a row offset.
                return ExamDao.getExamsPage(level, 20, page * 20);
            case 5:
                return ExamDao.getMockExams(level);
            case 6:
                return ExamDao.getShortMockExams(level);
            case 7:
                // The wrong-answer and favorite sets take no level, so they cover every level.
                return ExamDao.getWrongQuestions();
            case 8:
                return ExamDao.getFavoriteExams();
            case 9:
                // For type 9 the title is the search text, and it also becomes the page title.
                return ExamDao.searchExamsByTitle(title);
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Advances page first, then appends that page after the questions already loaded.
     */
    private void loadMore() {
        page++;
        examAdapter.addData(loadPage());
    }

    /**
     * Shows the 1-based position over total, for example "3/45" on the third of 45 questions, and
     * sets the favorite label from the current question. While the list is empty nothing is
     * changed.
     */
    private void showPosition() {
        int position = vpExam.getCurrentItem();
        ExamModel current = examAdapter.getItemOrNull(position);
        if (current != null) {
            tvPosition.setText((position + 1) + "/" + total);
            btnFavorite.setText(current.getFavorite() == 0 ? "收藏" : "已收藏");
        }
    }

    /**
     * After ExamDao.toggleFavorite, showPosition relabels the button from the current question's
     * favorite value.
     */
    private void toggleFavorite() {
        ExamModel current = examAdapter.getItemOrNull(vpExam.getCurrentItem());
        if (current != null) {
            ExamDao.toggleFavorite(current);
            showPosition();
        }
    }

    /**
     * Every path that closes the page through finish, including the top bar's back button, goes
     * through this override.
     */
    @Override
    public void finish() {
        EventBus.getDefault().post(new RefreshEvent());
        // The result is set before super.finish, while the activity is still able to deliver it to
        // its caller.
        setResult(RESULT_OK);
        super.finish();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Passes only the type, so the level comes from the stored current level.
         */
        public final void start(Context context, int type) {
            context.startActivity(new Intent(context, ExamActivity.class).putExtra("type", type));
        }

        public final void startWithTitle(Context context, int type, String title) {
            context.startActivity(new Intent(context, ExamActivity.class).putExtra("type", type).putExtra("title", title));
        }

        /**
         * Index selects the question the pager opens on; an index past the loaded list is clamped
         * by ViewPager2.
         */
        public final void startAt(Context context, int type, int index) {
            context.startActivity(new Intent(context, ExamActivity.class).putExtra("type", type).putExtra("index", index));
        }

        /**
         * Returns the Intent instead of starting it, so the caller can start it for a result. The
         * level extra is read only when type is 4.
         */
        public final Intent newIntent(Context context, int type, int level, String title) {
            return new Intent(context, ExamActivity.class).putExtra("type", type).putExtra("level", level).putExtra("title", title);
        }
    }
}
