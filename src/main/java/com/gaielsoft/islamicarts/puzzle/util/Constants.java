package com.gaielsoft.islamicarts.puzzle.util;

import android.content.Context;

public class Constants {
    /**
     * Base address of the image server; image file names are appended to it. Set by the system
     * property imageBase, or at run time.
     */
    public static String imageBase = System.getProperty("imageBase", "http://localhost:8080/");

    /**
     * The app's own files folder.
     */
    public static String getStoragePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
