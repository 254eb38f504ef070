/*
 * Provides a fixed list of ten work-category titles, addressed by a one-based level number. It
 * also has a helper that reads a text asset into a single string. The titles are added to a static
 * list on first request and reused afterwards.
 */
package com.exam.self.xfive.db;

import com.exam.self.xfive.App;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HomeworkTitles {

    /**
     * 作业标题
     */
    private static final List<String> titles = new ArrayList<>();

    /**
     * level is one-based: 1 gives the first title; 0 or above 10 throws IndexOutOfBoundsException.
     */
    public static String getTitle(int level) {
        return getTitles().get(level - 1);
    }

    /**
     * Fills the list only while it is empty, so the ten titles are added once; callers receive the
     * shared list itself.
     */
    public static List<String> getTitles() {
        if (titles.isEmpty()) {
            titles.add("低压电工作业");
            titles.add("高压电工作业");
            titles.add("电力电缆作业");
            titles.add("继电保护作业");
            titles.add("电气试验作业");
            titles.add("防爆电气作业");
            titles.add("技师");
            titles.add("高级电工证");
            titles.add("中级电工证");
            titles.add("初级电工证");
        }
        return titles;
    }

    /**
     * Line breaks are dropped, so lines are joined directly. On a missing asset or read error, the
     * stack trace is printed and whatever was read so far, possibly nothing, is returned.
     */
    public static String readAssetText(String name) {
        StringBuffer sb = new StringBuffer();
        // Both streams are closed when reading ends or fails.
        try (//得到assets中的数据流
             InputStreamReader in = new InputStreamReader(App.getContext().getAssets().open(name));
             //通过管道转成字符流
             BufferedReader br = new BufferedReader(in)) {
            String line = null;
            //读取
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //返回字符串
        return sb.toString();
    }
}
