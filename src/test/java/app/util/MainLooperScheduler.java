package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Delayed;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Test stand-in for ThreadManager: runs every task on the main Looper, so a test moves time with
 * ShadowLooper.idleFor.
 */
public class MainLooperScheduler implements Scheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(Runnable r) {
        handler.post(r);
    }

    @Override
    public void execute(Runnable r) {
        handler.post(r);
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable r, long delayMs) {
        return scheduleRepeating(r, delayMs, -1);
    }

    @Override
    public ScheduledFuture<?> scheduleRepeating(Runnable r, long initialDelayMs, long periodMs) {
        Task task = new Task(r, periodMs);
        handler.postDelayed(task, initialDelayMs);
        return task;
    }

    private class Task extends FutureTask<Void> implements ScheduledFuture<Void> {
        private final long period;

        Task(Runnable r, long period) {
            super(r, null);
            this.period = period;
        }

        @Override
        public void run() {
            if (period < 0) {
                super.run();
            } else if (runAndReset()) {
                handler.postDelayed(this, period);
            }
        }

        @Override
        public boolean cancel(boolean interrupt) {
            handler.removeCallbacks(this);
            return super.cancel(interrupt);
        }

        @Override
        public long getDelay(TimeUnit unit) {
            return 0;
        }

        @Override
        public int compareTo(Delayed o) {
            return 0;
        }
    }
}
