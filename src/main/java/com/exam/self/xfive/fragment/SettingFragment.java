/*
 * Runs the settings tab: links to feedback and the policy pages, plus a toggle for personalized
 * recommendations. The toggle's icon follows AdSdkHelper's flag when the screen is built and flips
 * together with the flag on each tap. The toggle is shown only for one build channel.
 */
package com.exam.self.xfive.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.exam.self.xfive.activity.FeedbackActivity;
import com.exam.self.xfive.activity.PrivacyActivity;
import com.exam.self.xfive.ad.AdSdkHelper;
import com.exam.self.xfive.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

public class SettingFragment extends BaseFragment  {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
        // Sets the icon from the current flag when the view is built. After that, only viewClick
        // changes it.
        if(AdSdkHelper.isPersonalAdsEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // The channel comes from a string resource. Any other value hides the toggle, and a GONE
        // view receives no clicks.
        if("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.feedback, R.id.policy,R.id.layoutPrivacy, R.id.qib_user_notice})
    public void viewClick(View view) {
        // All four bound views are routed to this method and are told apart by id.
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                // Argument 1 opens the user agreement and 0 the privacy policy. PrivacyActivity
                // decides the content.
                PrivacyActivity.start(getContext(),1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(),0);
                break;
            case R.id.qib_user_notice:
                // Reads the flag, then sets the icon and the flag to the opposite state and shows
                // a toast. For example, when enabled, the tap shows the close icon, stores false
                // and shows the "closed" toast.
                if(AdSdkHelper.isPersonalAdsEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkHelper.setPersonalAdsEnabled(false);
                    Toast.makeText(getActivity(),"个性化推荐已关闭",Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkHelper.setPersonalAdsEnabled(true);
                    Toast.makeText(getActivity(),"个性化推荐已开启",Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

}
