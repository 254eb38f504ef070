/*
 * Reads a whole asset file as UTF-8 text, line by line, and passes the text to TiktokBean for
 * parsing into a list.
 */
package com.exam.self.xfive.db;

import android.content.Context;

import com.exam.self.xfive.entity.TiktokBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON array of videos from the assets.
 */
public class AssetJsonLoader {

    /**
     * A newline is appended after each line, so line breaks in the file survive.
     * try-with-resources closes the reader on both the success and the failure path.
     */
    public static List<TiktokBean> loadTiktokList(Context context, String path) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(
                new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (Exception e) {
            // An unreadable file gives an empty list.
            e.printStackTrace();
            return new ArrayList<>();
        }
        return TiktokBean.arrayTiktokBeanFromData(sb.toString());
    }
}
