/*
 * Singleton that owns the in-car sensor protocol picked in preferences and republishes that
 * protocol's callbacks as shared state objects. init stores the context and calls refreshProtocol.
 * Inside a lock, refreshProtocol calls refresh on the old protocol and builds a new one from the
 * saved option. The new protocol calls into the private listener, which updates one of three
 * reused state objects and passes it to post. queryLast hands out those same three objects, so a
 * late subscriber gets the latest values.
 */
package com.torlarex.carlauncher.ex.base.incar;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.base.incar.ble.ElectricityProtocol;
import com.torlarex.carlauncher.ex.base.incar.event.IntState;
import com.torlarex.carlauncher.ex.base.incar.event.ReadingState;
import com.torlarex.carlauncher.ex.base.incar.event.SwitchState;

import java.util.ArrayList;
import java.util.List;

public class ProtocolManager extends ContextEx {
    /**
     * Guards replacement of the protocol field, so two overlapping refreshProtocol runs cannot
     * both refresh the same old protocol.
     */
    private final byte[] lock = new byte[0];
    /**
     * Each callback mutates and posts the same state instance every time, so a receiver that keeps
     * a reference sees later updates too.
     */
    private final ProtocolListener listener = new ProtocolListener() {
        @Override
        public void onPower(boolean state, boolean support) {
            ProtocolManager.this.protocolState.setEnabled(state);
            ProtocolManager.this.protocolState.setActive(support);
            ProtocolManager.this.post(ProtocolManager.this.protocolState);
        }

        @Override
        public void onMode(int mode) {
            ProtocolManager.this.intState.setValue(mode);
            ProtocolManager.this.post(ProtocolManager.this.intState);
        }

        @Override
        public void onReading(float f, int i) {
            ProtocolManager.this.readingState.setStatus(i);
            ProtocolManager.this.readingState.setTemperature(f);
            ProtocolManager.this.post(ProtocolManager.this.readingState);
        }
    };
    private final SwitchState protocolState = new SwitchState();
    private final ReadingState readingState = new ReadingState();
    private final IntState intState = new IntState();
    /**
     * Written inside the lock, but read without it by isConnected, getProtocol and stop.
     */
    private SensorProtocol protocol;

    public static ProtocolManager getInstance() {
        return Holder.INSTANCE;
    }

    public boolean isConnected() {
        if (protocol != null) {
            return protocol.isActive();
        }
        return false;
    }

    /**
     * The old protocol's refresh runs before its replacement is built. For BleProtocol that
     * unregisters it from EventBus and disconnects. A saved selection of 1 builds
     * ElectricityProtocol, and any other value builds NullProtocol.
     */
    public void refreshProtocol() {
        ThreadManager.getInstance().execute(() -> {
            synchronized (ProtocolManager.this.lock) {
                if (ProtocolManager.this.protocol != null) {
                    ProtocolManager.this.protocol.refresh();
                }
                if (ProtocolOption.loadSelected() != 1) {
                    ProtocolManager.this.protocol = new NullProtocol(ProtocolManager.this.getContext(), ProtocolManager.this.listener);
                } else {
                    ProtocolManager.this.protocol = new ElectricityProtocol(ProtocolManager.this.getContext(), ProtocolManager.this.listener);
                }
                String str = "refreshProtocl:";
                Logger.log(ProtocolManager.class, str + ProtocolManager.this.protocol);
            }
        });
    }

    private ProtocolManager() {
    }

    /**
     * The list always holds three items in a fixed order: switch state, reading, then mode.
     */
    public void queryLast(DataListener l) {
        Logger.log(this, "requestLast:" + l);
        List<Object> list = new ArrayList<>();
        list.add(this.protocolState);
        list.add(this.readingState);
        list.add(this.intState);
        l.onItemsChanged(list);
    }

    /**
     * The context must be set before refreshProtocol, because the new protocol is built with
     * getContext(). The work is handed to ThreadManager, so the protocol may not exist yet when
     * init returns.
     */
    public void init(Context context) {
        IntegrityCheck.checkIntegrity();
        long st = System.currentTimeMillis();
        setContext(context);
        refreshProtocol();
        long et = System.currentTimeMillis();
        String str = "init time:";
        Logger.log(this, str + (et - st));
    }

    public SensorProtocol getProtocol() {
        return protocol;
    }

    /**
     * For BleProtocol, onAttached disconnects the GATT client but keeps the EventBus registration,
     * unlike refresh.
     */
    public void stop() {
        if (protocol != null) {
            protocol.onAttached();
        }
    }

    /**
     * The instance is created when Holder is first used, which is the first getInstance call.
     */
    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        private static final ProtocolManager INSTANCE = new ProtocolManager();
    }
}
