/*
 * Keeps one flag, IsFirstTimeLaunch, in the private "intro_slider-welcome" preferences; an unset
 * flag reads as true.
 */
package app.puzzle.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class IntroPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public IntroPrefs(Context context) {
        prefs = context.getSharedPreferences("intro_slider-welcome", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        // commit writes synchronously and returns whether it succeeded, which is ignored here; the
        // same editor is reused for every write.
        editor.commit();
    }
    public boolean isFirstTimeLaunch() {
        return prefs.getBoolean("IsFirstTimeLaunch", true);
    }
}
