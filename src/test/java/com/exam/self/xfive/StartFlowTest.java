/*
 * Covers the start of the app: StartActivity's consent dialog, LauncherActivity applying config
 * served by a local ConfigServer, and MainActivity's tabs and entries. One ConfigServer runs for
 * the whole class. The launcher test stops it and starts a new one in finally, so later tests and
 * stopServer still find one. Each test begins with resetAds(false), so adSkipped starts false; the
 * main-screen test sets it to true itself.
 */
package com.exam.self.xfive;

import static com.exam.self.xfive.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.exam.self.xfive.activity.LauncherActivity;
import com.exam.self.xfive.activity.Main1ItemActivtiy;
import com.exam.self.xfive.activity.SearchActivity;
import com.exam.self.xfive.activity.StartActivity;
import com.exam.self.xfive.activity.VideoActivity;
import com.exam.self.xfive.ad.AdActivity;
import com.exam.self.xfive.ad.AdConfig;
import com.exam.self.xfive.adapter.FragmentAdapter;
import com.exam.self.xfive.fragment.ArticleFrament;
import com.exam.self.xfive.fragment.ClockFragment;
import com.exam.self.xfive.fragment.HomeFragment;
import com.exam.self.xfive.fragment.Main1Fragment;
import com.exam.self.xfive.fragment.SettingFragment;
import com.exam.self.xfive.fragment.Tab3Fragment;
import com.exam.self.xfive.fragment.ToolsFragment;
import com.exam.self.xfive.fragment.VideoFrament;
import com.exam.self.xfive.fragment.WrongFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.study.education.learning.R;

import configserver.ConfigServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ConfigServer.start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Starting with adSkipped false lets the launcher test see whether config loading leaves
        // it false or sets it.
        AppTestSupport.resetAds(false);
    }

    @Test
    public void firstLaunchAgreeLeadsToMainScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Agreeing leads StartActivity to LauncherActivity and then on to MainActivity.
        dialog.findViewById(R.id.btn_agree).performClick();
        LauncherActivity launcher = next(start, LauncherActivity.class);
        MainActivity main = next(launcher, MainActivity.class);
        assertFalse(main.isFinishing());
    }

    @Test
    public void declineClosesAndStoredConsentSkipsTheDialog() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog declined = ShadowDialog.getLatestDialog();
        // Declining finishes the page without starting anything.
        declined.findViewById(R.id.btn_disagree).performClick();
        AppTestSupport.idle();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());

        // A decline is not remembered, so a new StartActivity shows a new dialog.
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(declined, again);
        again.findViewById(R.id.btn_agree).performClick();
        next(start, LauncherActivity.class);

        // After one agreement, a further StartActivity shows no new dialog, finishes at once and
        // starts the launcher.
        int shown = ShadowDialog.getShownDialogs().size();
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(start.isFinishing());
        next(start, LauncherActivity.class);
    }

    @Test
    public void launcherAppliesServedConfigAndReachesMainWithoutServer() throws Exception {
        // With the server up, the launcher copies the served code ids and a 60 s ad interval into
        // AdConfig and AdActivity, and leaves adSkipped false.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        next(launcher, MainActivity.class);
        assertEquals("946001002", AdConfig.getVideoCodeId());
        assertEquals("946001001", AdConfig.getFullScreenCodeId());
        assertEquals("946001003", AdConfig.getBannerCodeId());
        assertEquals("887001002", AdConfig.getCodeId());
        assertEquals(60 * 1000, AdActivity.adIntervalMs);
        assertFalse(AdConfig.adSkipped);

        // Without a server, the launcher still reaches MainActivity, leaves the video code id
        // empty and sets adSkipped to true.
        AppTestSupport.resetAds(false);
        server.stop();
        try {
            launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            next(launcher, MainActivity.class);
            assertEquals("", AdConfig.getVideoCodeId());
            assertTrue(AdConfig.adSkipped);
        } finally {
            // Restarted so stopServer and the later tests find a running server.
            server = ConfigServer.start(8765);
        }
    }

    @Test
    public void mainScreenHoldsTheTabsAndOpensThePlainEntries() {
        // Overrides setUp's resetAds(false) for this test.
        AppTestSupport.resetAds(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_pager);
        SlidingTabLayout tabs = main.findViewById(R.id.main_tabs);
        Class<?>[] pages = {HomeFragment.class, Main1Fragment.class, Tab3Fragment.class, WrongFragment.class,
                ToolsFragment.class, ArticleFrament.class, VideoFrament.class, ClockFragment.class, SettingFragment.class};
        // Holds two characters per tab title. For example, substring(4, 6) at i = 2 gives "统计".
        String titles = "首页学习统计错题工具资讯视频打卡我的";
        assertEquals(9, pager.getAdapter().getCount());
        assertEquals(9, tabs.getTabCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(pages[i], ((FragmentAdapter) pager.getAdapter()).getItem(i).getClass());
            assertEquals(titles.substring(2 * i, 2 * i + 2), tabs.getTitleView(i).getText().toString());
        }

        int[] entries = {R.id.entry_search, R.id.entry_manual, R.id.entry_calculator,
                R.id.entry_video0, R.id.entry_video1, R.id.entry_video2, R.id.entry_video3};
        Class<?>[] opened = {SearchActivity.class, Main1ItemActivtiy.class, Main1ItemActivtiy.class,
                VideoActivity.class, VideoActivity.class, VideoActivity.class, VideoActivity.class};
        // -1 is getIntExtra's default, so the search entry's intent carries no type extra.
        int[] types = {-1, 0, 1, 0, 1, 2, 3};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration reads the
            // one its click just started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra("type", -1));
        }
    }
}
