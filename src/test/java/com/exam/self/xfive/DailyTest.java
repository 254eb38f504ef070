/*
 * Drives the check-in, plan, settings, feedback and policy pages of the main screen and checks the
 * UI, toasts, dialogs and LitePal rows they produce. Each test builds a fresh MainActivity after
 * resetAds(true) has replaced the default event bus and the static ad fields, so no page or ad
 * setting of an earlier test leaks in. The helpers find views by type and text inside the newest
 * dialog, click and then idle the main looper so posted work runs before assertions, and read
 * RecyclerView cells by adapter position. Tab 7 is the ClockFragment page and tab 8 the
 * SettingFragment page.
 */
package com.exam.self.xfive;

import static com.exam.self.xfive.AppTestSupport.idle;
import static com.exam.self.xfive.AppTestSupport.next;
import static com.exam.self.xfive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.self.xfive.activity.FeedbackActivity;
import com.exam.self.xfive.activity.PrivacyActivity;
import com.exam.self.xfive.ad.AdSdkHelper;
import com.exam.self.xfive.adapter.PlanAdapter;
import com.exam.self.xfive.db.DateUtils;
import com.exam.self.xfive.entity.PlanModel;
import com.exam.self.xfive.entity.SomethingModel;
import com.exam.self.xfive.fragment.ClockFragment;
import com.exam.self.xfive.fragment.SettingFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.study.education.learning.R;

