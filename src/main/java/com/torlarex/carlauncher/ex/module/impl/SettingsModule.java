/*
 * Relays tire readings carried by HeaderBuilder events to dispatchData, each Ratio getter in the
 * first slot of a pair and its Limit in the second. The connected flag starts from CarSettings and
 * then follows each FlagsState's isRunning; refresh unregisters and clears it.
 */
package com.torlarex.carlauncher.ex.module.impl;

import android.content.Context;

import com.torlarex.carlauncher.ex.manager.car.CarSettings;
import com.torlarex.carlauncher.ex.task.model.FlagsState;
import com.torlarex.carlauncher.ex.task.model.HeaderBuilder;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureCallback;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureProtocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsModule extends TirePressureProtocol {

    public SettingsModule(Context ctx, TirePressureCallback cb) {
        super(ctx, cb);
        EventBus.getDefault().register(this);
        setConnected(CarSettings.getInstance().isConnected());
    }

    @Override
    public void refresh() {
        EventBus.getDefault().unregister(this);
        // Unregistering first means no FlagsState posted afterwards can set the flag back once it
        // is cleared here.
        setConnected(false);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(HeaderBuilder primary) {
        dispatchData(primary.getLowerRatio(), primary.getLowerLimit(),
                primary.getUpperRatio(), primary.getUpperLimit(),
                primary.getScaleRatio(), primary.getScaleLimit(),
                primary.getOffsetRatio(), primary.getOffsetLimit());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(FlagsState flags) {
        setConnected(flags.isRunning());
    }
}
