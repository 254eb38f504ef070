/*
 * Checks the article list and detail, the four video course lists, the video tab and the
 * SimplePlayer page, each starting from a fresh MainActivity after resetAds(true). Each navigation
 * is followed through AppTestSupport.next, which asserts the started class and builds that
 * activity from the captured intent. URL is the video path that the tested course and tab entries
 * are expected to hand the player in its rawId extra. Tab 5 is ArticleFrament and tab 6 is
 * VideoFrament.
 */
package com.exam.self.xfive;

import static com.exam.self.xfive.AppTestSupport.idle;
import static com.exam.self.xfive.AppTestSupport.next;
import static com.exam.self.xfive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.self.xfive.activity.ArticleDetailActivity;
import com.exam.self.xfive.activity.SimplePlayer;
import com.exam.self.xfive.activity.VideoActivity;
import com.exam.self.xfive.entity.ArticleModel;
import com.exam.self.xfive.fragment.ArticleFrament;
import com.exam.self.xfive.fragment.VideoFrament;
import com.study.education.learning.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private static final String URL = "file:///android_asset/video/lesson.mp4";
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.resetAds(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }


    private static View cell(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View cell) {
        return ((TextView) cell.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void articleTapOpensCleanedDetail() {
        View page = AppTestSupport.tab(main, 5, ArticleFrament.class);
        RecyclerView list1 = page.findViewById(R.id.list1);
        RecyclerView list2 = page.findViewById(R.id.list2);
        assertEquals(3, list1.getAdapter().getItemCount());
        // The first three articles go to list1, and list2 holds all the rest of
        // ArticleModel.getData().
        assertEquals(ArticleModel.getData().size() - 3, list2.getAdapter().getItemCount());

        // Only the filePath extra of the started page is checked, not its class.
        cell(list2, 0).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent grid = shadowOf(main).getNextStartedActivity();
        assertEquals("article/4.html", grid.getStringExtra("filePath"));

        // list1's third cell opens ArticleDetailActivity and passes its ArticleModel as a
        // serializable "model" extra.
        cell(list1, 2).performClick();
        ArticleDetailActivity detail = next(main, ArticleDetailActivity.class);
        assertEquals("家庭配电箱的选择与安装",
                ((ArticleModel) detail.getIntent().getSerializableExtra("model")).title);
        ShadowWebView web = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView));
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        // The HTML given to loadDataWithBaseURL is parsed with Jsoup. Every img has width "100%"
        // and no style, links keep no href, ".reply-read" elements are gone, and the body text
        // survives.
        Document doc = Jsoup.parse(web.getLastLoadDataWithBaseURL().data);
        assertFalse(doc.select("img").isEmpty());
        assertTrue(doc.select("img").stream().allMatch(
                img -> img.attr("width").equals("100%") && !img.hasAttr("style")));
        assertFalse(doc.select("a").isEmpty());
        assertTrue(doc.select("a[href]").isEmpty());
        assertTrue(doc.select(".reply-read").isEmpty());
        assertTrue(doc.text().contains("回路划分"));
    }

    @Test
    public void courseListsShowTheirSliceAndOpenThePlayer() {
        // The arrays run in parallel: entry i starts VideoActivity with type i, a list of sizes[i]
        // items and firsts[i] as the first title. Tapping that first item opens SimplePlayer with
        // the same title and URL.
        int[] entries = {R.id.entry_video0, R.id.entry_video1, R.id.entry_video2, R.id.entry_video3};
        int[] sizes = {20, 20, 20, 10};
        String[] firsts = {"电工基础 第1讲 电路的组成与基本物理量", "安全用电 第9讲 触电急救与心肺复苏",
                "电机与变压器 第3讲 电流互感器与电压互感器", "照明与线路 第5讲 家庭配电箱的安装"};
        for (int type = 0; type < 4; type++) {
            main.findViewById(entries[type]).performClick();
            VideoActivity videos = next(main, VideoActivity.class);
            assertEquals(type, videos.getIntent().getIntExtra("type", -1));
            RecyclerView list = videos.findViewById(R.id.list1);
            assertEquals(sizes[type], list.getAdapter().getItemCount());
            View first = cell(list, 0);
            assertEquals(firsts[type], title(first));
            first.performClick();
            SimplePlayer player = next(videos, SimplePlayer.class);
            assertEquals(firsts[type], player.getIntent().getStringExtra("title"));
            assertEquals(URL, player.getIntent().getStringExtra("rawId"));
        }
    }

    @Test
    public void videoTabSelectionMovesCheckAndPlays() {
        View page = AppTestSupport.tab(main, 6, VideoFrament.class);
        RecyclerView list = page.findViewById(R.id.tabList);
        // The check mark starts on cell 0. Selecting cell 2 moves it there, and the play button
        // then plays that cell's title.
        assertEquals(View.VISIBLE, cell(list, 0).findViewById(R.id.check).getVisibility());
        cell(list, 2).performClick();
        idle();
        assertEquals(View.GONE, cell(list, 0).findViewById(R.id.check).getVisibility());
        assertEquals(View.VISIBLE, cell(list, 2).findViewById(R.id.check).getVisibility());
        String chosen = title(cell(list, 2));

        page.findViewById(R.id.qib_play).performClick();
        SimplePlayer player = next(main, SimplePlayer.class);
        assertEquals(chosen, player.getIntent().getStringExtra("title"));
        assertEquals(URL, player.getIntent().getStringExtra("rawId"));
    }

    @Test
    public void playerPlaysAndBackLeavesFullScreenFirst() {
        // the host has no decoder: it is told the media's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Collects a shadow for every MediaPlayer created, so the wait can require exactly one
        // that has reached STARTED.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(shadow));
        SimplePlayer.start(main, "第1讲", URL);
        SimplePlayer player = next(main, SimplePlayer.class);
        waitFor(() -> players.size() == 1 && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        // A click on the video view's first child switches the player to full screen.
        video.getChildAt(0).performClick();
        assertTrue(video.isFullScreen());

        // The first back press only leaves full screen; the second one finishes the page.
        player.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(player.isFinishing());

        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
