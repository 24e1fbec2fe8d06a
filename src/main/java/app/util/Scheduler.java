package app.util;

import java.util.concurrent.ScheduledFuture;

/**
 * The threads TaskScheduler runs on: the main thread, a background thread, a delayed task and a
 * repeating task. Delays and periods are in milliseconds.
 */
public interface Scheduler {
    void post(Runnable r);

    void execute(Runnable r);

    ScheduledFuture<?> schedule(Runnable r, long delayMs);

    ScheduledFuture<?> scheduleRepeating(Runnable r, long initialDelayMs, long periodMs);
}
