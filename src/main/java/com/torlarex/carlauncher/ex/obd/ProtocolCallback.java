/*
 * Shared listener that turns OBD source callbacks into app state and events. A state change
 * updates the manager's lastEvent and posts it, plus an ObdConnectEvent, on the default EventBus.
 * Error codes are logged, shown through ErrorCodesEvent once an Activity is available, and posted
 * as a ConfigLoader. Readings are copied into the manager's carInfo, posted, and sent to the
 * server at a limited rate.
 */
package com.torlarex.carlauncher.ex.obd;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigLoader;
import com.torlarex.carlauncher.ex.plugin.obd.event.ObdConnectEvent;
import com.torlarex.carlauncher.ex.plugin.obd.event.ObdDataEvent;
import com.torlarex.carlauncher.repertory.server.UserCarService;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

class ProtocolCallback implements ProtocolListener {
    final ObdManager manager;

    ProtocolCallback(ObdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStateChanged(boolean success) {
        manager.lastEvent.setEnabled(success);
        // The same lastEvent instance is posted every time, so subscribers that keep it will see
        // later changes as well.
        EventBus.getDefault().post(manager.lastEvent);
        EventBus.getDefault().post(new ObdConnectEvent(success));
    }

    @Override
    public void onErrorCodes(String[] codes) {
        Logger.log(manager, "errorCodes:" + Arrays.toString(codes));
        ActivityTracker.runWithActivity(new ErrorCodesEvent(codes));
        EventBus.getDefault().post(new ConfigLoader(codes));
    }

    @Override
    public void onCarInfo(int speed, int rev, int waterTemp, int oil, double voltage, int throttle, int maf, int tmp, int airPen, int immOil) {
        manager.carInfo.setSpeed(speed);
        manager.carInfo.setRev(rev);
        manager.carInfo.setWaterTemp(waterTemp);
        manager.carInfo.setThrottlePosition(throttle);
        manager.carInfo.setMaf(maf);
        manager.carInfo.setInAirPressure(airPen);
        manager.carInfo.setInAirTemp(tmp);
        manager.carInfo.setInstantFuel(immOil);
        // A stored calibration offset, 0 by default, is added to the raw voltage: 12.3 with an
        // offset of 0.4 is stored as 12.7.
        manager.carInfo.setVoltage(voltage + PrefUtils.getFloat("SDATA_OBD_DIANYA_JZ", 0F));
        // With the fix preference on (the default), a stored consumption of 5 or more is only
        // replaced by an equal or lower value, and one under 5 is replaced by any value: stored 8
        // with new 9 keeps 8, new 6 replaces it, and stored 3 accepts anything.
        if (PrefUtils.getBoolean("SDATA_OBD_OIL_FIX", true)) {
            if (oil <= manager.carInfo.getOilConsumption() || manager.carInfo.getOilConsumption() < 5) {
                manager.carInfo.setOilConsumption(oil);
            }
        } else {
            manager.carInfo.setOilConsumption(oil);
        }
        manager.post(manager.carInfo);
        EventBus.getDefault().post(new ObdDataEvent(manager.carInfo.getVoltage()));
        // The server report is skipped when the reading looks empty (oil -1 with voltage 0), when
        // getUser returns null, or within 180000 ms of the last report; the raw voltage is sent,
        // without the offset.
        if ((oil == -1 && voltage == 0) || LauncherAppController.getInstance().getUser() == null || (System.currentTimeMillis() - manager.lastReportTime) <= 180000) return;
        manager.lastReportTime = System.currentTimeMillis();
        UserCarService.reportCarInfo(oil, voltage);
    }
}
