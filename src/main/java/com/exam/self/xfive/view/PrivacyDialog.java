/*
 * showPrivacy checks a flag in the "privacy" shared preferences and, if it is missing, builds a
 * Dialog whose text holds two clickable links, then reports the user's choice through
 * OnClickBottomListener. Only the agree button writes the flag. Declining just dismisses the
 * dialog, so the next call shows it again.
 */
package com.exam.self.xfive.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.exam.self.xfive.activity.PrivacyActivity;
import com.study.education.learning.R;

/**
 * First-launch consent dialog. Its text links to the privacy policy and the user agreement;
 * 同意 stores the consent, so later launches show nothing.
 */
public class PrivacyDialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * Shows the dialog and returns true while no consent is stored; returns false otherwise.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (prefs.getBoolean("agreed", false)) {
            return false;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_privacy);
        // Not cancelable, so the back key and taps outside the dialog cannot close it without a
        // choice.
        dialog.setCancelable(false);

        TextView content = dialog.findViewById(R.id.tv_privacy_content);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name)
                + "！请您仔细阅读");
        // Each link is appended at the current end of the text, so links and plain parts must be
        // added in reading order.
        appendLink(text, "《隐私政策》", activity, 0);
        text.append("和");
        appendLink(text, "《用户协议》", activity, 1);
        text.append("，点击“同意”即表示您已阅读并同意全部条款。");
        content.setText(text);
        // LinkMovementMethod makes the ClickableSpans respond to taps; without it the links would
        // be plain text.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // apply writes to disk in the background, but the flag is visible to later reads in
            // this process at once.
            prefs.edit().putBoolean("agreed", true).apply();
            dialog.dismiss();
            listener.onPositiveClick();
        });
        dialog.findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNegtiveClick();
        });
        dialog.show();
        return true;
    }

    /**
     * Records the start offset before appending, so the span covers exactly the label. With 20
     * characters before it, 《隐私政策》 (6 characters) spans offsets 20 to 26. PrivacyActivity gets
     * type 0 from the policy link and 1 from the agreement link.
     */
    private static void appendLink(SpannableStringBuilder text, String label, Activity activity, int type) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
