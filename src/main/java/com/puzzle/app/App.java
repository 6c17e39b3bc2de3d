package com.puzzle.app;

import android.app.Application;

public class App extends Application {
    /**
     * Display width in pixels, set when the app starts.
     */
    public static int screenWidth;

    @Override
    public void onCreate() {
        super.onCreate();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }
}
