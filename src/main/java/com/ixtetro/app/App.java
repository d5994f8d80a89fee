/*
 * Keeps the application context in a static field when the Application is created, then starts
 * DecoyLoader. get() returns null if it is called before onCreate has run.
 */
package com.ixtetro.app;

import android.app.Application;
import android.content.Context;

import com.ralvitec.jo.DecoyLoader;

/** Holds the application context for the helpers that take none, and starts the app's modules. */
public class App extends Application {
    private static Context context;

    public static Context get() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before DecoyLoader.init, so get() already returns the context while init runs.
        context = getApplicationContext();
        DecoyLoader.init();
    }
}
