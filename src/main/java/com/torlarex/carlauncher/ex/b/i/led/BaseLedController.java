/*
 * Wraps a Bluetooth LED sender for LED controllers. The constructor builds the sender from the
 * subclass's three UUIDs, makes this object its listener and registers it on the default EventBus.
 * A ConnectEvent then makes the sender connect, and power callbacks from the sender update the
 * connected state.
 */
package com.torlarex.carlauncher.ex.b.i.led;

import android.content.Context;

import shared.support.core.device.bluetooth.led.LedSender;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.ProcessGuard;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.base.led.LedListener;
import com.torlarex.carlauncher.ex.base.led.LedProtocol;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLedController extends LedProtocol implements LedSender.Listener {
    protected LedSender ledSender;

    /**
     * initLedSender runs inside this constructor, so the abstract UUID getters are called before
     * any subclass field initializers or constructor body run; overrides must not read subclass
     * fields.
     */
    public BaseLedController(Context context, LedListener listener) {
        super(context, listener);
        initLedSender();
    }

    private void initLedSender() {
        ledSender = new LedSender(this.getContext(), this.getServiceUuid(), this.getWriteUuid(), this.getNotifyUuid()) {
            @Override
            public String getAddress() {
                // A true SDATA_LED_ZULIAN preference makes the address null; otherwise the stored
                // SDATA_LED_ADDRESS value is used.
                return PrefUtils.getBoolean("SDATA_LED_ZULIAN", false) ? null : PrefUtils.getString("SDATA_LED_ADDRESS");
            }
        };
        ProcessGuard.enforceAllowedProcess();
        ledSender.setListener(this);
        // The EventBus registration made here is undone only in refresh. onAttached closes the
        // sender but stays registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPower(boolean powered) {
        setConnected(powered);
    }

    @Override
    public void refresh() {
        EventBus.getDefault().unregister(this);
        ledSender.close();
    }

    @Override
    public void onAttached() {
        if (ledSender != null) {
            ledSender.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConnectEvent event) {
        // Delivered in EventBus BACKGROUND mode, so connect does not run on the main thread.
        ledSender.connect();
    }

    public abstract UUID getServiceUuid();

    public abstract UUID getWriteUuid();

    public abstract UUID getNotifyUuid();

}
