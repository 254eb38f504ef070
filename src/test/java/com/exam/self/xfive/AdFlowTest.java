/*
 * Robolectric tests of the ad flow, run through the torque calculator page. Each test first resets
 * the static ad state with AppTestSupport.resetAds, because AdActivity and AdConfig keep that
 * state between tests. A test then sets an AdConfig code id where an ad should load and checks the
 * shown result, the number of interstitials logged or the number of children in the two banner
 * containers.
 */
package com.exam.self.xfive;

import static com.exam.self.xfive.AppTestSupport.idle;
import static com.exam.self.xfive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.exam.self.xfive.activity.Calc1Activity;
import com.exam.self.xfive.activity.Calc4Activity;
import com.exam.self.xfive.ad.AdActivity;
import com.exam.self.xfive.ad.AdConfig;
import com.study.education.learning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    /**
     * setup runs create, start and resume, so initData has run and ad slots have been requested
     * before the page is returned.
     */
    private static Calc4Activity calc4() {
        return Robolectric.buildActivity(Calc4Activity.class).setup().get();
    }

    /** Enters 10 kW and 1000 r/min, taps 计算 and returns the result shown once the looper settles. */
    private static String torque(Activity page) {
        ((TextView) page.findViewById(R.id.et_num1)).setText("10");
        ((TextView) page.findViewById(R.id.et_num2)).setText("1000");
        page.findViewById(R.id.qib_calc).performClick();
        idle();
        return ((TextView) page.findViewById(R.id.tv_calc_result)).getText().toString();
    }

    /**
     * Counts the views added to a banner container: 1 means a banner was placed, 0 means none.
     */
    private static int ads(Activity page, int id) {
        return ((ViewGroup) page.findViewById(id)).getChildCount();
    }

    @Test
    public void failedInterstitialFinishesAtOnce() {
        AppTestSupport.resetAds(false);
        // 95.5 equals 9550 × 10 / 1000, the usual torque formula. No full-screen code id is set
        // here, so the result must appear right after the tap.
        assertEquals("计算结果：95.5 N.m", torque(calc4()));
    }

    /**
     * Counts log lines under the tag 广告TAG that contain "FullVideoAd show", one per interstitial
     * shown.
     */
    private static long adsShown() {
        return ShadowLog.getLogsForTag("广告TAG").stream().filter(l -> l.msg.contains("FullVideoAd show")).count();
    }

    @Test
    public void closedInterstitialFinishesOnlyTheAskingPageAndASecondIsRefused() {
        AppTestSupport.resetAds(false);
        AdConfig.setFullScreenCodeId("946001001");
        // A second page is open so the test can check that closing the interstitial affects only
        // the page that asked for it; this page's result text must stay empty.
        Calc1Activity other = Robolectric.buildActivity(Calc1Activity.class,
                new Intent().putExtra("Type", "电压计算")).setup().get();
        Calc4Activity asking = calc4();
        assertEquals("计算结果：95.5 N.m", torque(asking));
        assertEquals("", ((TextView) other.findViewById(R.id.tv_calc_result)).getText().toString());
        assertEquals(1, adsShown());
        // A second calculation on the same page still shows the result, but the count stays at 1,
        // so no second interstitial was shown.
        assertEquals("计算结果：95.5 N.m", torque(asking));
        assertEquals(1, adsShown());
    }

    @Test
    public void bannersFollowStrategyIntervalAndDislike() {
        AppTestSupport.resetAds(false);
        AdConfig.setBannerCodeId("946001003");
        Calc4Activity first = calc4();
        // waitFor keeps polling until both banners have been placed on the first page.
        waitFor(() -> ads(first, R.id.bannerView) == 1 && ads(first, R.id.bannerView2) == 1);
        Calc4Activity second = calc4();
        idle();
        // The sum of both containers must be 0 for a page opened right after the first.
        assertEquals(0, ads(second, R.id.bannerView) + ads(second, R.id.bannerView2));

        ((ViewGroup) first.findViewById(R.id.bannerView)).getChildAt(0).performClick();
        ListView words = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dislike_custom);
        words.performItemClick(null, 0, 0);
        assertEquals(0, ads(first, R.id.bannerView));

        // Clearing lastAdTime and setting adStrategy to 0 lets a new page load banners again. With
        // strategy 0, only bannerView receives one.
        AdActivity.lastAdTime = 0;
        AdConfig.adStrategy = 0;
        Calc4Activity third = calc4();
        waitFor(() -> ads(third, R.id.bannerView) == 1);
        assertEquals(0, ads(third, R.id.bannerView2));
    }
}
