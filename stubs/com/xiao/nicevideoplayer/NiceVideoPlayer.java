// Stand-in for the video player view: hands the URL to android.media.MediaPlayer and tracks full screen.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private int playerType;
    private String url;
    private Map<String, String> headers;
    private MediaPlayer mediaPlayer;
    private boolean fullScreen;
    private int normalHeight;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /** Sets the video URL and its request headers. */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        removeAllViews();
        controller.player = this;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        NiceVideoPlayerManager.instance().current = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        try {
            if (url.startsWith(ASSET_PREFIX)) {
                try (AssetFileDescriptor fd = getContext().getAssets().openFd(url.substring(ASSET_PREFIX.length()))) {
                    mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                }
            } else {
                mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("NiceVideoPlayer", "cannot play " + url, e);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        if (fullScreen) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        normalHeight = params.height;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
        fullScreen = true;
    }

    /** Leaves full screen; returns whether it was full screen. */
    public boolean exitFullScreen() {
        if (!fullScreen) {
            return false;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = normalHeight;
        setLayoutParams(params);
        fullScreen = false;
        return true;
    }

    void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
