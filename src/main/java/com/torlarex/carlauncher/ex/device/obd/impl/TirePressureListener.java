/*
 * Forwards ParamsBuilder readings to sendCarInfo, all ten values mapped one-to-one. It registers
 * on the default EventBus when built, takes its first enabled state from CarSettings and later
 * ones from FlagsState events. refresh unregisters and then disables, so no further events arrive
 * through this instance.
 */
package com.torlarex.carlauncher.ex.device.obd.impl;

import android.content.Context;

import com.torlarex.carlauncher.ex.obd.BaseObdProtocol;
import com.torlarex.carlauncher.ex.obd.ProtocolListener;
import com.torlarex.carlauncher.ex.manager.car.CarSettings;
import com.torlarex.carlauncher.ex.task.model.FlagsState;
import com.torlarex.carlauncher.ex.task.model.ParamsBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TirePressureListener extends BaseObdProtocol {
    public TirePressureListener(Context context, ProtocolListener listener) {
        super(context, listener);
        EventBus.getDefault().register(this);
        setEnabled(CarSettings.getInstance().isEnabled());
    }

    @Override
    public int getType() {
        return 99;
    }

    @Override
    public void refresh() {
        EventBus.getDefault().unregister(this);
        setEnabled(false);
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void onEvent(ParamsBuilder event) {
        // Same ten-value order as BodyStatusListener uses for GridSetting.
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
    public void onEvent(FlagsState event) {
        // Enablement follows every FlagsState event without checking registration, unlike
        // BodyStatusListener.
        setEnabled(event.isEnabled());
    }
}
