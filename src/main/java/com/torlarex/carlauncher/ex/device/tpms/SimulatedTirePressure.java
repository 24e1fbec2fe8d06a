/*
 * Demo data source: when the boolean preference SDATA_SKIN_MAKE is true it marks itself connected
 * and repeatedly dispatches fixed pressures with random extra values; refresh cancels that task.
 */
package com.torlarex.carlauncher.ex.device.tpms;

import android.content.Context;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;

import java.util.Random;
import java.util.concurrent.ScheduledFuture;

public class SimulatedTirePressure extends TirePressureProtocol {

    private ScheduledFuture<?> refreshTask;

    public SimulatedTirePressure(Context context, TirePressureCallback target) {
        super(context, target);
        boolean italic = PrefUtils.getBoolean("SDATA_SKIN_MAKE", false);
        // With false nothing is sent, since connected already starts false and setConnected
        // reports only changes.
        setConnected(italic);
        if (italic) {
            refreshTask = ThreadManager.getInstance()
                    .scheduleRepeating(() -> {
                        Random random = new Random();
                        // Pressures follow the lf, rf, lb, rb parameter order: 2.1, 2.2, 2.3, 2.4;
                        // each extra value is 0 to 19 from nextInt(20).
                        dispatchData(2.1f, random.nextInt(20), 2.2f, random.nextInt(20), 2.3f, random.nextInt(20), 2.4f, random.nextInt(20));
                    }, 3000L);
        }
    }

    @Override
    public void refresh() {
        ScheduledFuture<?> task = this.refreshTask;
        if (task != null) {
            // Passes true, so a tick already running is interrupted; connected stays true
            // afterwards.
            task.cancel(true);
        }
    }
}
