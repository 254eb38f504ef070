// Stand-in for Anko's internals: starts an activity with the given pairs as extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.Pair;

public class AnkoInternals {

    /** Starts the activity, putting each pair's String value in the Intent under its name. */
    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, ?> p : params) {
            intent.putExtra(p.getFirst(), (String) p.getSecond());
        }
        ctx.startActivity(intent);
    }
}
