/*
 * Builds the main screen from nine tab fragments placed in one ViewPager through FragmentAdapter.
 * SlidingTabLayout labels those pages with nine titles, and the two are matched by index, so the
 * fragment list and the title array must keep the same order and length. Seven entry views start
 * other activities directly, and six of them add an int "type" extra that tells the started page
 * which content to show.
 */
package com.exam.self.xfive;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.exam.self.xfive.activity.Main1ItemActivtiy;
import com.exam.self.xfive.activity.SearchActivity;
import com.exam.self.xfive.activity.VideoActivity;
import com.exam.self.xfive.adapter.FragmentAdapter;
import com.exam.self.xfive.base.BaseFragment;
import com.exam.self.xfive.base.BaseFragmentActivity;
import com.exam.self.xfive.fragment.ArticleFrament;
import com.exam.self.xfive.fragment.ClockFragment;
import com.exam.self.xfive.fragment.HomeFragment;
import com.exam.self.xfive.fragment.Main1Fragment;
import com.exam.self.xfive.fragment.SettingFragment;
import com.exam.self.xfive.fragment.Tab3Fragment;
import com.exam.self.xfive.fragment.ToolsFragment;
import com.exam.self.xfive.fragment.VideoFrament;
import com.exam.self.xfive.fragment.WrongFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.study.education.learning.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Main screen: every tab fragment in a pager under a tab strip, and one entry for each page that
 * no tab opens (search, the manual and calculator lists, the four course lists).
 */
public class MainActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The order of this list is the page order. The title array below labels the pages by
        // position, so adding or moving a fragment needs a matching title at the same index.
        ArrayList<BaseFragment> fragments = new ArrayList<>(Arrays.asList(new HomeFragment(), new Main1Fragment(),
                new Tab3Fragment(), new WrongFragment(), new ToolsFragment(), new ArticleFrament(),
                new VideoFrament(), new ClockFragment(), new SettingFragment()));
        ViewPager pager = findViewById(R.id.main_pager);
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        ((SlidingTabLayout) findViewById(R.id.main_tabs)).setViewPager(pager,
                new String[]{"首页", "学习", "统计", "错题", "工具", "资讯", "视频", "打卡", "我的"});

        // Search is the only entry started without a "type" extra.
        findViewById(R.id.entry_search).setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
        // The manual and calculator entries open the same page, told apart by type 0 and type 1.
        findViewById(R.id.entry_manual).setOnClickListener(v -> openTyped(Main1ItemActivtiy.class, 0));
        findViewById(R.id.entry_calculator).setOnClickListener(v -> openTyped(Main1ItemActivtiy.class, 1));
        // The four course entries open VideoActivity with types 0 to 3.
        findViewById(R.id.entry_video0).setOnClickListener(v -> openTyped(VideoActivity.class, 0));
        findViewById(R.id.entry_video1).setOnClickListener(v -> openTyped(VideoActivity.class, 1));
        findViewById(R.id.entry_video2).setOnClickListener(v -> openTyped(VideoActivity.class, 2));
        findViewById(R.id.entry_video3).setOnClickListener(v -> openTyped(VideoActivity.class, 3));
    }

    /**
     * Starts the given page with an int extra under the key "type", so the started page must read
     * that same key.
     */
    private void openTyped(Class<?> page, int type) {
        startActivity(new Intent(this, page).putExtra("type", type));
    }
}
