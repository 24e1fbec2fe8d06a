package com.torlarex.carlauncher.ex.manager.time;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class TimeTickerTest {

    public static class Counter {
        final Map<String, Integer> counts = new TreeMap<>();

        @Subscribe
        public void onEvent(Object event) {
            counts.merge(event.getClass().getSimpleName(), 1, Integer::sum);
        }
    }

    /**
     * Ten minutes of one-second ticks, counted from the first: each event comes at its period and
     * every event comes on the first tick.
     */
    @Test
    public void tenMinutesOfTicksPostEachEventAtItsPeriod() {
        EventBus bus = EventBus.builder().build();
        Counter counter = new Counter();
        bus.register(counter);
        TimeTicker ticker = new TimeTicker(bus);
        ticker.tick();
        assertEquals("{AdCodeRequestEvent=1, BleDataEvent=1, ConnectEvent=1, CountdownTickEvent=1, "
                + "TMEvent3Second=1, TimeTickEvent=1, TimerTickEvent=1, TripUploadEvent=1, WeatherRefreshTrigger=1}",
                counter.counts.toString());
        for (int i = 1; i < 600; i++) {
            ticker.tick();
        }
        assertEquals("{AdCodeRequestEvent=600, BleDataEvent=10, ConnectEvent=120, CountdownTickEvent=600, "
                + "TMEvent3Second=200, TimeTickEvent=600, TimerTickEvent=60, TripUploadEvent=1, WeatherRefreshTrigger=10}",
                counter.counts.toString());
    }
}
