package com.exam.self.xfive;

import static com.exam.self.xfive.AppTestSupport.next;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.exam.self.xfive.activity.LauncherActivity;
import com.exam.self.xfive.activity.StartActivity;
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
        AppTestSupport.resetAds(false);
    }

    @Test
    public void firstLaunchAgreeLeadsToMainScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_agree).performClick();
        LauncherActivity launcher = next(start, LauncherActivity.class);
        MainActivity main = next(launcher, MainActivity.class);
        assertFalse(main.isFinishing());
    }
}
