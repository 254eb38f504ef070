/*
 * Shows either the privacy policy (type 0) or the user agreement (any other type) in a WebView
 * with JavaScript on. Each loader posts to the policy endpoint with an id string and the channel
 * id. A 200 response loads the server URL plus "m/" plus the returned page path; any other code,
 * or a request error, loads a bundled asset page. When a page finishes loading, the WebViewClient
 * calls two script functions in it to fill in the company and app names. A loading tip is shown
 * before each request and dismissed when it ends.
 */
package com.exam.self.xfive.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.exam.self.xfive.base.BaseActivity;
import com.exam.self.xfive.entity.ChannelIdConfig;
import com.exam.self.xfive.entity.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.study.education.learning.R;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar) QMUITopBarLayout topBar;

    /**
     * Callers pass 0 for the privacy policy and any other value for the user agreement; the value
     * travels as the "type" extra.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript is needed for the two evaluateJavascript calls made after each page load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        webView.evaluateJavascript(
                                "setCompany('"
                                        + getString(R.string.companyname)
                                        + "')",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {}
                                });
                        webView.evaluateJavascript(
                                "textModify('" + getString(R.string.app_name) + "')",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {}
                                });
                    }
                });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void loadPrivacyPolicy() {
        showLoadingTip("加载中...");
        RxHttpFormParam req = RxHttp.postForm("api/getPolicyInfo");
        // The two loaders differ only in this id value and in their fallback asset.
        req.add("umengid", "com.study.education.learning");
        req.add("channelId", ChannelIdConfig.getValue());
        // RxLife.toMain delivers on the main thread, bound to this activity's lifecycle, so the
        // callbacks can use the WebView directly.
        req.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))
                .subscribe(
                        new DisposableObserver<PolicyInfoModel>() {
                            @Override
                            public void onNext(PolicyInfoModel data) {
                                System.out.println("onNext: " + data);
                                // A 200 code is taken to mean getObj() is present; its page path
                                // is appended after "m/".
                                if (data.getCode() == 200) {
                                    webView.loadUrl(
                                            getString(R.string.server_url) + "m/" + data.getObj().getPageUrl());
                                } else {
                                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                                }
                            }

                            @Override
                            public void onComplete() {
                                System.out.println("onComplete");
                                // A stream ends in either onComplete or onError, never both, so
                                // each one dismisses the loading tip.
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                System.out.println("onError: " + e.getMessage());
                                webView.loadUrl("file:///android_asset/privacy_policy.html");
                                dismissLoadingDialog();
                            }
                        });
    }

    private void loadUserAgreement() {
        showLoadingTip("加载中...");
        RxHttpFormParam req = RxHttp.postForm("api/getPolicyInfo");
        req.add("umengid", "com.study.education.learning.UserRule");
        req.add("channelId", ChannelIdConfig.getValue());
        req.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))
                .subscribe(
                        new DisposableObserver<PolicyInfoModel>() {
                            @Override
                            public void onNext(PolicyInfoModel data) {
                                System.out.println("onNext: " + data);
                                if (data.getCode() == 200) {
                                    webView.loadUrl(
                                            getString(R.string.server_url) + "m/" + data.getObj().getPageUrl());
                                } else {
                                    webView.loadUrl("file:///android_asset/user_agreement.html");
                                }
                            }

                            @Override
                            public void onComplete() {
                                System.out.println("onComplete");
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                System.out.println("onError: " + e.getMessage());
                                webView.loadUrl("file:///android_asset/user_agreement.html");
                                dismissLoadingDialog();
                            }
                        });
    }

    private void onBackClick(View view) {
        finish();
    }
}
