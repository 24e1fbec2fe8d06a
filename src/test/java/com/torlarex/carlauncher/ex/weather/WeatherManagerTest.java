package com.torlarex.carlauncher.ex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.event.MarkerEvent;
import com.torlarex.carlauncher.ex.location.AreaInfo;
import com.torlarex.carlauncher.stub.server.ApiStandIn;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherManagerTest {

    private final ApiStandIn server = new ApiStandIn();

    public static class Weathers {
        final BlockingQueue<WeatherRefreshEvent> got = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEvent(WeatherRefreshEvent e) {
            got.add(e);
        }
    }

    private static AreaInfo area(String district, String city, String adCode) throws Exception {
        AreaInfo a = new AreaInfo();
        for (String[] f : new String[][]{{"district", district}, {"city", city}, {"adCode", adCode}}) {
            Field field = AreaInfo.class.getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(a, f[1]);
        }
        return a;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carlauncher.api.base");
    }

    // A new area asks the API for its ad code's weather at once; a failed answer publishes
    // nothing and leaves the refresh window open, so the next trigger asks again.
    @Test
    public void weatherOfCurrentAreaComesFromApi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        Weathers weathers = new Weathers();
        EventBus.getDefault().register(weathers);

        EventBus.getDefault().post(area("朝阳区", "北京市", "110105"));
        assertNull(weathers.got.poll(1, TimeUnit.SECONDS));

        Map<String, Object> live = new LinkedHashMap<>();
        live.put("weather", "小雨");
        live.put("temperature", 18);
        live.put("humidity", 60);
        live.put("winddirection", "东北");
        live.put("windpower", "≤3");
        server.weather("110105", live);
        // A trigger while the first (failed) request is still out is ignored, so trigger again
        // until the answer comes.
        WeatherRefreshEvent w = null;
        for (int i = 0; i < 10 && w == null; i++) {
            EventBus.getDefault().post(new MarkerEvent());
            w = weathers.got.poll(1, TimeUnit.SECONDS);
        }
        assertEquals("小雨", w.getWeather());
        assertEquals(Integer.valueOf(18), w.getTemperature());
        assertEquals("朝阳区", w.getDistrict());
        assertEquals("北京市", w.getCity());
        assertEquals("110105", PrefUtils.getString("ZDATA_LAST_WEATHER_AD_CODE"));
        EventBus.getDefault().unregister(weathers);
    }
}
