/*
 * Course list page. It loads every entry of one asset JSON file, turns each TiktokBean into a
 * VideoModel, and shows one fixed slice of that list in a two-column grid chosen by the Intent's
 * int extra "type". All four categories read the same file and differ only by index range. Tapping
 * a cell opens SimplePlayer with that item's title and URL. Banner and full-screen ads are
 * requested last through showAdIfDue.
 */
package com.exam.self.xfive.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.exam.self.xfive.db.AssetJsonLoader;
import com.exam.self.xfive.ad.AdActivity;
import com.exam.self.xfive.adapter.VideoAdapter2;
import com.exam.self.xfive.decoration.GridSpaceItemDecoration;
import com.exam.self.xfive.entity.TiktokBean;
import com.exam.self.xfive.entity.VideoModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    private VideoAdapter2 videoAdapter;
    private VideoModel selectedVideo;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }


    @Override
    protected void initData() {

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);


        // 网格布局，共2列，垂直方向
        list1.setLayoutManager(new GridLayoutManager(activity, 2));
        // Both spacings are 15 converted through QMUIDisplayHelper.dp2px. The leading 2 repeats the
        // column count given to the layout manager.
        list1.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 15), QMUIDisplayHelper.dp2px(activity, 15)));

        // The adapter starts with null data and is attached before loading. The chosen slice
        // reaches it later through setList.
        videoAdapter = new VideoAdapter2(null);
        list1.setAdapter(videoAdapter);

        List<VideoModel> videoModelList = new ArrayList<>();

        // img, title, duration and url map by position onto VideoModel's constructor, so this
        // order has to follow that constructor.
        List<TiktokBean> rawList = AssetJsonLoader.loadTiktokList(context, "json/成人高考题.json");
        for (TiktokBean bean : rawList) {
            VideoModel videoModel = new VideoModel(bean.img, bean.title, bean.duration, bean.url);
            videoModelList.add(videoModel);
        }


        // A missing extra gives 0. The ranges are 0–19, 20–39, 40–59 and 60 to the end, so types 0
        // to 2 need at least 20, 40 and 60 entries, and type 3 needs at least 60, or subList
        // throws IndexOutOfBoundsException. Any other type skips both topBar.setTitle and setList.
        int type = getIntent().getIntExtra("type", 0);

        switch (type) {
            case 0:
                topBar.setTitle("精选课程");
                videoAdapter.setList(videoModelList.subList(0, 20));
                break;
            case 1:
                topBar.setTitle("热门课程");
                videoAdapter.setList(videoModelList.subList(20, 40));
                break;
            case 2:
                topBar.setTitle("最新课程");
                videoAdapter.setList(videoModelList.subList(40, 60));
                break;
            case 3:
                topBar.setTitle("基本课程");
                videoAdapter.setList(videoModelList.subList(60, videoModelList.size()));
                break;


        }


        // position indexes the slice held by the adapter, not the full list. Under type 1,
        // position 0 is the file's 21st entry.
        videoAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        // This may show nothing, since showAdIfDue runs at most once per interval across all
        // pages.
        showAdIfDue(bannerView, findViewById(R.id.bannerView2));
    }


    private void onBackClick(View view) {
        finish();
    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoModel videoModel = videoAdapter.getItem(position);
        selectedVideo = videoModel;


        SimplePlayer.start(activity, videoModel.title, videoModel.url);
    }
}
