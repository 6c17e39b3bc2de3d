/*
 * Checks that IntroPrefs reports a first launch until a value is saved, and that the saved value
 * is shared between instances. A value written through one instance is read by another, in either
 * direction.
 */
package com.gaielsoft.islamicarts.puzzle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.puzzle.ui.IntroPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroPrefsTest {

    @Test
    public void firstLaunchUntilAValueIsSavedThenTheSavedValueForAnyInstance() {
        Context context = RuntimeEnvironment.getApplication();
        IntroPrefs prefs = new IntroPrefs(context);
        assertTrue(prefs.isFirstTimeLaunch());

        prefs.setFirstTimeLaunch(false);
        assertFalse(prefs.isFirstTimeLaunch());
        // A fresh instance reads the stored value, so nothing depends on state held inside one
        // object.
        assertFalse(new IntroPrefs(context).isFirstTimeLaunch());
        new IntroPrefs(context).setFirstTimeLaunch(true);
        assertTrue(prefs.isFirstTimeLaunch());
    }
}
