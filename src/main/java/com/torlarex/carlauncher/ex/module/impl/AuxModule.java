/*
 * Tire-pressure protocol fed entirely by EventBus. A ToggleState sets the inherited connected
 * flag, and a FloatRangeSetting's eight values go straight to dispatchData. Each ConnectEvent
 * sends command 100 through WidgetServiceManager. The constructor registers for events and starts
 * disconnected; refresh clears the flag and unregisters, after which none of these handlers run.
 */
package com.torlarex.carlauncher.ex.module.impl;

import android.content.Context;

import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.widget2.WidgetServiceManager;
import com.torlarex.carlauncher.ex.setting.model2.FloatRangeSetting;
import com.torlarex.carlauncher.ex.setting.model2.ToggleState;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureCallback;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureProtocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuxModule extends TirePressureProtocol {

    public AuxModule(Context ctx, TirePressureCallback callback) {
        super(ctx, callback);
        EventBus.getDefault().register(this);
        setConnected(false);
    }

    @Override
    public void refresh() {
        setConnected(false);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ToggleState state) {
        setConnected(state.isEnabled());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConnectEvent range) {
        WidgetServiceManager.getInstance().sendExCmd(100);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(FloatRangeSetting range) {
        // Each Ratio getter goes in the first slot of an argument pair and its Limit in the
        // second, in the order lower, upper, scale, offset.
        dispatchData(range.getLowerRatio(), range.getLowerLimit(),
                range.getUpperRatio(), range.getUpperLimit(),
                range.getScaleRatio(), range.getScaleLimit(),
                range.getOffsetRatio(), range.getOffsetLimit());
    }
}
