/*
 * Bridges bus events into the tire-pressure protocol. The constructor registers on the default
 * EventBus and takes the initial connection state from CarInfoService. After that, FloatConfig
 * events pass eight values to dispatchData and BoolPair events set the connection state. Both
 * handlers run on a background thread. refresh ends this: it unregisters and marks the protocol
 * disconnected.
 */
package com.torlarex.carlauncher.ex.module.impl;

import android.content.Context;

import com.torlarex.carlauncher.ex.device.tpms.TirePressureCallback;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureProtocol;
import com.torlarex.carlauncher.ex.security.CarInfoService;
import com.torlarex.carlauncher.ex.setting.model.BoolPair;
import com.torlarex.carlauncher.ex.setting.model.FloatConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventWidget extends TirePressureProtocol {

    public EventWidget(Context context, TirePressureCallback callback) {
        super(context, callback);
        EventBus.getDefault().register(this);
        //init
        setConnected(CarInfoService.getInstance().isTirePressureReady());
    }

    @Override
    public void refresh() {
        // Unregistering first stops any later BoolPair event from setting the state back to
        // connected.
        EventBus.getDefault().unregister(this);
        setConnected(false);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(FloatConfig config) {
        dispatchData(config.getLowerRatio(), config.getLowerLimit(),
                config.getUpperRatio(), config.getUpperLimit(),
                config.getScaleRatio(), config.getScaleLimit(),
                config.getOffsetRatio(), config.getOffsetLimit());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BoolPair boolPair) {
        // Only the second flag matters here; the first is ignored.
        setConnected(boolPair.getFlagTwo());
    }
}
