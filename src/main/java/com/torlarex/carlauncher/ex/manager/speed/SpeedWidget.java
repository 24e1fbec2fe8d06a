package com.torlarex.carlauncher.ex.manager.speed;

import android.content.Context;

import com.torlarex.carlauncher.common.compensation.SpeedCompensation;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Republishes the speed, in km/h, of the source SpeedReceiveSetting selects as a SpeedEvent: the
 * GPS fix, the OBD reading or the navigation app's current speed (NavInfo's lane icon field, where
 * both map providers put it), raised by the correction saved on the location page (10% makes 100 110).
 */
public class SpeedWidget {

    private static class Holder {
        private static final SpeedWidget INSTANCE = new SpeedWidget();
    }

    public static SpeedWidget getInstance() {
        return Holder.INSTANCE;
    }

    private SpeedWidget() {
    }

    public void init(Context context) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LocationInfo event) {
        if (SpeedReceiveSetting.getValue() == 0) {
            post(event.getSpeed());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConfigSecondary event) {
        if (SpeedReceiveSetting.getValue() == 1) {
            post(event.getSpeed());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NavInfoEvent event) {
        if (SpeedReceiveSetting.getValue() == 2 && event.getNavInfo() != null && event.getNavInfo().getLaneIcon() >= 0) {
            post(event.getNavInfo().getLaneIcon());
        }
    }

    private void post(int speed) {
        EventBus.getDefault().post(new SpeedEvent(speed * (100 + SpeedCompensation.loadValue()) / 100));
    }
}
