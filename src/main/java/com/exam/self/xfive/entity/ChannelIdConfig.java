package com.exam.self.xfive.entity;

import com.exam.self.xfive.App;
import com.study.education.learning.R;

/**
 * The build's channel, sent with policy requests.
 */
public class ChannelIdConfig {

    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
