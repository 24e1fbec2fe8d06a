package com.torlarex.carlauncher.ex.b.e.ble;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.ProcessGuard;
import com.torlarex.carlauncher.ex.manager.ble.event.BleDataEvent;
import com.torlarex.carlauncher.ex.manager.ble.event.ConnectEvent;
import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolController;

import d.g.b.c.a.d.g_2;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for BLE remote-control protocols. Subclasses supply the UUIDs, and the first byte of each
 * notification is forwarded to sendKey.
 */
public abstract class BleTaskProtocol extends ProtocolController implements g_2.b_2 {
    protected g_2 protocol;

    public BleTaskProtocol(Context context, FangkongListener deviceListener) {
        super(context, deviceListener);
        // This runs inside the superclass-chain constructor, so subclass
        // getWriteUuid/getNotifyUuid are called before the subclass's own fields are initialised.
        initProtocol();
    }

    abstract public UUID[] getUuids();

    abstract public UUID getWriteUuid();

    abstract public UUID getNotifyUuid();

    private void registerNotifyCallback() {
        if (shouldSendState() && enabled) {
            final UUID[] uuids = getUuids();
            // Only a two-element array registers. Index 0 is returned from b() and index 1 from
            // a(); any other length or null skips registration silently.
            if (uuids != null && uuids.length == 2) {
                protocol.a(new g_2.c_2() {
                    @Override
                    public void a(byte[] response) {
                        // Empty notifications are dropped, and bytes after the first are ignored.
                        if (response.length > 0) {
                            sendKey(response[0]);
                        }
                    }

                    @Override
                    public UUID b() {
                        return uuids[0];
                    }

                    @Override
                    public UUID a() {
                        return uuids[1];
                    }
                });
            }
        }
    }

    private void initProtocol() {
        protocol = new g_2(getContext(), getWriteUuid(), getNotifyUuid(), null) {
            @Override
            public String b() {
                return PrefUtils.getString("SDATA_FANGKONG_ADDRESS");
            }
        };
        protocol.b(true);
        ProcessGuard.enforceAllowedProcess();
        protocol.a(this);
        // This is paired with the unregister in refresh(); registering the same instance twice
        // without refresh in between makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        EventBus.getDefault().unregister(this);
        protocol.a();
    }

    @Override
    public void onAttached() {
        if (protocol != null) {
            protocol.a();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConnectEvent event) {
        Logger.log("BleTaskProtocol", "fk tryContect");
        protocol.f();
    }

    @Override
    public void a(boolean enabled) {
        setEnabled(enabled);
        // Registration is attempted one second later, and registerNotifyCallback rechecks enabled,
        // so a disable within that second prevents it.
        ThreadManager.getInstance().schedule(this::registerNotifyCallback, 1000L);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BleDataEvent event) {
        // Every data event retries registration under the same enabled and UUID checks.
        registerNotifyCallback();
    }
}
