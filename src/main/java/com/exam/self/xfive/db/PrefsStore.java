/*
 * Thin wrapper that reads and writes int values in one named private SharedPreferences file of the
 * given context.
 */
package com.exam.self.xfive.db;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private final Context context;
    private final String prefsName;

    public PrefsStore(Context context, String prefsName) {
        super();
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences.Editor editor() {
        return prefs().edit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getInt(String name, int defaultValue) {
        return prefs().getInt(name, defaultValue);
    }

    /**
     * apply changes the in-memory values at once and writes them to disk in the background, so a
     * following getInt sees the new value.
     */
    public void putInt(String name, int value) {
        editor().putInt(name, value).apply();
    }
}
