package app.util;

import android.content.Context;

import java.util.concurrent.ScheduledFuture;

/**
 * Static entry to the app's threads; every call goes to the scheduler set by setScheduler.
 */
public final class TaskScheduler {
    private static Context context;
    private static Scheduler scheduler;

    private TaskScheduler() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setScheduler(Scheduler s) {
        scheduler = s;
    }

    // Runs r on the main thread.
    public static void post(Runnable r) {
        scheduler.post(r);
    }

    // Runs r once after delayMs, off the main thread.
    public static ScheduledFuture<?> postDelayed(Runnable r, long delayMs) {
        return scheduler.schedule(r, delayMs);
    }

    public static ScheduledFuture<?> scheduleAtFixedRate(Runnable r, long initialDelayMs, long periodMs) {
        return scheduler.scheduleRepeating(r, initialDelayMs, periodMs);
    }
}
