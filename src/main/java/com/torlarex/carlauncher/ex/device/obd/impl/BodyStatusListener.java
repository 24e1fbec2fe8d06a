/*
 * Feeds readings from GridSetting events on the default EventBus into the inherited sendCarInfo,
 * with enablement driven by SwitchState events. The listener registers on construction and starts
 * disabled; refresh unregisters it and disables it again. Handlers run on EventBus background
 * threads, so the SwitchState handler and refresh both lock the instance to keep their steps from
 * interleaving.
 */
package com.torlarex.carlauncher.ex.device.obd.impl;

import android.content.Context;

import com.torlarex.carlauncher.ex.obd.BaseObdProtocol;
import com.torlarex.carlauncher.ex.obd.ProtocolListener;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.widget2.WidgetServiceManager;
import com.torlarex.carlauncher.ex.setting.model2.GridSetting;
import com.torlarex.carlauncher.ex.setting.model2.SwitchState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BodyStatusListener extends BaseObdProtocol {
    public BodyStatusListener(Context context, ProtocolListener listener) {
        super(context, listener);
        EventBus.getDefault().register(this);
        setEnabled(false);
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    public synchronized void refresh() {
        // Stops event delivery first, then disables.
        EventBus.getDefault().unregister(this);
        setEnabled(false);
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public synchronized void onEvent(SwitchState event) {
        // Because this method and refresh both synchronize on the instance, a SwitchState arriving
        // during refresh waits, then finds the listener unregistered and cannot re-enable it.
        if (EventBus.getDefault().isRegistered(this)) {
            setEnabled(event.isEnabled());
        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void onEvent(GridSetting event) {
        // Ten readings in the argument order sendCarInfo takes; this handler does not check
        // enablement itself.
        sendCarInfo(event.getSpeed(),
                event.getRev(),
                event.getWaterTemp(),
                event.getOilConsumption(),
                event.getVoltage(),
                event.getThrottlePosition(),
                event.getMaf(),
                event.getInAirTemp(),
                event.getInAirPressure(),
                event.getInstantFuel()
        );
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void onEvent(ConnectEvent event) {
        WidgetServiceManager.getInstance().sendExCmd(102);
    }
}
