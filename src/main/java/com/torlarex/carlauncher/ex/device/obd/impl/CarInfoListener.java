/*
 * Turns HUD Bounds events into car readings for sendCarInfo, enabled only while the HUD protocol
 * is a BleHud2. The constructor registers on the default EventBus and takes its initial state from
 * the HUD connection; later FlagConfig events set enablement from their flag, again only for
 * BleHud2.
 */
package com.torlarex.carlauncher.ex.device.obd.impl;

import android.content.Context;

import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.ex.flag.FlagConfig;
import com.torlarex.carlauncher.ex.hud.BleHud2;
import com.torlarex.carlauncher.ex.base.hud.data.model.Bounds;
import com.torlarex.carlauncher.ex.obd.BaseObdProtocol;
import com.torlarex.carlauncher.ex.obd.ProtocolListener;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarInfoListener extends BaseObdProtocol {
    public CarInfoListener(Context context, ProtocolListener listener) {
        super(context, listener);
        EventBus.getDefault().register(this);
        if (HudProtocolManager.getInstance().getProtocol() instanceof BleHud2) {
            setEnabled(HudProtocolManager.getInstance().isConnected());
        } else {
            setEnabled(false);
        }
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public void refresh() {
        try {
            // Any exception from unregister is swallowed, and unlike the other listeners
            // enablement is left as it was.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void onEvent(FlagConfig event) {
        if (HudProtocolManager.getInstance().getProtocol() instanceof BleHud2) {
            setEnabled(event.getFlag());
        } else {
            setEnabled(false);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void onEvent(Bounds event) {
        // Unavailable slots get -1 and the slot BodyStatusListener fills with getInAirTemp gets
        // -40. originY is divided by ten and rounded to one decimal with BigDecimal mode 4,
        // half-up: originY 137 gives 13.7.
        sendCarInfo(event.getOriginX(), event.getWidth(), event.getRadius(), -1, BigDecimal.valueOf(event.getOriginY() / 10D).setScale(1, 4).doubleValue(), -1, -1, -40, -1, event.getHeight());
    }
}
