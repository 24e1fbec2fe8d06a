/*
 * Singleton that owns the active OBD data source and the latest readings. init stores the context
 * and calls refreshProtocol. On a background thread and under a private lock, refreshProtocol
 * refreshes the old source and builds a new one chosen from the stored controller type. Every
 * source reports into one shared ProtocolCallback, which updates the carInfo and lastEvent objects
 * held here. isRunning and stop read the protocol field without the lock, copying it into a local
 * first so the null check and the call use the same instance.
 */
package com.torlarex.carlauncher.ex.obd;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.device.obd.impl.BodyStatusListener;
import com.torlarex.carlauncher.ex.device.obd.impl.CarInfoListener;
import com.torlarex.carlauncher.ex.device.obd.impl.ControlStatusListener;
import com.torlarex.carlauncher.ex.device.obd.impl.TirePressureListener;
import com.torlarex.carlauncher.ex.obd.ble.ObdProtocol;
import com.torlarex.carlauncher.ex.obd.device.FixedAddressDevice;
import com.torlarex.carlauncher.ex.obd2.ObdPollingService;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigFlag;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.repertory.server.AppCheck12;

import java.util.ArrayList;
import java.util.List;

public class ObdManager extends ContextEx {
    private BaseObdProtocol protocol;
    /**
     * Holder idiom: the instance is built the first time getInstance is called, and class
     * initialization guarantees that happens once.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final ObdManager INSTANCE = new ObdManager();
    }

    public boolean isRunning() {
        BaseObdProtocol ctl = protocol;
        if (ctl != null) return ctl.isActive();
        return false;
    }

    public void refreshProtocol() {
        ThreadManager.getInstance().execute(() -> {
            // Refreshing the old source before the field is overwritten lets it stop its work; the
            // simulator, for example, cancels its repeating task. The lock keeps two overlapping
            // refreshes from interleaving.
            synchronized (lock) {
                if (protocol != null) protocol.refresh();
                int type = ObdType.loadControllerType();
                // Code 0 and any unlisted stored code reach default and create the simulator,
                // which stays disabled unless its own preference is on.
                switch (type) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        protocol = new ObdProtocol(getContext(), type, listener);
                        break;
                    case 3:
                        protocol = new ObdPollingService(getContext(), listener);
                        break;
                    case 11:
                        protocol = new CarInfoListener(getContext(), listener);
                        break;
                    case 12:
                        protocol = new ControlStatusListener(getContext(), listener);
                        break;
                    case 13:
                        protocol = new BodyStatusListener(getContext(), listener);
                        break;
                    case 14:
                        protocol = new FixedAddressDevice(getContext(), listener);
                        break;
                    case 99:
                        protocol = new TirePressureListener(getContext(), listener);
                        break;
                    default:
                        protocol = new SimulatedObdProtocol(getContext(), listener);
                        break;
                }
                Logger.log(ObdManager.class, "refreshProtocl:" + protocol);
            }
        });
        // This check runs on the calling thread right after the task is queued, not inside it, so
        // it does not wait for the new source.
        AppCheck12.check();
    }

    public static ObdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The environment check runs once, when the singleton is first built.
     */
    private ObdManager() {
        AppIntegrityCheck.verifyEnvironment();
    }

    public void init(Context context) {
        IntegrityCheck.checkIntegrity();
        // The logged duration covers only setup and queuing, because the source itself is built on
        // another thread.
        long l = System.currentTimeMillis();
        setContext(context);
        refreshProtocol();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - l));
    }

    public BaseObdProtocol getProtocol() {
        return protocol;
    }

    /**
     * The listener receives lastEvent first, then carInfo; both are the live shared objects, so
     * later updates change what the listener holds.
     */
    public void requestLast(DataListener l) {
        Logger.log(this, "requestLast:" + l);
        List<Object> list = new ArrayList<>();
        list.add(lastEvent);
        list.add(carInfo);
        l.onItemsChanged(list);
    }

    /**
     * stop leaves the field in place, so getProtocol still returns the same source afterwards.
     */
    public void stop() {
        BaseObdProtocol ctl = protocol;
        if (ctl != null) ctl.onAttached();
    }

    /**
     * Zero-length array used only as the monitor for refreshProtocol.
     */
    private final byte[] lock = new byte[0];

    private final ProtocolListener listener = new ProtocolCallback(this);
    /**
     * Time of the last server report, -1 until the first one; ProtocolCallback reads and updates
     * it to space reports apart.
     */
    long lastReportTime = -1;
    final ConfigSecondary carInfo = new ConfigSecondary();
    final ConfigFlag lastEvent = new ConfigFlag();
}
