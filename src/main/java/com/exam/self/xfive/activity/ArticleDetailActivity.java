/*
 * Shows an article stored as an HTML asset in a web view, under a top bar titled from the article
 * model passed in the launching intent. start puts the model and its file path into the intent,
 * and initData reads both back. initData loads the asset text and passes it to renderContent,
 * which rewrites the HTML with Jsoup on a background thread. renderContent then posts the result,
 * or a failure tip, back through the top bar to the UI thread.
 */
package com.exam.self.xfive.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.exam.self.xfive.db.HomeworkTitles;
import com.exam.self.xfive.ad.AdActivity;
import com.exam.self.xfive.entity.ArticleModel;
import com.exam.self.xfive.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity
{

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Parsing runs off the main thread; both the success and the failure branch go through
     * topBar.post, so the loading tip is dismissed and the web view is touched only on the UI
     * thread.
     */
    private void renderContent(String content)
    {
        showLoadingTip("加载中...");
        new Thread(){
            @Override
            public void run()
            {
                super.run();
                try
                {
                    Document doc = Jsoup.parse(content);
                    //处理图片
                    Elements elements = doc.getElementsByTag("img");
                    for (Element ele : elements)
                    {
                        // An inline style would take precedence over the width and height
                        // attributes set next, so it is dropped first; every image then scales to
                        // the web view's width.
                        ele.removeAttr("style");
                        ele.attr("width", "100%").attr("height", "auto");
                    }

                    //处理超链接
                    for (Element anchor : doc.getElementsByTag("a"))
                    {
                        // Without href the link text still shows but tapping it cannot navigate
                        // away from the article.
                        anchor.removeAttr("href");
                    }

                    //移除 reply-read 区块
                    Elements replyBlocks = doc.getElementsByClass("reply-read");
                    if (replyBlocks != null)
                        replyBlocks.remove();

                    // Serialises the whole edited document, including the head and body that Jsoup
                    // adds around a fragment.
                    final String html = doc.html();

                    topBar.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            dismissLoadingDialog();
                            // The HTML is handed over as a string with UTF-8 encoding rather than
                            // loaded from a URL.
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e)
                {
                    topBar.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            dismissLoadingDialog();
                            showDelayedTip(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.web_ui;
    }

    @Override
    protected void initData()
    {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // The "model" extra is required: if it is missing the cast yields null and reading title
        // throws, so callers should launch through start.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        // The asset path comes from its own extra, which start fills from model.filePath.
        renderContent(HomeworkTitles.readAssetText(getIntent().getStringExtra("filePath")));

        showAdIfDue(bannerView,(ViewGroup) findViewById(R.id.bannerView2));
    }

    private void onBackClick(View view)
    {
        finish();
    }

    /**
     * Sends the whole serializable model and, separately, its file path, the two extras initData
     * reads.
     */
    public static void start(Context context, ArticleModel model)
    {
        Intent intent = new Intent(context,ArticleDetailActivity.class);
        intent.putExtra("model",model);
        intent.putExtra("filePath",model.filePath);
        context.startActivity(intent);
    }

}
