/*
 * Shows a feedback form with a contact field and a content field bound by ButterKnife, plus a back
 * button and banner containers. The submit handler only checks that at least one field has
 * non-blank text, then shows a success toast and closes the page.
 */
package com.exam.self.xfive.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.exam.self.xfive.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        topBar.setTitle("问题反馈");
        // The back button and a successful submit both just finish the activity.
        topBar.addLeftBackImageButton().setOnClickListener(this::closePage);

        // bannerView2 has no bound field, so it is looked up here directly.
        showAdIfDue(bannerView, findViewById(R.id.bannerView2));
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {

        if (view.getId() == R.id.btnSubmit) {
            String content = etContent1.getText().toString();
            String contact = etContent.getText().toString();
            // Submission is refused only when both fields are blank after trimming; one filled
            // field is enough.
            if (content.trim().isEmpty() && contact.trim().isEmpty()) {
                Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();

            finish();
        }
    }

    private void closePage(View view) {
        finish();
    }
}
