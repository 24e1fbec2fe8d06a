package app.util;

import java.util.concurrent.ScheduledFuture;

/**
 * Holds the scheduler type that TaskScheduler hands its work to.
 */
public final class a_2 {

    /**
     * The threads TaskScheduler runs on: the main thread, a background thread, a delayed task and a
     * repeating task. Delays and periods are in milliseconds.
     */
    public interface a_3 {
        void post(Runnable r);

        void execute(Runnable r);

        ScheduledFuture<?> schedule(Runnable r, long delayMs);

        ScheduledFuture<?> scheduleRepeating(Runnable r, long initialDelayMs, long periodMs);
    }

    private a_2() {
    }
}
