/*
 * Drives MainActivity's four tabs and its search screen under Robolectric, checking the texts
 * shown and the intents they start. Before opening a tab, a test can record progress with
 * practise, which goes straight through ExamDao. answerAndLeave runs the ExamActivity that main
 * started for a result and passes its result code back, so a test can check that a tab's figures
 * change afterwards. started, row and tipShows wait on the looper or poll before reading, because
 * clicks, list binding and dialogs do not take effect at once.
 */
package com.exam.self.xfive;

import static com.exam.self.xfive.AppTestSupport.idle;
import static com.exam.self.xfive.ExamTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.self.xfive.activity.ExamActivity;
import com.exam.self.xfive.activity.SearchActivity;
import com.exam.self.xfive.activity.WebActivity;
import com.exam.self.xfive.db.ExamDao;
import com.exam.self.xfive.db.PrefsStore;
import com.exam.self.xfive.entity.ExamModel;
import com.exam.self.xfive.entity.RefreshEvent;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.study.education.learning.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Home, study, statistics and wrong-question tabs of the main screen, and search. */
@RunWith(RobolectricTestRunner.class)
// tall enough that the lists below the home and study buttons are laid out
@Config(qualifiers = "h1600dp")
public class TabsTest {
    /**
     * Built on the first call to tab and reused for later tab switches in the same test. JUnit
     * makes a new instance for each test, so every test starts with null here.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.resetAds(true);
    }

    /** Starts the main screen if needed, selects the given tab and returns its view. */
    private View tab(int index, Class<? extends Fragment> kind) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        return AppTestSupport.tab(main, index, kind);
    }

    private Intent started() {
        // idle first, so that a start posted by a click has happened. getNextStartedActivity also
        // removes the intent from the queue, so repeated calls see each start in turn.
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(View root, int list, int position) {
        RecyclerView rv = root.findViewById(list);
        // Rows are bound only after layout, so this waits until the holder exists; the second
        // lookup then reads the holder that waitFor found.
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void practise(int level, int n) {
        // Records one practice for each of the level's first n questions. subList throws
        // IndexOutOfBoundsException when the level has fewer than n questions.
        for (ExamModel m : ExamDao.getExamsByLevel(level, 0).subList(0, n)) {
            ExamDao.updatePracticeTimes(m);
        }
    }

    /** Opens the exam the main screen launched, answers A at the positions, leaves and hands back its result. */
    private void answerAndLeave(IntentForResult launched, int... positions) {
        // Robolectric does not run a started activity by itself, so the exam is built from the
        // very intent that main asked for.
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, launched.intent).setup().get();
        for (int position : positions) {
            page(exam, position).findViewById(R.id.tv_choice_a).performClick();
        }
        exam.finish();
        // Passes the exam's result code back to main with no data intent. idle then runs whatever
        // main posts in response before the asserts read the screen.
        shadowOf(main).receiveResult(launched.intent, shadowOf(exam).getResultCode(), null);
        idle();
    }

    private static boolean tipShows(String word) {
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> out = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(out, word, View.FIND_VIEWS_WITH_TEXT);
        // Both checks are needed: a dismissed dialog stays the latest and keeps its texts, so only
        // isShowing shows that it is up, and the text tells which tip it is.
        return d.isShowing() && !out.isEmpty();
    }

    @Test
    public void homeLevelPopupChangesTitleProgressAndSavedLevel() {
        // Two level-3 questions are practised before the tab opens. The default level then shows
        // 0/120, and after switching to level 3 the count reads 2/16.
        practise(3, 2);
        View home = tab(0, com.exam.self.xfive.fragment.HomeFragment.class);
        assertEquals("低压电工作业", text(home, R.id.tv_title));
        assertEquals("顺序练习\n0/120", text(home, R.id.qtv_order));

        home.findViewById(R.id.qll_health_body).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.btn_order_3).performClick();
        assertEquals("电力电缆作业", text(home, R.id.tv_title));
        assertEquals("顺序练习\n2/16", text(home, R.id.qtv_order));
        QMUIProgressBar bar = home.findViewById(R.id.qpb_order);
        assertEquals(16, bar.getMaxValue());
        // the bar moves towards its value as it is drawn
        AppTestSupport.waitFor(() -> {
            bar.draw(new Canvas(Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888)));
            return bar.getProgress() == 2;
        });
        // 1 is only the fallback for a missing key, so reading 3 proves that the popup choice was
        // written under ExamCurrentLevel in the Exam prefs.
        assertEquals(3, new PrefsStore(main, "Exam").getInt("ExamCurrentLevel", 1));

        home.findViewById(R.id.qtv_list_kemu1).performClick();
        idle();
        // kemu1 is started for a result. Answering position 2 adds one practised question, so the
        // home count goes from 2/16 to 3/16 once the result is handed back.
        answerAndLeave(shadowOf(main).getNextStartedActivityForResult(), 2);
        assertEquals("顺序练习\n3/16", text(home, R.id.qtv_order));
    }

    @Test
    public void homeButtonsOpenExamTypesAndKnowledgeOpensItsContent() {
        tab(3, com.exam.self.xfive.fragment.WrongFragment.class);
        // back from a far tab, whose switch took the home page's view down
        View home = tab(0, com.exam.self.xfive.fragment.HomeFragment.class);
        assertEquals("低压电工作业", text(home, R.id.tv_title));
        int[] buttons = {R.id.qtv_list_kemu1, R.id.qtv_list_kemu2, R.id.qtv_list_kemu3, R.id.qtv_list_kemu4,
                R.id.qtv_list_kemu5, R.id.qtv_list_kemu6, R.id.qtv_list_kemu7};
        // Types are paired with buttons by index, for example kemu4 with 5 and kemu7 with 8; no
        // button in this list is expected to send 4.
        int[] types = {1, 2, 3, 5, 6, 7, 8};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent intent = started();
            assertEquals(ExamActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra("type", 0));
        }

        row(home, R.id.recycler_home, 1).performClick();
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The second home row is expected to pass the content of the second home model under the
        // Content extra.
        assertEquals(ExamDao.getHomeModels().get(1).getContent(), web.getStringExtra("Content"));
    }

    @Test
    public void studyTabShowsProgressAndOpensSubjectAndOrderedPractice() {
        // Three level-1 questions practised out of 120 give 3/120, and 3/120 is 0.025, which is
        // the 2.5% the accuracy text shows.
        practise(1, 3);
        View study = tab(1, com.exam.self.xfive.fragment.Main1Fragment.class);
        assertEquals("3题", text(study, R.id.tv_now));
        assertEquals("3/120", text(study, R.id.tv_progress));
        assertEquals("2.5%", text(study, R.id.tv_accuracy));

        row(study, R.id.tabList, 1).findViewById(R.id.start).performClick();
        Intent subject = started();
        assertEquals(1, subject.getIntExtra("type", 0));
        assertEquals("自考专业(安全用电)", subject.getStringExtra("title"));

        study.findViewById(R.id.start).performClick();
        Intent ordered = started();
        // The tab's own start button sends type 4 and no title, while a subject row's start sends
        // type 1 with that subject's title.
        assertEquals(4, ordered.getIntExtra("type", 0));
        assertNull(ordered.getStringExtra("title"));
    }

    @Test
    public void statisticsTileOpensItsLevelAndReloadsAfterPractice() {
        View stats = tab(2, com.exam.self.xfive.fragment.Tab3Fragment.class);
        // A fresh level starts with 144 questions in total, 0 done and 0%.
        assertEquals("144", text(stats, R.id.tv_total));
        assertEquals("0", text(stats, R.id.tv_count));
        assertEquals("0%", text(stats, R.id.tv_true_percent));

        row(stats, R.id.list, 0).performClick();
        idle();
        IntentForResult launched = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(4, launched.intent.getIntExtra("type", 0));
        assertEquals(2, launched.intent.getIntExtra("level", 0));
        // Answers A at positions 0 and 1, so two questions are done after the result comes back.
        answerAndLeave(launched, 0, 1);

        assertEquals("2", text(row(stats, R.id.list, 0), R.id.tv_done));
        assertEquals("16题", text(row(stats, R.id.list, 0), R.id.tv_total));
        assertEquals("2", text(stats, R.id.tv_count));
        assertEquals("1", text(stats, R.id.tv_true));
        // One right out of two done is 1/2, shown as 50.0%, while the empty state shows 0% with no
        // decimal.
        assertEquals("50.0%", text(stats, R.id.tv_true_percent));
    }

    @Test
    public void wrongTabRefreshesOnEventAndOpensWrongPractice() {
        View wrong = tab(3, com.exam.self.xfive.fragment.WrongFragment.class);
        assertEquals("0题", text(wrong, R.id.tv_now));
        List<ExamModel> two = ExamDao.getExamsByLevel(2, 0).subList(0, 2);
        // The count stays at 0 until the RefreshEvent is posted; idle lets a main-thread
        // subscriber run before the count is read again.
        two.forEach(ExamDao::insertWrongQuestion);
        EventBus.getDefault().post(new RefreshEvent());
        idle();
        assertEquals("2题", text(wrong, R.id.tv_now));
        assertEquals(2, ((RecyclerView) wrong.findViewById(R.id.tabList)).getAdapter().getItemCount());

        row(wrong, R.id.tabList, 1).findViewById(R.id.start).performClick();
        Intent at = started();
        assertEquals(7, at.getIntExtra("type", 0));
        // A row's start carries its position as index, and the tab's own start sends no index at
        // all.
        assertEquals(1, at.getIntExtra("index", -1));
        wrong.findViewById(R.id.start).performClick();
        Intent all = started();
        assertEquals(7, all.getIntExtra("type", 0));
        assertFalse(all.hasExtra("index"));
    }

    @Test
    public void searchTipsAndMatchOpensSearchResults() {
        // Built directly rather than through tab, since the search entry sits on the main screen
        // itself.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.entry_search).performClick();
        SearchActivity search = AppTestSupport.next(main, SearchActivity.class);
        search.findViewById(R.id.search).performClick();
        // Searching with an empty input shows the prompt asking for a question.
        AppTestSupport.waitFor(() -> tipShows("请输入想要查找的题目"));

        ((TextView) search.findViewById(R.id.input)).setText("没有这样的题");
        search.findViewById(R.id.search).performClick();
        AppTestSupport.waitFor(() -> tipShows("没有找到要查询的内容"));

        ((TextView) search.findViewById(R.id.input)).setText(" 电阻 ");
        search.findViewById(R.id.search).performClick();
        // peekNextStartedActivity leaves the intent queued, so the poll does not use it up;
        // getNextStartedActivity then takes it.
        AppTestSupport.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(9, intent.getIntExtra("type", 0));
        assertEquals("电阻", intent.getStringExtra("title"));
    }
}