import configserver.ConfigServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // Must run before the activity is built, because it swaps the default EventBus and the
        // AdConfig and AdActivity statics that the activity can read during setup.
        AppTestSupport.resetAds(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }


    /** The view of that type under root showing text (any text when null), or null. */
    private static TextView find(View root, Class<? extends TextView> type, String text) {
        // Depth-first and pre-order. A view matches when it is an instance of type and, if text is
        // given, its text equals it exactly. With TextView.class the match can also be a Button or
        // an EditText, since both subclass TextView.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return (TextView) root;
        }
        // Children are searched in index order, and the first match found in any subtree is
        // returned at once.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No view in this subtree matched; callers such as assertNotNull depend on getting null
        // here.
        return null;
    }

    private static View dialogView() {
        // Only the most recently shown dialog is searched. If no dialog has been shown,
        // getLatestDialog returns null and this line throws.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void click(View view) {
        // The click often posts work to the main looper; idle runs that work so the next assertion
        // sees the result.
        view.performClick();
        idle();
    }

    private static View cell(RecyclerView list, int position) {
        // Only holders that are laid out can be found. A position that is not bound gives null,
        // and reading itemView then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void checkInOnceADay() {
        // Tab 7 is ClockFragment; before any check-in the count is "0" and the button label is
        // "打卡".
        View page = AppTestSupport.tab(main, 7, ClockFragment.class);
        assertEquals("0", text(page, R.id.count));
        assertEquals("打卡", text(page, R.id.card));
        // The first tap of the day raises the count to 1 and relabels the button.
        click(page.findViewById(R.id.card));
        assertEquals("1", text(page, R.id.count));
        assertEquals("已打卡", text(page, R.id.card));

        // A second tap on the same day leaves the count at 1 and shows a dialog containing "今天已打卡"
        // instead.
        click(page.findViewById(R.id.card));
        assertNotNull(find(dialogView(), TextView.class, "今天已打卡"));
        assertEquals("1", text(page, R.id.count));
    }

    @Test
    public void plansSeedAddRecordAndDelete() {
        View page = AppTestSupport.tab(main, 7, ClockFragment.class);
        RecyclerView list = page.findViewById(R.id.list1);
        // Three plans are seeded, and "每天喝五次水" is first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("每天喝五次水", text(cell(list, 0), R.id.title));

        click(page.findViewById(R.id.add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with empty input raises the toast and keeps the dialog open.
        click(find(dialogView(), TextView.class, "确定"));
        assertEquals("输入内容未空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // With null text, find returns the first EditText in the dialog.
        find(dialogView(), EditText.class, null).setText("每天背十题");
        click(find(dialogView(), TextView.class, "确定"));
        assertFalse(dialog.isShowing());
        assertEquals(4, list.getAdapter().getItemCount());
        // The new plan is appended, so it sits at index 3 after the three seeded ones.
        assertEquals("每天背十题", ((PlanAdapter) list.getAdapter()).getItem(3).getPlanName());

        View plan = cell(list, 0);
        assertEquals("0连", text(plan, R.id.count));
        // Checking the first plan raises its streak from "0连" to "1连", hides the check button and
        // stores one SomethingModel row for today's date.
        click(plan.findViewById(R.id.check));
        // The cell is fetched again because the click rebinds the row, and the old view reference
        // may hold stale text.
        plan = cell(list, 0);
        assertEquals("1连", text(plan, R.id.count));
        assertEquals(View.INVISIBLE, plan.findViewById(R.id.check).getVisibility());
        assertEquals(1, LitePal.where("date=? and planName=?", DateUtils.getCurrentDate(), "每天喝五次水")
                .find(SomethingModel.class).size());

        // A long press opens a dialog with "删除". Deleting removes the plan and every
        // SomethingModel row of that plan name, and "坚持11点睡觉" moves to the top.
        plan.performLongClick();
        idle();
        click(find(dialogView(), TextView.class, "删除"));
        assertEquals(3, list.getAdapter().getItemCount());
        // Three PlanModel rows remain: 3 seeded plus 1 added minus 1 deleted.
        assertEquals(3, LitePal.findAll(PlanModel.class).size());
        assertEquals("坚持11点睡觉", text(cell(list, 0), R.id.title));
        assertTrue(LitePal.where("planName=?", "每天喝五次水").find(SomethingModel.class).isEmpty());
    }

    @Test
    public void adsToggleFlipsChoiceAndIcon() {
        // Tab 8 is SettingFragment. The toggle starts visible with personal ads enabled.
        ImageView toggle = AppTestSupport.tab(main, 8, SettingFragment.class).findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertTrue(AdSdkHelper.isPersonalAdsEnabled());
        // Each click flips AdSdkHelper.isPersonalAdsEnabled and swaps the icon between the open
        // and close mipmaps.
        click(toggle);
        assertFalse(AdSdkHelper.isPersonalAdsEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        click(toggle);
        assertTrue(AdSdkHelper.isPersonalAdsEnabled());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackNeedsSomeText() {
        click(AppTestSupport.tab(main, 8, SettingFragment.class).findViewById(R.id.feedback));
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        // An empty submit only raises a toast, and the page stays open.
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.etContent)).setText("13800000000");
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    /**
     * Reselects the settings tab, taps the given row, follows the PrivacyActivity it starts, then
     * waits until its WebView has loaded a URL and returns that URL.
     */
    private String policyUrl(int row) {
        click(AppTestSupport.tab(main, 8, SettingFragment.class).findViewById(row));
        PrivacyActivity page = next(main, PrivacyActivity.class);
        WebView web = page.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void policyPagesFromServerElseAssets() throws Exception {
        // While the local ConfigServer runs, the privacy row loads server_url plus
        // "m/privacy.html" and the agreement row loads an asset file. Once the server is stopped,
        // the privacy row falls back to its asset copy.
        ConfigServer server = ConfigServer.start(8765);
        try {
            assertEquals(main.getString(R.string.server_url) + "m/privacy.html", policyUrl(R.id.layoutPrivacy));
            assertEquals("file:///android_asset/user_agreement.html", policyUrl(R.id.policy));
        } finally {
            server.stop();
        }
        assertEquals("file:///android_asset/privacy_policy.html", policyUrl(R.id.layoutPrivacy));
        Dialog tip = ShadowDialog.getLatestDialog();
        // The newest dialog is a QMUITipDialog, and it is no longer showing once the fallback page
        // has loaded.
        assertTrue(tip instanceof QMUITipDialog && !tip.isShowing());
    }
}
