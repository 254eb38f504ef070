package com.exam.self.xfive;

import android.app.Application;
import android.content.Context;

import com.study.education.learning.R;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

/**
 * The application: keeps its context for the static helpers and sets up the database and the
 * config server address before any page starts.
 */
public class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LitePal.initialize(this);
        RxHttp.setBaseUrl(getString(R.string.server_url));
    }
}
