/*
 * Lists tutorial videos from a bundled JSON asset in a horizontal strip, shows the selected
 * video's cover, and plays it after an ad step. initViews turns each TiktokBean into a VideoModel,
 * selects the first one, and wires item taps to onItemSelected and the play button to onPlayClick.
 * onPlayClick parks the selection in pendingVideo before calling showInterstitialOrSkip.
 * onAdFinished then starts SimplePlayer with that video and clears it, so one press starts at most
 * one playback.
 */
package com.exam.self.xfive.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.exam.self.xfive.activity.SimplePlayer;
import com.exam.self.xfive.ad.AdFragment;
import com.exam.self.xfive.adapter.ChoiceAdapter;
import com.exam.self.xfive.db.AssetJsonLoader;
import com.exam.self.xfive.entity.TiktokBean;
import com.exam.self.xfive.entity.VideoModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

import java.util.ArrayList;
import java.util.List;

public class VideoFrament extends AdFragment {
    /**
     * Set only by the play button and cleared once onAdFinished uses it. A later onAdFinished
     * without a new press starts nothing.
     */
    private VideoModel pendingVideo;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tabList)
    RecyclerView tabList;
    @BindView(R.id.qib_play)
    QMUIAlphaImageButton qibPlay;
    @BindView(R.id.img)
    QMUIRadiusImageView2 img;
    private ChoiceAdapter adapter;
    private VideoModel selectedVideo;

    private void loadCover() {
        Glide.with(context).load(selectedVideo.img).into(img);
    }

    /**
     * Highlights the tapped item, makes it the current selection and reloads its cover; nothing
     * plays until the button is pressed.
     */
    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.selectPosition(position);
        selectedVideo = this.adapter.getItem(position);
        loadCover();
    }

    private void onPlayClick(View view) {
        pendingVideo = selectedVideo;
        showInterstitialOrSkip();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }


    @Override
    protected  void initViews() {
        topBar.setTitle("视频");
        List<TiktokBean> videos = AssetJsonLoader.loadTiktokList(context, "json/成人自考教程.json");
        List<VideoModel> arr = new ArrayList<>();
        for (TiktokBean video : videos) {
            arr.add(new VideoModel(video.img, video.title, video.duration, video.url));
        }
        tabList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // arr.get(0) throws IndexOutOfBoundsException when the asset yields no videos. loadCover
        // needs a selection before it runs below.
        selectedVideo =arr.get(0);
        adapter = new ChoiceAdapter(arr);
        tabList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemSelected(adapter, view, position));
        qibPlay.setOnClickListener(view -> onPlayClick(view));
        loadCover();
    }



    @Override
    protected void onAdFinished() {
        // View.post queues the start on the main thread's message queue, so it runs after the
        // current callback has returned.
        tabList.post(new Runnable() {
            @Override
            public void run() {
                if (pendingVideo != null) {
                    SimplePlayer.start(getContext(), pendingVideo.title, pendingVideo.url);
                }
                pendingVideo = null;
            }
        });
    }

}
