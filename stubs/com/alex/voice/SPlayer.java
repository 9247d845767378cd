// Stand-in for alex-voice (com.alex.voice, not served here): only the members this app calls.
package com.alex.voice;

import android.app.Application;
import android.content.Context;

/** Holds the application context; voice downloads are cached under its cache dir. */
public class SPlayer {
    private static Context context;

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }
}
