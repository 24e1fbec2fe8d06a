package com.torlarex.carlauncher.ex.manager.time;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.manager.system.event.BleDataEvent;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.ex.manager.system.event.WeatherRefreshTrigger;
import com.torlarex.carlauncher.ex.manager.time.event.TMEvent3Second;
import com.torlarex.carlauncher.ex.manager.time.event.TimeTickEvent;
import com.torlarex.carlauncher.ex.manager.timer.event.TimerTickEvent;
import com.torlarex.carlauncher.ex.manager.timer.event.TripUploadEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ScheduledFuture;

/**
 * Posts the periodic tick events that handlers all over the app wait for. One repeating task runs
 * once a second; tick n (counted from 0, so the first tick posts every event) posts:
 * <ul>
 * <li>every second: CountdownTickEvent (music plug-ins add 1000 ms of progress per tick),
 * TimeTickEvent and AdCodeRequestEvent (clocks that skip ticks within the same minute, and
 * checks with 10 s and 15 s limits);</li>
 * <li>every 3 seconds: TMEvent3Second;</li>
 * <li>every 5 seconds: ConnectEvent (device links retry connecting; it must come more often than
 * the 10 s gate of LightManager);</li>
 * <li>every 10 seconds: TimerTickEvent (service bind retries);</li>
 * <li>every minute: WeatherRefreshTrigger and BleDataEvent (checks against 10, 15 and 25 minute
 * limits);</li>
 * <li>every 10 minutes: TripUploadEvent.</li>
 * </ul>
 */
public class TimeTicker {
    private static final long PERIOD_MS = 1000;

    /**
     * Null for the app's instance, which posts to EventBus.getDefault() as it is at tick time, so
     * it never creates the default bus before the app has installed it.
     */
    private final EventBus bus;
    private long tick = 0;
    private ScheduledFuture<?> task;

    TimeTicker(EventBus bus) {
        this.bus = bus;
    }

    public static TimeTicker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Starts the ticks on ThreadManager's scheduler, which must be initialised. Later calls do
     * nothing.
     */
    public synchronized void start() {
        if (task == null) {
            task = ThreadManager.getInstance().scheduleRepeating(this::tick, PERIOD_MS, PERIOD_MS);
        }
    }

    /**
     * Runs once a second on a scheduler thread, so BACKGROUND handlers run on that thread and MAIN
     * handlers are queued to the main looper.
     */
    void tick() {
        long n = tick++;
        EventBus bus = this.bus != null ? this.bus : EventBus.getDefault();
        bus.post(new CountdownTickEvent());
        bus.post(new TimeTickEvent());
        bus.post(new AdCodeRequestEvent());
        if (n % 3 == 0) {
            bus.post(new TMEvent3Second());
        }
        if (n % 5 == 0) {
            bus.post(new ConnectEvent());
        }
        if (n % 10 == 0) {
            bus.post(new TimerTickEvent());
        }
        if (n % 60 == 0) {
            bus.post(new WeatherRefreshTrigger());
            bus.post(new BleDataEvent());
        }
        if (n % 600 == 0) {
            bus.post(new TripUploadEvent());
        }
    }

    private static class InstanceHolder {
        private static final TimeTicker INSTANCE = new TimeTicker(null);
    }
}
