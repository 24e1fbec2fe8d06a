/*
 * Keeps the latest weather for the current area and posts it on the event bus. AreaInfo events set
 * the area code, city and district, save them to preferences for the constructor to restore, and
 * force a refresh. WeatherRefreshTrigger events, MarkerEvent events and a delayed task from init
 * ask for an unforced refresh. refreshWeather calls WeatherApi asynchronously, one request at a
 * time, and copies each successful result into one reused WeatherRefreshEvent, which is posted and
 * also served by getWeatherInfo and requestLast. init registers the instance with the event bus,
 * so no events arrive before it runs.
 */
package com.torlarex.carlauncher.ex.weather;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.theme.IntegrityChecker;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.event.MarkerEvent;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.location.AreaInfo;
import com.torlarex.carlauncher.ex.location.LocationService;
import com.torlarex.carlauncher.ex.manager.system.event.WeatherRefreshTrigger;

import remote.api.client.request.weather.WeatherApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherManager extends ContextEx {
    /**
     * Stays null until the first successful response; after that the same object is updated in
     * place and posted again.
     */
    private WeatherRefreshEvent weatherInfo;
    private long lastUpdateTime;
    private String lastAdCode;  //当前地址简要编码
    private String lastDistrict; // 所在区域
    private String lastCity; // 城市

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static WeatherManager instance = new WeatherManager();
    }

    public static WeatherManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Set while a WeatherApi call is in flight and touched only under this object's lock, so a
     * second call returns early instead of starting a parallel request.
     */
    private boolean requesting = false;


    private synchronized void refreshWeather(boolean force) {
        // Unforced calls are skipped within 15 * 60 * 1000 = 900000 ms of the last success;
        // lastUpdateTime starts at 0, so the first unforced call always passes this check.
        if (!force && (System.currentTimeMillis() - lastUpdateTime) < 15 * 60 * 1000) {
            return;
        }
        if (requesting || StringUtils.isEmpty(lastAdCode)) {
            return;
        }
        requesting = true;
        // Snapshot the area so the callback can tell whether it changed mid-request, and so the
        // result carries the city and district of the code that was requested.
        final String adCode = lastAdCode;
        final String city = lastCity;
        final String district = lastDistrict;

        Logger.log(this, "lastAdCode " + " " + adCode);
        WeatherApi.requestWeather(adCode, (code, msg, weatherInfoRes) -> {
            synchronized (WeatherManager.this) {
                requesting = false;
                Logger.log(this, "weatherInfoRes  " + GsonUtils.getGson().toJson(weatherInfoRes));
                // The area changed during the request: drop this result and request the new code
                // at once; requesting is already cleared, so the forced call is not blocked.
                if (!StringUtils.objectEquals((Object) adCode, (Object) lastAdCode)) {
                    refreshWeather(true);
                    return;
                }
                if (code == 0 && weatherInfoRes != null) {
                    if (weatherInfo == null) {
                        weatherInfo = new WeatherRefreshEvent();
                    }
                    // The timestamp moves only on success, so after a failure the next trigger
                    // retries instead of waiting 15 minutes.
                    lastUpdateTime = System.currentTimeMillis();
                    weatherInfo
                            .setWeather(weatherInfoRes.getWeather())
                            .setHumidity(weatherInfoRes.getHumidity())
                            .setWindpower(weatherInfoRes.getWindpower())
                            .setWinddirection(weatherInfoRes.getWinddirection())
                            .setTemperature(weatherInfoRes.getTemperature())
                            .setCity(city)
                            .setDistrict(district);
                    post(weatherInfo);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(WeatherRefreshTrigger event) {
        // Same 15-minute test as in refreshWeather, so a fresh result returns here without taking
        // the lock.
        if ((System.currentTimeMillis() - lastUpdateTime) > 15 * 60 * 1000) {
            refreshWeather(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AreaInfo area) {
        // Runs for the first area, or when the stored code differs from area.getAdCode(). The
        // values are persisted so the constructor can restore them after a restart.
        if (!StringUtils.isNotEmpty((Object) lastAdCode) || !StringUtils.objectEquals((Object) lastAdCode, (Object) area.getAdCode())) {
            // Updated under the lock so a concurrent refreshWeather never snapshots a mix of old
            // and new area fields.
            synchronized (this) {
                lastAdCode = area.getAdCode();
                lastDistrict = area.getDistrict();
                lastCity = area.getCity();
            }
            Logger.log(this, "区域发生变化! lastAdCode:" + area.getAdCode() + "  lastDistrict:" + area.getDistrict() + "  lastCity:" + area.getCity());
            PrefUtils.putString("ZDATA_LAST_WEATHER_AD_CODE", area.getAdCode());
            PrefUtils.putString("ZDATA_LAST_WEATHER_DISTRICT", area.getDistrict());
            PrefUtils.putString("ZDATA_LAST_WEATHER_CITY", area.getCity());
            refreshWeather(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MarkerEvent event) {
        if ((System.currentTimeMillis() - lastUpdateTime) > 15 * 60 * 1000) {
            refreshWeather(false);
        }
    }


    public void init(Context context) {
        IntegrityChecker.verifyIntegrity();
        long t = System.currentTimeMillis();
        this.setContext(context);
        EventBus.getDefault().register(this);
        // Runs one second later with whatever area the constructor restored, so weather can load
        // even if no new AreaInfo arrives.
        ThreadManager.getInstance().schedule(() -> {
            refreshWeather(false);
        }, 1000L);
        Logger.log(this, "init:" + (System.currentTimeMillis() - t));
        // Passes the current area from LocationService in directly rather than waiting for the
        // next AreaInfo event.
        if (LocationService.getInstance().getArea() != null) {
            onEvent(LocationService.getInstance().getArea());
        }
    }

    private WeatherManager() {
        // The saved code is restored only when a city was saved too; otherwise it is cleared until
        // an AreaInfo event supplies one.
        lastDistrict = PrefUtils.getString("ZDATA_LAST_WEATHER_DISTRICT");
        lastCity = PrefUtils.getString("ZDATA_LAST_WEATHER_CITY");
        if (StringUtils.isNotEmpty((Object) lastCity)) {
            lastAdCode = PrefUtils.getString("ZDATA_LAST_WEATHER_AD_CODE");
        } else {
            lastAdCode = "";
        }
    }

    public WeatherRefreshEvent getWeatherInfo() {
        return weatherInfo;
    }

    /**
     * Calls the listener synchronously with a list of zero or one items; it is empty until the
     * first successful fetch.
     */
    public void requestLast(DataListener dataListener) {
        Logger.log(this, "requestLast：" + dataListener);
        List<Object> data = new ArrayList<>();
        if (weatherInfo != null) {
            data.add(weatherInfo);
        }
        dataListener.onItemsChanged(data);
    }
}
