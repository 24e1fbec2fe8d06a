/*
 * Handles a broadcast by sending the user home and posting IntOption(1) on the default EventBus.
 * This happens at most once per process, and only while the SDATA_LAUNCHER_AUTO_OPEN preference is
 * true, which it is by default.
 */
package com.torlarex.carlauncher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.feature.option.IntOption;

import org.greenrobot.eventbus.EventBus;

public class BootReceiver extends BroadcastReceiver {
    private static boolean bootHandled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(this, "bootSuccess:" + intent.getAction());
        // bootHandled is static and never reset, so later broadcasts in the same process only log.
        // It is set before the task runs, so a broadcast that arrives while the task is still
        // queued is also ignored.
        if (!bootHandled && PrefUtils.getBoolean("SDATA_LAUNCHER_AUTO_OPEN", true)) {
            Logger.log(this, "bootSuccess!!!:" + intent.getAction());
            bootHandled = true;
            // Going home and posting the event run on ThreadManager's executor, not on the
            // receiver's thread.
            ThreadManager.getInstance().execute(() -> {
                ActivityUtils.goHome(context);
                EventBus.getDefault().post(new IntOption(1));
            });
        }
    }
}
