package com.jalvedex.res;

import android.content.Context;

/**
 * The application context, set by the activity at start, for the classes that have no context of
 * their own (ResourceIds).
 */
public final class AppContext {
    private static Context context;

    public static Context getApplicationContext() {
        return context;
    }

    public static void setApplicationContext(Context c) {
        context = c;
    }
}
