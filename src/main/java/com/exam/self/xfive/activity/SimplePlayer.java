/*
 * Plays one video chosen by the caller. start puts a title and a URL into the Intent under "title"
 * and "rawId". initData then reads them back, passes the title to the top bar and to a
 * TxVideoPlayerController, hands the URL to videoPlayer.setUp and starts playback. The top-bar back
 * view finishes the page at once, while a system back press goes to the player first.
 */
package com.exam.self.xfive.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.exam.self.xfive.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class SimplePlayer extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }


    @Override
    protected void initData() {

        initPlayer();
    }


    /**
     * Callers must use this method or the same two keys, because initPlayer reads only "title" and
     * "rawId", and the URL travels under "rawId".
     */
    public static void start(Context context, String title, String url) {

        Intent starter = new Intent(context, SimplePlayer.class);
        starter.putExtra("title", title);
        starter.putExtra("rawId", url);
        context.startActivity(starter);

    }


    private void initPlayer() {

        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("rawId");


        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(id, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }



    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy(), so the page is still registered on the EventBus that
        // AdActivity drops during teardown.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // While videoPlayer.isFullScreen() is true, videoPlayer.exitFullScreen() takes the press
        // and the page stays open. Only otherwise does the base class handle it.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }


    private void onBackClick(View view) {
        finish();
    }


}
