/*
 * Process-wide singleton that owns the current TirePressureProtocol and turns its callbacks into
 * EventBus posts. init stores the Context and calls refreshProtocol. On a ThreadManager task,
 * refreshProtocol refreshes the old protocol and builds a new one from the stored controller code.
 * The single callback keeps one PTyEventReady for connection state and one ReadyEvent for wheel
 * values, remaps each wheel through preferences, posts after every batch and spaces out server
 * reports. provideLastData hands both cached objects to a DataListener.
 */
package com.torlarex.carlauncher.ex.device.tpms;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.event.ready.PTyEventReady;
import com.torlarex.carlauncher.ex.event.ready.ReadyEvent;
import com.torlarex.carlauncher.ex.module.impl.AuxModule;
import com.torlarex.carlauncher.ex.module.impl.DeviceLogModule;
import com.torlarex.carlauncher.ex.module.impl.DofunTpmsModule;
import com.torlarex.carlauncher.ex.module.impl.DvrStateModule;
import com.torlarex.carlauncher.ex.module.impl.EventWidget;
import com.torlarex.carlauncher.ex.module.impl.LstaiyaTpmsModule;
import com.torlarex.carlauncher.ex.module.impl.SettingsModule;
import com.torlarex.carlauncher.ex.module.impl.TpmsServiceModule;
import com.torlarex.carlauncher.repertory.server.UserCarService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TirePressureManager extends ContextEx {
    /**
     * Replaced only inside the lock in refreshProtocol; isActive reads it without the lock.
     */
    private TirePressureProtocol protocol;
    /**
     * Zero-length array used purely as a monitor, so overlapping refreshProtocol tasks run one
     * after another.
     */
    private final byte[] lock = new byte[0];
    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final TirePressureManager instance = new TirePressureManager();
    }

    /**
     * The same callback is passed to every protocol, so every protocol writes into the shared
     * carInfo and tireData objects.
     */
    private final TirePressureCallback callback = new TirePressureCallback() {
        @Override
        public void onStateChanged(boolean connected) {
            // The same tireData object is mutated and posted again, so a subscriber that kept an
            // earlier reference also sees the new flag.
            tireData.setReady(connected);
            EventBus.getDefault().post(tireData);
        }

        @Override
        public void dispatchData(
                Float lfRatio, Integer lfLimit,
                Float rfRatio, Integer rfLimit,
                Float lbRatio, Integer lbLimit,
                Float rbRatio, Integer rbLimit) {
            // A null pressure leaves its slot untouched. Preference keys remap each wheel to a
            // slot, defaulting lf to 0, lb to 1, rf to 2 and rb to 3; with SDATA_OBD_TP_LF set to
            // 3 the left-front value lands in the offset fields.
            if (lfRatio != null) {
                this.applyWheel(PrefUtils.getInt("SDATA_OBD_TP_LF", 0), lfRatio, lfLimit);
            }
            if (lbRatio != null) {
                this.applyWheel(PrefUtils.getInt("SDATA_OBD_TP_LB", 1), lbRatio, lbLimit);
            }
            if (rfRatio != null) {
                this.applyWheel(PrefUtils.getInt("SDATA_OBD_TP_RF", 2), rfRatio, rfLimit);
            }
            if (rbRatio != null) {
                this.applyWheel(PrefUtils.getInt("SDATA_OBD_TP_RB", 3), rbRatio, rbLimit);
            }
            // Posted after every batch, even when all four pressures were null.
            post(carInfo);
            // report at most every five minutes, only with all four wheels and a logged-in user
            if (carInfo.getScaleRatio() != null
                    && carInfo.getScaleRatio() > 0f
                    && carInfo.getLowerRatio() != null
                    && carInfo.getLowerRatio() > 0f
                    && carInfo.getOffsetRatio() != null
                    && carInfo.getOffsetRatio() > 0f
                    && carInfo.getUpperRatio() != null
                    && carInfo.getUpperRatio() > 0f
                    && PrefUtils.getLong("LOGIN_USER_ID", -1L) > 0L
                    && System.currentTimeMillis() - lastReportTime > 300000L) {
                // lastReportTime starts at -1, so the first batch meeting the conditions reports
                // at once; 300000 ms is the five-minute gap.
                lastReportTime = System.currentTimeMillis();
                // Slots go in lower, upper, scale, offset order, so with default mappings that is
                // lf, rf, lb, rb. Each pressure is followed by its extra value, which is not
                // null-checked.
                UserCarService.reportCarInfo(
                        carInfo.getLowerRatio(),
                        carInfo.getLowerLimit(),
                        carInfo.getUpperRatio(),
                        carInfo.getUpperLimit(),
                        carInfo.getScaleRatio(),
                        carInfo.getScaleLimit(),
                        carInfo.getOffsetRatio(),
                        carInfo.getOffsetLimit()
                );
            }
        }

        // Slots outside 0 to 3 are dropped; if two wheels map to one slot, the later in lf, lb,
        // rf, rb order wins.
        private void applyWheel(int type, Float ratio, Integer limit) {
            switch (type) {
                case 0:
                    carInfo.setLowerRatio(ratio);
                    carInfo.setLowerLimit(limit);
                    break;
                case 1:
                    carInfo.setScaleRatio(ratio);
                    carInfo.setScaleLimit(limit);
                    break;
                case 2:
                    carInfo.setUpperRatio(ratio);
                    carInfo.setUpperLimit(limit);
                    break;
                case 3:
                    carInfo.setOffsetRatio(ratio);
                    carInfo.setOffsetLimit(limit);
                    break;
                default:
                    break;
            }
        }
    };

    private TirePressureManager() {
    }

    public static TirePressureManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Set only in the callback and kept across protocol swaps, so a new protocol cannot report
     * sooner than the five-minute gap.
     */
    private long lastReportTime = -1L;
    /**
     * Long-lived objects reused for every update, so a new protocol starts with the previous wheel
     * values still in place.
     */
    private final ReadyEvent carInfo = new ReadyEvent();
    private final PTyEventReady tireData = new PTyEventReady();

    /**
     * Runs as a ThreadManager task, so the replacement may not exist yet when this returns. Under
     * the lock the old protocol's refresh runs before the new one is constructed. Code 0 and any
     * unlisted code fall to SimulatedTirePressure, which sends data only when SDATA_SKIN_MAKE is
     * set.
     */
    public void refreshProtocol() {
        ThreadManager.getInstance().execute(() -> {
            synchronized (lock) {
                if (protocol != null) {
                    protocol.refresh();
                }
                switch (ControllerType.loadControllerCode()) {
                    case 1:
                        protocol = new DvrStateModule(getContext(), callback);
                        break;
                    case 3:
                        protocol = new TpmsServiceModule(getContext(), callback);
                        break;
                    case 5:
                        protocol = new DofunTpmsModule(getContext(), callback);
                        break;
                    case 6:
                        protocol = new EventWidget(getContext(), callback);
                        break;
                    case 7:
                        protocol = new AuxModule(getContext(), callback);
                        break;
                    case 11:
                        protocol = new DeviceLogModule(getContext(), callback);
                        break;
                    case 12:
                        protocol = new LstaiyaTpmsModule(getContext(), callback);
                        break;
                    case 99:
                        protocol = new SettingsModule(getContext(), callback);
                        break;
                    default:
                        protocol = new SimulatedTirePressure(getContext(), callback);
                        break;
                }
                Logger.log(TirePressureManager.class, "refreshProtocl:" + protocol);
            }
        });
    }

    public boolean isActive() {
        // Reads the field once so a concurrent swap cannot change it between the null check and
        // the call; false before the first protocol is built.
        TirePressureProtocol protocol = this.protocol;
        if (protocol != null) {
            return protocol.isActive();
        }
        return false;
    }

    /**
     * Passes the shared tireData and carInfo objects themselves, in that order, holding whatever
     * the last callbacks wrote.
     */
    public void provideLastData(DataListener listener) {
        Logger.log(this, "requestLast");
        List<Object> dataList = new ArrayList<>();
        dataList.add(tireData);
        dataList.add(carInfo);
        listener.onItemsChanged(dataList);
    }

    /**
     * Protocols are built with getContext(), so the context is set first; the logged time excludes
     * protocol construction, which happens in the task refreshProtocol hands to ThreadManager.
     */
    public void init(Context context) {
        IntegrityCheck.checkIntegrity();
        long time = System.currentTimeMillis();
        this.setContext(context);
        this.refreshProtocol();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - time));
    }

}
