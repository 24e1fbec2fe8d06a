package com.torlarex.carlauncher.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.torlarex.carlauncher.ex.location.AreaInfo;
import com.torlarex.carlauncher.ex.weather.WeatherRefreshEvent;
import com.torlarex.carlauncher.stub.server.ApiStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// A change of network asks again for weather that could not be had before.
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {
    private final BlockingQueue<WeatherRefreshEvent> weathers = new LinkedBlockingQueue<>();

    @Subscribe
    public void onEvent(WeatherRefreshEvent event) {
        weathers.add(event);
    }

    @Test
    public void networkChangeRetriesTheWeather() throws Exception {
        ApiStandIn server = new ApiStandIn().start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        EventBus.getDefault().register(this);
        try {
            AreaInfo area = new AreaInfo();
            for (String[] f : new String[][]{{"district", "朝阳区"}, {"city", "北京市"}, {"adCode", "110105"}}) {
                Field field = AreaInfo.class.getDeclaredField(f[0]);
                field.setAccessible(true);
                field.set(area, f[1]);
            }
            EventBus.getDefault().post(area);
            // the server has no weather yet; the first minute's timer trigger passes meanwhile
            assertNull(weathers.poll(2, TimeUnit.SECONDS));

            Map<String, Object> live = new LinkedHashMap<>();
            live.put("weather", "小雨");
            live.put("temperature", 18);
            server.weather("110105", live);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            WeatherRefreshEvent weather = weathers.poll(5, TimeUnit.SECONDS);
            assertEquals("小雨", weather.getWeather());
            assertEquals("朝阳区", weather.getDistrict());
        } finally {
            EventBus.getDefault().unregister(this);
            server.stop();
            System.clearProperty("carlauncher.api.base");
        }
    }
}
