/*
 * Checks CountdownTimer against the main looper's clock, both as MainActivity drives it and
 * through Recorder, which logs each tick's remainder and the finish. The cases cover a start left
 * paused until resume, an auto-started timer cancelled after its first tick, and a zero-length
 * timer. Time moves only inside idle, so each check sees exactly the time idled so far.
 */
package com.gaielsoft.islamicarts.puzzle;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.puzzle.ui.CountdownTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    @Test
    public void mainActivityCountsDownOnlyWhileResumedAndEndsAtZero() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView countdown = controller.get().countdown;
        assertEquals("60", countdown.getText().toString());

        // Five seconds from 60000 ms leave 55000, shown as 55.
        idle(5000);
        assertEquals("55", countdown.getText().toString());
        // pause runs onPause, which stores the remainder and cancels, so the ten idle seconds
        // after it change nothing.
        controller.pause();
        idle(10000);
        assertEquals("55", countdown.getText().toString());
        controller.resume();
        idle(5000);
        assertEquals("50", countdown.getText().toString());
        // 60 more seconds pass the 50 seconds left, so onFinish sets the text to 0.
        idle(60000);
        assertEquals("0", countdown.getText().toString());
    }

    @Test
    public void startStaysPausedUntilResumeThenTicksAndFinishesOnce() {
        Recorder timer = new Recorder(3000L, false);
        timer.start();
        idle(5000);
        assertTrue(timer.isPaused());
        assertEquals(Collections.emptyList(), timer.events);

        timer.resume();
        idle(10000);
        // Ticks arrive every 1000 ms with exact remainders 3000, 2000 and 1000, then one finish
        // and no tick at 0.
        assertEquals(Arrays.asList("tick 3000", "tick 2000", "tick 1000", "finish"), timer.events);
    }

    @Test
    public void autoStartRunsAtOnceAndCancelDropsTheQueuedTicks() {
        Recorder timer = new Recorder(3000L, true);
        timer.start();
        // idle(0) runs only what is due now, the first tick. cancel then drops every later tick
        // and the finish.
        idle(0);
        timer.cancel();
        idle(10000);
        assertEquals(Collections.singletonList("tick 3000"), timer.events);
    }

    @Test
    public void zeroDurationFinishesAtStartAndNeverCountsAsPaused() {
        Recorder timer = new Recorder(0L, false);
        timer.start();
        // A zero-length timer is not paused right after start. Resuming later adds no tick, so
        // only one finish is logged.
        assertFalse(timer.isPaused());
        timer.resume();
        idle(5000);
        assertEquals(Collections.singletonList("finish"), timer.events);
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Keeps events in call order so a test can compare the whole sequence. The interval is fixed
     * at 1000 ms.
     */
    private static class Recorder extends CountdownTimer {
        final List<String> events = new ArrayList<>();

        Recorder(long millis, boolean autoStart) {
            super(millis, 1000L, autoStart);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            events.add("tick " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }
}
