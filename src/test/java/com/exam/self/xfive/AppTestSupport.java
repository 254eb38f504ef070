package com.exam.self.xfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.exam.self.xfive.ad.AdActivity;
import com.exam.self.xfive.ad.AdConfig;
import com.study.education.learning.R;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: ad state, waiting on the looper, following started pages. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Static ad state outlives a test in the sandbox: put back what a fresh process has. Pages of
     * earlier tests are never destroyed and stay on the default event bus, where they would take
     * another page's ad close, so the bus starts anew too.
     */
    public static void resetAds(boolean skipped) {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AdConfig.adSkipped = skipped;
        AdConfig.adEnabled = true;
        AdConfig.adLoadEnabled = true;
        AdConfig.adStrategy = 1;
        AdConfig.setAdType("1");
        AdConfig.setDefaultCodeId("");
        AdConfig.setHuaweiCodeId("");
        AdConfig.setBannerCodeId("");
        AdConfig.setVideoCodeId("");
        AdConfig.setFullScreenCodeId("");
        AdActivity.lastAdTime = 0;
        AdActivity.adIntervalMs = 60 * 60 * 1000;
        AdActivity.interstitialEnabled = true;
        AdActivity.currentAdActivity = null;
    }

    /** Runs the main looper (advancing its clock) until the condition holds, for up to 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects the main screen's tab and returns the view of its fragment of that type. */
    public static View tab(MainActivity main, int index, Class<?> type) {
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(index, false);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type);
    }

    /** Waits for the page that from starts, checks its class and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> page) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }
}
