package app.puzzle.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown that stays paused after start() unless autoStart is set. A positive pausedRemaining
 * means paused; ticks and onFinish run on the main looper.
 */
@SuppressLint("HandlerLeak")
public abstract class CountdownTimer {
    public final long totalMillis;
    public long millisInFuture;
    public final long countdownInterval;
    public boolean autoStart;

    /**
     * Positive while paused, holding the millis still left; zero while running.
     */
    public long pausedRemaining;
    /**
     * Deadline in elapsedRealtime millis, read only while not paused.
     */
    public long stopTime;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public CountdownTimer(long millisInFuture, long countDownInterval, boolean autoStart) {
        this.millisInFuture = millisInFuture;
        this.totalMillis = millisInFuture;
        this.countdownInterval = countDownInterval;
        this.autoStart = autoStart;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Drops every queued tick but leaves pausedRemaining as it is.
        handler.removeCallbacksAndMessages(null);
    }

    public final boolean isPaused() {
        return pausedRemaining > 0L;
    }

    public void resume() {
        if (isPaused()) {
            // The deadline is re-anchored to now, so time spent paused is never counted.
            millisInFuture = pausedRemaining;
            stopTime = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(MSG));

            // Cleared last, so getRemainingMillis switches from the frozen value to the deadline.
            pausedRemaining = 0L;
        }
    }

    /**
     * Start the countdown.
     */
    public final synchronized CountdownTimer start() {
        // A zero or negative duration finishes at once and never counts as paused, so a later
        // resume does nothing.
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            pausedRemaining = millisInFuture;
        }

        if (autoStart)
            resume();

        return this;
    }


    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    private static final int MSG = 1;


    // handles counting down

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        // Holds the timer's lock, so start() and tick handling never interleave.
        @Override
        public void handleMessage(Message msg) {

            synchronized (CountdownTimer.this) {
                final long millisLeft = getRemainingMillis();

                if (millisLeft <= 0) {
                    // Removes any queued message, so no tick follows onFinish.
                    cancel();
                    onFinish();
                } else if (millisLeft < countdownInterval) {
                    // no tick, just delay
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    // Taken before onTick so its run time is taken off the next delay. For
                    // example, an interval of 1000 with onTick taking 1200 gives -200, then 800.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countdownInterval;

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };


    /**
     * While paused, returns the frozen amount. Otherwise returns the time to the deadline, never
     * below 0.
     */
    public final long getRemainingMillis() {
        if (isPaused()) {
            return pausedRemaining;
        } else {
            long remainder = stopTime - SystemClock.elapsedRealtime();

            if (remainder < 0L) {
                remainder = 0L;
            }

            return remainder;
        }
    }
}
