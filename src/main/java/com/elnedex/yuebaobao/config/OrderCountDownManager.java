/*
 * Runs a single process-wide one-second timer on the main thread for the order being timed.
 * Elapsed time is always recomputed from the stored start stamp and the wall clock, so a missed or
 * late tick never causes drift. Each tick calls all three tick callbacks on every registered
 * listener. When 480 seconds are reached, all three finish callbacks are called once and the timer
 * stops rescheduling. Screens must call register when they appear and unregister when they go
 * away, because the singleton keeps a reference to every listener it holds.
 */
package com.elnedex.yuebaobao.config;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Times the written order that is waiting for babies: from the time it was written
 * (orderTimeStamp, ms) it ticks every second with the seconds passed, until the order runs out
 * after TIMEOUT_SECONDS. The screens name the tick and the end differently; every name is called,
 * and a listener overrides the pair it uses.
 */
public class OrderCountDownManager {

    /** A written order waits 8 minutes for babies. */
    public static final int TIMEOUT_SECONDS = 480;

    public interface CountDownListener {
        default void onCountDown(int pastSeconds) {
        }

        default void onCountdownTick(int pastSeconds) {
        }

        default void onWaitTimeTick(int pastSeconds) {
        }

        default void onCountDownFinish() {
        }

        default void onCountdownFinished() {
        }

        default void onWaitTimeout() {
        }
    }

    private static OrderCountDownManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CountDownListener> listeners = new ArrayList<>();
    private long startTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int past = getPastSeconds();
            // The loop runs over a copy, so a listener may unregister itself inside a callback
            // without disturbing the iteration.
            for (CountDownListener listener : new ArrayList<>(listeners)) {
                listener.onCountDown(past);
                listener.onCountdownTick(past);
                listener.onWaitTimeTick(past);
            }
            // Example: for an order written 470 seconds ago, ticks report 470 through 480. The 480
            // tick is delivered first, then the finish callbacks follow. An order already more
            // than 480 seconds old finishes on the very first tick.
            if (past >= TIMEOUT_SECONDS) {
                running = false;
                for (CountDownListener listener : new ArrayList<>(listeners)) {
                    listener.onCountDownFinish();
                    listener.onCountdownFinished();
                    listener.onWaitTimeout();
                }
            } else {
                // Each tick schedules only the next one, so exactly one chain runs as long as
                // start always clears the old chain first.
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static synchronized OrderCountDownManager getInstance() {
        if (instance == null) {
            instance = new OrderCountDownManager();
        }
        return instance;
    }

    /** Starts (or restarts) timing the order written at orderTimeStamp. */
    public void start(long orderTimeStamp) {
        startTime = orderTimeStamp;
        // Any pending tick is removed before posting a new one. Otherwise two chains would run,
        // and listeners would get two ticks per second.
        handler.removeCallbacks(tick);
        running = true;
        handler.post(tick);
    }

    /** Times from orderTimeStamp, unless the same order is already being timed. */
    public void setStartTimeStamp(long orderTimeStamp) {
        // Calling this again with the stamp of the order already being timed changes nothing, so
        // screens can call it on every refresh.
        if (!running || startTime != orderTimeStamp) {
            start(orderTimeStamp);
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }

    public int getPastSeconds() {
        // A start stamp of zero or less reads as 0 seconds. A stamp in the future is clamped to 0
        // rather than going negative.
        return startTime <= 0 ? 0 : (int) Math.max(0, (System.currentTimeMillis() - startTime) / 1000);
    }

    /** True when an order was timed and its time is up. */
    public boolean hasTimedOut() {
        return startTime > 0 && getPastSeconds() >= TIMEOUT_SECONDS;
    }

    public void register(CountDownListener listener) {
        // The same listener is never added twice, so repeated registration does not double its
        // callbacks.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(CountDownListener listener) {
        listeners.remove(listener);
    }

    public void registerListener(CountDownListener listener) { register(listener); }
    public void addListener(CountDownListener listener) { register(listener); }
    public void unregisterListener(CountDownListener listener) { unregister(listener); }
    public void removeListener(CountDownListener listener) { unregister(listener); }
}
