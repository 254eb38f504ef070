/*
 * Shows the article list on two RecyclerViews: the first three articles in a vertical list and the
 * rest in a two-column grid. A click in either list stores the chosen article in selectedArticle
 * and then starts the ad flow with showInterstitialOrSkip. When that flow ends, onAdFinished posts
 * a task to the top bar that opens the detail screen for the stored article and clears the field.
 * The shared field is the only link between the click and the navigation, so it has to be set
 * before the ad flow starts.
 */
package com.exam.self.xfive.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.exam.self.xfive.activity.ArticleDetailActivity;
import com.exam.self.xfive.ad.AdFragment;
import com.exam.self.xfive.adapter.ArticleAdapter;
import com.exam.self.xfive.adapter.ArticleAdapter2;
import com.exam.self.xfive.decoration.GridSpaceItemDecoration;
import com.exam.self.xfive.entity.ArticleModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

public class ArticleFrament extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    private ArticleAdapter list1Adapter;
    private ArticleAdapter2 list2Adapter;

    /**
     * Set by the click listeners and read once in onAdFinished; null means no article is waiting
     * to open.
     */
    private ArticleModel selectedArticle;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("资讯");

        // First three articles in a vertical list, the rest in a two-column grid
        list1.setLayoutManager(new LinearLayoutManager(activity));
        // subList(0, 3) throws IndexOutOfBoundsException when getData returns fewer than three
        // articles.
        list1Adapter = new ArticleAdapter(ArticleModel.getData().subList(0, 3));
        list1.setAdapter(list1Adapter);
        list1Adapter.setOnItemClickListener((adapter, view, position) -> {
            // Stored before the ad flow starts, because onAdFinished reads this field and not the
            // click position.
            selectedArticle = list1Adapter.getItem(position);
            showInterstitialOrSkip();
        });

        list2.setLayoutManager(new GridLayoutManager(activity, 2));
        list2.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 15),
                QMUIDisplayHelper.dp2px(activity, 16)));
        // Starts at index 3, so there is no overlap with the first list; with exactly three
        // articles the grid is empty.
        list2Adapter = new ArticleAdapter2(
                ArticleModel.getData().subList(3, ArticleModel.getData().size()));
        list2.setAdapter(list2Adapter);

        list2Adapter.setOnItemClickListener((adapter, view, position) -> {
            selectedArticle = list2Adapter.getItem(position);
            showInterstitialOrSkip();
        });
    }

    @Override
    protected void onAdFinished() {
        // Posting the task puts the navigation on the main thread after the current work, instead
        // of running it straight from the ad callback.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (selectedArticle != null) {
                    ArticleDetailActivity.start(activity, selectedArticle);
                }
                // Clearing the field stops a later onAdFinished that has no new click from opening
                // the same article again.
                selectedArticle = null;
            }
        });
    }


}
