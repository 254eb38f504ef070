/*
 * Gives a fixed set of five articles. img is a full file URI into the app assets, while filePath
 * is relative to the assets folder, so the two paths are used in different ways. Being
 * Serializable lets an article be passed in an Intent or a Bundle.
 */
package com.exam.self.xfive.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One article: a title, a cover image URI and the asset path of its HTML page.
 */
public class ArticleModel implements Serializable {

    public String title;
    public String img;
    public String filePath;

    public ArticleModel(String title, String img, String filePath) {
        this.title = title;
        this.img = img;
        this.filePath = filePath;
    }

    /**
     * Builds a new list on every call, so a caller may change it without affecting other callers.
     */
    public static List<ArticleModel> getData() {
        List<ArticleModel> list = new ArrayList<>();
        list.add(new ArticleModel("低压电工证考试备考指南", "file:///android_asset/article/1.png", "article/1.html"));
        list.add(new ArticleModel("触电急救的正确方法", "file:///android_asset/article/2.png", "article/2.html"));
        list.add(new ArticleModel("家庭配电箱的选择与安装", "file:///android_asset/article/3.png", "article/3.html"));
        list.add(new ArticleModel("保护接地与保护接零的区别", "file:///android_asset/article/4.png", "article/4.html"));
        list.add(new ArticleModel("万用表的正确使用方法", "file:///android_asset/article/5.png", "article/5.html"));
        return list;
    }
}
