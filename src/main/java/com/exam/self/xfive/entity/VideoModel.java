package com.exam.self.xfive.entity;

/**
 * One video: cover image, title, duration text and the URL to play.
 */
public class VideoModel {

    public String img;
    public String title;
    public String duration;
    public String url;

    public VideoModel(String img, String title, String duration, String url) {
        this.img = img;
        this.title = title;
        this.duration = duration;
        this.url = url;
    }
}
