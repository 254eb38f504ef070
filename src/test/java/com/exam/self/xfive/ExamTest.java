/*
 * Opens ExamActivity for each type from 1 to 9 and checks the questions each type loads, how
 * answering marks the choices, the answer sheet, favourites and leaving. The screen is reached
 * either from MainActivity, through open() with an intent built by
 * ExamActivity.Companion.newIntent, or through a hand-built intent for type 7. The loaded
 * questions are read from the ExamAdapter behind the ViewPager2. Answers, wrong questions and
 * favourites persist through ExamDao across activities within a test, which is how the favourites
 * and statistics screens see them. page() must run before touching a question's views, because
 * only laid-out pages have holders.
 */
package com.exam.self.xfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.exam.self.xfive.activity.ExamActivity;
import com.exam.self.xfive.adapter.ExamAdapter;
import com.exam.self.xfive.db.ExamDao;
import com.exam.self.xfive.db.PrefsStore;
import com.exam.self.xfive.entity.ExamModel;
import com.exam.self.xfive.entity.RefreshEvent;
import com.exam.self.xfive.fragment.Tab3Fragment;
import com.study.education.learning.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** The exam screen: answering, the answer sheet, favourites, leaving, and the questions each type loads. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /**
     * Counts the RefreshEvents delivered on the default EventBus while it is registered. The
     * practice test uses it to see that leaving posts exactly one.
     */
    public static class Counter {
        public int events;

        @Subscribe
        public void on(RefreshEvent e) {
            events++;
        }
    }

    @Before
    public void setUp() {
        // Replaces the event bus, so a Counter registered here receives only events of this test.
        AppTestSupport.resetAds(true);
    }

    /** Opens the exam screen of a type (type 4 on level 3). */
    static ExamActivity open(int type, String title) {
        // Type 4 also needs a level extra. It is set to 3, and the level test checks every loaded
        // question against that value.
        Intent i = ExamActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), type, 0, title);
        if (type == 4) {
            i.putExtra("level", 3);
        }
        return Robolectric.buildActivity(ExamActivity.class, i).setup().get();
    }

    static List<ExamModel> data(Activity a) {
        // Returns the questions the adapter currently holds; the list grows as paging loads more.
        return ((ExamAdapter) ((ViewPager2) a.findViewById(R.id.vp_exam)).getAdapter()).getData();
    }

    static List<Integer> ids(Activity a) {
        return data(a).stream().map(ExamModel::getId).collect(Collectors.toList());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Shows question pos and returns its page. */
    static View page(Activity a, int pos) {
        ViewPager2 vp = a.findViewById(R.id.vp_exam);
        vp.setCurrentItem(pos, false);
        // idleFor lets ViewPager2 lay out the chosen page. Its inner RecyclerView, at child 0, can
        // then return the holder of that position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) vp.getChildAt(0)).findViewHolderForAdapterPosition(pos).itemView;
    }

    static int bg(View page, int id) {
        // Returns the resource id the background was inflated from, so marks can be compared with
        // R.mipmap ids.
        return shadowOf(page.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static View favorite(Activity a) {
        ArrayList<View> out = new ArrayList<>();
        // TextView's findViewsWithText matches a case-insensitive substring, so the button is
        // still found after its text becomes "已收藏".
        a.findViewById(R.id.topBar).findViewsWithText(out, "收藏", View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }

    @Test
    public void practiceMarksAnswersStoresWrongsPagesAndReportsOnLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The practice entry loads 20 questions, the first with id 1001, and the position label
        // shows "1/120".
        main.findViewById(R.id.qtv_list_kemu1).performClick();
        ExamActivity exam = AppTestSupport.next(main, ExamActivity.class);
        assertEquals(20, data(exam).size());
        assertEquals(1001, (int) ids(exam).get(0));
        assertEquals("1/120", text(exam, R.id.tv_position));

        View p = page(exam, 0);
        // A is the right answer here: A gets bg_yes and B keeps bg_nor, the answer panel appears,
        // level 1 counts one practised question, and nothing is stored as wrong.
        p.findViewById(R.id.tv_choice_a).performClick();
        assertEquals(R.mipmap.bg_yes, bg(p, R.id.tv_choice_a));
        assertEquals(R.mipmap.bg_nor, bg(p, R.id.tv_choice_b));
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_answer).getVisibility());
        assertEquals(1, ExamDao.countPracticedByLevel(1));
        assertEquals(0, ExamDao.countWrongQuestions());

        p = page(exam, 1);
        // Picking B on the second question marks B with bg_no and the right answer A with bg_yes.
        // The counters read "答对 1" and "答错 1", and id 1002 is stored as wrong.
        p.findViewById(R.id.tv_choice_b).performClick();
        assertEquals(R.mipmap.bg_no, bg(p, R.id.tv_choice_b));
        assertEquals(R.mipmap.bg_yes, bg(p, R.id.tv_choice_a));
        assertEquals("答对 1", text(exam, R.id.tv_right));
        assertEquals("答错 1", text(exam, R.id.tv_wrong));
        assertEquals(1, ExamDao.countWrongQuestions());
        assertEquals(1002, ExamDao.getWrongQuestions().get(0).getId());

        // on a true/false question whose answer is B, the empty C is a wrong choice of its own
        p = page(exam, 3);
        p.findViewById(R.id.tv_choice_c).performClick();
        assertEquals(R.mipmap.bg_no, bg(p, R.id.tv_choice_c));
        assertEquals("答错 2", text(exam, R.id.tv_wrong));

        // Showing index 19, the last loaded page, loads 20 more questions, ending at id 1040.
        page(exam, 19);
        assertEquals(40, data(exam).size());
        assertEquals(1040, (int) ids(exam).get(39));

        // The sheet has one cell per loaded question, 40 here. The wait lets it lay out cells up
        // to position 4.
        exam.findViewById(R.id.tv_sheet).performClick();
        assertEquals(View.VISIBLE, exam.findViewById(R.id.fl_sheet).getVisibility());
        RecyclerView sheet = exam.findViewById(R.id.rv_sheet);
        assertEquals(40, sheet.getAdapter().getItemCount());
        AppTestSupport.waitFor(() -> sheet.findViewHolderForAdapterPosition(4) != null);
        assertEquals(R.mipmap.icon_yes, bg(sheet.findViewHolderForAdapterPosition(1).itemView, R.id.tv_item));
        assertEquals(R.mipmap.icon_no, bg(sheet.findViewHolderForAdapterPosition(2).itemView, R.id.tv_item));
        // Tapping cell 4 hides the sheet and moves the pager to question 4.
        sheet.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(View.GONE, exam.findViewById(R.id.fl_sheet).getVisibility());
        assertEquals(4, ((ViewPager2) exam.findViewById(R.id.vp_exam)).getCurrentItem());

        // The counter is registered only around the back tap, so it counts only what leaving
        // posts. The screen finishes with RESULT_OK.
        Counter counter = new Counter();
        EventBus.getDefault().register(counter);
        exam.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        EventBus.getDefault().unregister(counter);
        assertTrue(exam.isFinishing());
        assertEquals(1, counter.events);
        assertEquals(Activity.RESULT_OK, shadowOf(exam).getResultCode());
    }

    @Test
    public void favouriteToggleListsInFavouritesAndEmptyListShowsTip() {
        // With no favourites stored, type 8 shows tv_empty and hides the pager.
        ExamActivity fav = open(8, null);
        assertEquals(View.VISIBLE, fav.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, fav.findViewById(R.id.vp_exam).getVisibility());

        ExamActivity exam = open(1, null);
        page(exam, 1);
        // This favourites question 2, id 1002, so reopening type 8 lists that id alone.
        favorite(exam).performClick();
        assertEquals("已收藏", ((TextView) favorite(exam)).getText().toString());

        fav = open(8, null);
        assertEquals(List.of(1002), ids(fav));
        assertEquals(View.GONE, fav.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void subjectLevelAndSearchTypesLoadTheirQuestions() {
        ExamActivity subject = open(1, "自考专业(安全用电)");
        // that subject's choice questions of level 1 are every fourth from 1042
        assertEquals(IntStream.iterate(1042, i -> i + 4).limit(20).boxed().collect(Collectors.toList()), ids(subject));
        assertEquals("1/20", text(subject, R.id.tv_position));

        // Type 4 with level 3 loads 16 questions, all of level 3, and the position label shows
        // "1/16".
        ExamActivity level = open(4, "电力电缆作业");
        assertEquals(16, data(level).size());
        assertTrue(data(level).stream().allMatch(m -> m.getLevel() == 3));
        assertEquals("1/16", text(level, R.id.tv_position));

        // Type 9 treats the title as a search word, and every result is a level 1 question whose
        // title contains it.
        ExamActivity search = open(9, "电阻");
        assertTrue(data(search).size() > 1);
        assertTrue(data(search).stream().allMatch(m -> m.getTitle().contains("电阻") && m.getLevel() == 1));
    }

    @Test
    public void randomAndDailyUseTheChosenLevelAndDailyIsKeptForTheDay() {
        // The level stored under "ExamCurrentLevel" in the "Exam" prefs is 2, so random (type 2)
        // draws 16 level-2 questions.
        new PrefsStore(RuntimeEnvironment.getApplication(), "Exam").putInt("ExamCurrentLevel", 2);
        ExamActivity random = open(2, null);
        assertEquals(16, data(random).size());
        assertTrue(data(random).stream().allMatch(m -> m.getLevel() == 2));

        // Opening daily (type 3) twice on the same day gives the same 16 ids in the same order.
        List<Integer> daily = ids(open(3, null));
        assertEquals(16, daily.size());
        assertEquals(daily, ids(open(3, null)));
    }

    @Test
    public void mockExamsSplitTrueFalseAndChoiceAndRecordAnswers() {
        // Type 5 loads 100 questions, 30 of type 0 followed by 70 of type 1. Type 6 loads 50,
        // split as 30 and 20.
        ExamActivity mock = open(5, null);
        List<ExamModel> list = data(mock);
        assertEquals(100, list.size());
        assertTrue(list.subList(0, 30).stream().allMatch(m -> m.getType() == 0));
        assertTrue(list.subList(30, 100).stream().allMatch(m -> m.getType() == 1));

        list = data(open(6, null));
        assertEquals(50, list.size());
        assertTrue(list.subList(0, 30).stream().allMatch(m -> m.getType() == 0));
        assertTrue(list.subList(30, 50).stream().allMatch(m -> m.getType() == 1));

        // a wrong answer in a level-2 mock exam
        new PrefsStore(RuntimeEnvironment.getApplication(), "Exam").putInt("ExamCurrentLevel", 2);
        mock = open(5, null);
        ExamModel first = data(mock).get(0);
        // The answer of a type 1 question is compared with "A" and of any other type with "0". On
        // a match B is tapped, otherwise A.
        boolean isA = first.getAnswer().equalsIgnoreCase(first.getType() == 1 ? "A" : "0");
        page(mock, 0).findViewById(isA ? R.id.tv_choice_b : R.id.tv_choice_a).performClick();
        assertEquals("答错 1", text(mock, R.id.tv_wrong));
        mock.findViewById(R.id.tv_sheet).performClick();
        RecyclerView sheet = mock.findViewById(R.id.rv_sheet);
        AppTestSupport.waitFor(() -> sheet.findViewHolderForAdapterPosition(1) != null);
        assertEquals(R.mipmap.icon_yes, bg(sheet.findViewHolderForAdapterPosition(0).itemView, R.id.tv_item));
        assertEquals(R.mipmap.icon_no, bg(sheet.findViewHolderForAdapterPosition(1).itemView, R.id.tv_item));

        // A new MainActivity's stats tab, index 2 (Tab3Fragment), shows tv_count "1" and tv_true
        // "0" after the single recorded answer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View stats = AppTestSupport.tab(main, 2, Tab3Fragment.class);
        assertEquals("1", ((TextView) stats.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("0", ((TextView) stats.findViewById(R.id.tv_true)).getText().toString());
    }

    @Test
    public void wrongQuestionsOpenAtTheGivenIndex() {
        // The first three level-2 questions from getExamsByLevel(2, 0) are stored as wrong. Type 7
        // with index 2 then opens them at position 2, and the label reads "3/3".
        for (ExamModel m : ExamDao.getExamsByLevel(2, 0).subList(0, 3)) {
            ExamDao.insertWrongQuestion(m);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class)
                .putExtra("type", 7).putExtra("index", 2);
        ExamActivity wrong = Robolectric.buildActivity(ExamActivity.class, i).setup().get();
        assertEquals(List.of(2001, 2002, 2003), ids(wrong));
        assertEquals(2, ((ViewPager2) wrong.findViewById(R.id.vp_exam)).getCurrentItem());
        assertEquals("3/3", text(wrong, R.id.tv_position));
    }
}
