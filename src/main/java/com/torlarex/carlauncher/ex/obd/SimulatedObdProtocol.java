/*
 * Fallback OBD source. When a preference is on, it enables itself and sends synthetic readings
 * every second that ramp up and back down. With the preference off it stays disabled and schedules
 * nothing.
 */
package com.torlarex.carlauncher.ex.obd;

import android.content.Context;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;

import java.util.concurrent.ScheduledFuture;

public class SimulatedObdProtocol extends BaseObdProtocol {
    private int tick = 0;
    private ScheduledFuture<?> task;

    public SimulatedObdProtocol(Context context, ProtocolListener callback) {
        super(context, callback);
        boolean simulateOn = PrefUtils.getBoolean("SDATA_SKIN_MAKE", false);
        setEnabled(simulateOn);
        if (simulateOn) {
            task = ThreadManager.getInstance().scheduleRepeating(() -> {
                // tick runs from 1 to 200: values rise over ticks 1 to 100 and fall over 101 to
                // 200. Tick 100 gives rpm 6000 and 14.4 V, tick 150 gives rpm 3000 and 7.2 V, and
                // tick 200 gives 0 for both.
                if (tick == 200) tick = 0;
                tick++;
                if (tick > 100) {
                    double dip = (200 - tick) / 100f;
                    sendCarInfo(120, (200 - tick) * 60, 200 - tick, 200 - tick, dip * 14.4, -1, -1, -40, -1, -1);
                } else {
                    double dip = tick;
                    dip/=100f;
                    sendCarInfo(120, tick * 60, tick, tick, dip*14.4, -1, -1, -40, -1, -1);
                }
            }, 1000L);
            // A second preference adds one fixed set of six error codes, sent two seconds after
            // start.
            if (PrefUtils.getBoolean("SDATA_OBD_CHECK_ERROR_CODE", false)) {
                ThreadManager.getInstance().schedule(() -> {
                    sendErrorCodes(new String[]{"P0119","P0120","P0145","P0321", "P0322", "P0323"});
                }, 2000L);
            }
        }
    }

    /**
     * ObdManager calls this before replacing the source; cancelling with interrupt stops the
     * repeating readings.
     */
    @Override
    public void refresh() {
        if (task != null) task.cancel(true);
    }
}
