/*
 * Defines a LitePal-persistable record with four public string fields, and a static helper that
 * builds a list of these records from JSON text through Gson.
 */
package com.exam.self.xfive.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class TiktokBean extends LitePalSupport {

    public String img;
    public String title;
    public String duration;
    public String url;

    // Parses a JSON array into a list of beans
    public static List<TiktokBean> arrayTiktokBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic type ArrayList<TiktokBean> at
        // runtime, so Gson creates TiktokBean objects instead of generic maps.
        Type listType = new TypeToken<ArrayList<TiktokBean>>() {
        }.getType();

        // Gson returns null here for null or empty input rather than an empty list.
        return new Gson().fromJson(str, listType);
    }

}
