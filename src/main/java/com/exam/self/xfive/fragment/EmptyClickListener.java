/*
 * Provides one shared click listener that does nothing, so a view swallows taps without acting.
 */
package com.exam.self.xfive.fragment;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View v) {
    }

}
