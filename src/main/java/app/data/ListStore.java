package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * String lists kept in the app's default SharedPreferences, each as one string joined by
 * SEPARATOR.
 */
public class ListStore {
    public static final String SEPARATOR = ",";

    public final SharedPreferences prefs;

    public ListStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The list stored under key, empty when none is.
     */
    public ArrayList<String> getStringList(String key) {
        return new ArrayList<>(Arrays.asList(TextUtils.split(prefs.getString(key, ""), SEPARATOR)));
    }
}
