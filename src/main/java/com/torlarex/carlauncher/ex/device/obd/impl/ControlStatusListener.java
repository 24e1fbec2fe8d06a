/*
 * Forwards ScreenConfig readings to sendCarInfo from the default EventBus. Initial enablement
 * follows CarInfoService readiness and later comes from the first flag of BoolPair events. refresh
 * unregisters and disables.
 */
package com.torlarex.carlauncher.ex.device.obd.impl;

import android.content.Context;

import com.torlarex.carlauncher.ex.obd.BaseObdProtocol;
import com.torlarex.carlauncher.ex.obd.ProtocolListener;
import com.torlarex.carlauncher.ex.security.CarInfoService;
import com.torlarex.carlauncher.ex.setting.model.BoolPair;
import com.torlarex.carlauncher.ex.setting.model.ScreenConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ControlStatusListener extends BaseObdProtocol {
    public ControlStatusListener(Context context, ProtocolListener listener) {
        super(context, listener);
        EventBus.getDefault().register(this);
        setEnabled(CarInfoService.getInstance().isInfoReady());
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public void refresh() {
        EventBus.getDefault().unregister(this);
        setEnabled(false);
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void onEvent(ScreenConfig event) {
        // Only five real readings; the rest are fixed fillers, with -40 in the slot
        // BodyStatusListener uses for getInAirTemp.
        sendCarInfo(event.getSpeed(),
                event.getRev(),
                event.getWaterTemp(),
                event.getOilConsumption(),
                event.getVoltage(),
                -1,
                -1,
                -40,
                -1,
                -1
        );
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void onEvent(BoolPair event) {
        // Only getFlagOne is used; the pair's other value has no effect here.
        setEnabled(event.getFlagOne());
    }

}
