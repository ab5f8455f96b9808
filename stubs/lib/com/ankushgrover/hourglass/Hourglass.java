/*
 * Stand-in for the Hourglass countdown library (com.ankushgrover.hourglass), which no package registry
 * serves: counts down a total time in interval steps on the main thread, with pause, resume and stop,
 * calling onTimerTick(remaining milliseconds) after each step and onTimerFinish at the end.
 * Only the members the app calls.
 */
package com.ankushgrover.hourglass;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class Hourglass {

    private final long totalTime;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining, step, finishAt;
    private boolean running, paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining -= step;
            if (remaining <= 0) {
                running = false;
                onTimerFinish();
            } else {
                onTimerTick(remaining);
                schedule();
            }
        }
    };

    public Hourglass(long totalTime, long interval) {
        this.totalTime = totalTime;
        this.interval = interval;
    }

    public abstract void onTimerTick(long timeRemaining);

    public abstract void onTimerFinish();

    /** Starts from the full time; does nothing while a countdown is already running or paused. */
    public void startTimer() {
        if (running) {
            return;
        }
        running = true;
        paused = false;
        remaining = totalTime;
        schedule();
    }

    public void pauseTimer() {
        if (running && !paused) {
            handler.removeCallbacks(tick);
            remaining = Math.max(0, finishAt - SystemClock.uptimeMillis());
            paused = true;
        }
    }

    public void resumeTimer() {
        if (running && paused) {
            paused = false;
            schedule();
        }
    }

    public void stopTimer() {
        handler.removeCallbacks(tick);
        running = false;
        paused = false;
    }

    /** The next step ends where the remaining time is a whole number of intervals. */
    private void schedule() {
        step = remaining % interval == 0 ? interval : remaining % interval;
        step = Math.min(step, remaining);
        finishAt = SystemClock.uptimeMillis() + remaining;
        handler.postDelayed(tick, step);
    }
}
