/*
 * Starts the app under Robolectric, keeps a ConfigServer (started with 8765) running for the whole
 * walk, and records each screen it reaches. start goes from StartActivity through the dialog it
 * shows, then to LauncherActivity and MainActivity, and hands each window's root view to show.
 * show prints the visible, non-empty texts that collectTexts gathers depth-first. It then draws
 * the same view into a bitmap and saves it as a PNG named after the step.
 */
package com.exam.self.xfive;

import static com.exam.self.xfive.AppTestSupport.next;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.exam.self.xfive.activity.LauncherActivity;
import com.exam.self.xfive.activity.StartActivity;
import com.study.education.learning.R;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the app under Robolectric the way a
 * user does, from StartActivity through the privacy dialog and LauncherActivity to MainActivity,
 * printing each screen's texts and writing a PNG of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartHost {

    @Test
    public void start() throws Exception {
        // The server is stopped in finally, so a step that throws still shuts it down before the
        // exception leaves the method.
        ConfigServer server = ConfigServer.start(8765);
        try {
            AppTestSupport.resetAds(false);
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // getLatestDialog gives the last dialog Robolectric saw; if StartActivity showed none,
            // this is null and the next line fails with a NullPointerException.
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog draws in its own window, so its decor view is captured, not the activity's.
            show("1-start-privacy-dialog", dialog.getWindow().getDecorView());
            dialog.findViewById(R.id.btn_agree).performClick();
            LauncherActivity launcher = next(start, LauncherActivity.class);
            show("2-launcher", launcher);
            MainActivity main = next(launcher, MainActivity.class);
            AppTestSupport.idle();
            show("3-main", main);
        } finally {
            server.stop();
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + ":" + texts);
        // Uses the laid-out size of the root; a view with width or height 0 makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The mkdirs result is ignored: it is false when the folder already exists, and the path
        // is relative to the working directory.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so Android ignores the quality value of 100 for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree, so texts on
        // hidden layers are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty text adds a new line indented two spaces, so a screen with a title and
        // one button prints "== 2-launcher:" followed by two lines, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
