/*
 * Turns custom broadcasts into picture-in-picture listener calls and toasts for one controller
 * instance. The constructor registers four receivers, for lamp, call-screen, ACC and screen-lock
 * actions, and each receiver maps its action to a toast or to setPlaying, setSound or setMaximized
 * on the listener. The lifecycle overrides send fixed broadcasts, show a toast, or step the volume
 * by one. release() steps the volume down and onPause() steps it up, and both first check
 * permission to write system settings. start() unregisters all four receivers, after which none of
 * them fires, and a second call would throw from unregisterReceiver.
 */
package com.torlarex.carlauncher.ex.console;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;

import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.adapterintent.TxzAdapterIntents;
import com.torlarex.carlauncher.ex.base.pip.PipStateListener;
import com.torlarex.carlauncher.ex.base.pip.VideoPipController;
import com.torlarex.carlauncher.ex.message.Notifier;

import java.util.concurrent.ScheduledFuture;

public class ConsoleController extends VideoPipController {
    /**
     * Pending delayed setPlaying call from the lamp receiver; null when nothing is scheduled, and
     * replaced on each lamp broadcast.
     */
    private ScheduledFuture<?> volumeTask;
    private AudioManager audioManager;

    public ConsoleController(Context context, PipStateListener listener) {
        super(context, listener);
        Logger.log(this, "zx console init");
        // The receiver fields are initialized after super() returns and before this body runs, so
        // they are non-null when registered here.
        IntentFilter lampFilter = new IntentFilter();
        lampFilter.addAction("xy.xygala.lamplet");
        context.registerReceiver(lampReceiver, lampFilter);
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction("xy.xbtheadset.incallscreen");
        headsetFilter.addAction("xy.xbtheadset.outcallscreen");
        context.registerReceiver(headsetReceiver, headsetFilter);
        IntentFilter accFilter = new IntentFilter();
        accFilter.addAction("xy.android.acc.on");
        accFilter.addAction("xy.android.acc.off");
        context.registerReceiver(accReceiver, accFilter);
        IntentFilter lockFilter = new IntentFilter();
        lockFilter.addAction("xy.android.lock.screen");
        lockFilter.addAction("xy.android.unlock.screen");
        context.registerReceiver(lockReceiver, lockFilter);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onResume() {
        context.sendBroadcast(new Intent("xy.android.gtpkey.mute"));
    }

    @Override
    public void onDestroy() {
        Notifier.getInstance().showToast("不支持的指令");
    }

    @Override
    public void hide() {
        // Broadcasts the accept intent built by TxzAdapterIntents; onResize broadcasts the
        // matching reject intent.
        context.sendBroadcast(TxzAdapterIntents.acceptIntent());
    }

    @Override
    public void onResize() {
        context.sendBroadcast(TxzAdapterIntents.rejectIntent());
    }

    @Override
    public void release() {
        // Before API 23 there is no runtime write-settings grant, so writing is treated as
        // allowed; from 23 on, Settings.System.canWrite decides.
        boolean isWrite = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
        if (isWrite) {
            // From API 28 the music stream is lowered by one step through adjustStreamVolume,
            // which clamps at the stream minimum; older releases step the system stream by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 调低音量
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC ,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
            } else {
                try {
                    int now_vol_now = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
                    // Skipping at 0 keeps the requested index from going negative; e.g. volume 3
                    // becomes 2, and volume 0 stays 0.
                    if (now_vol_now > 0) {
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, (now_vol_now - 1), AudioManager.FLAG_SHOW_UI);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Without the grant, the settings permission screen needs an Activity to start from;
            // with none in front, only a toast is shown and the volume is left unchanged.
            Activity activity = ActivityTracker.getCurrentActivity();
            if (activity == null) {
                Notifier.getInstance().showToast("没有系统设置写入权限!");
            } else {
                PermissionHelper.requestSystemSettingsPermission(activity);
            }
        }
    }

    @Override
    public void onPause() {
        // Same permission check and fallback as release(), but the volume goes up by one step.
        boolean isWrite = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
        if (isWrite) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else {
                try {
                    int now_vol_now = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
                    // Stops at the stream's maximum; e.g. with a maximum of 15, volume 14 becomes
                    // 15 and volume 15 stays 15.
                    if (now_vol_now < audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)) {
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, (now_vol_now + 1), AudioManager.FLAG_SHOW_UI);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Activity activity = ActivityTracker.getCurrentActivity();
            if (activity == null) {
                Notifier.getInstance().showToast("没有系统设置写入权限!");
            } else {
                PermissionHelper.requestSystemSettingsPermission(activity);
            }
        }
    }

    @Override
    public void start() {
        Logger.log(this, "zx console destroy");
        context.unregisterReceiver(lampReceiver);
        context.unregisterReceiver(headsetReceiver);
        context.unregisterReceiver(accReceiver);
        context.unregisterReceiver(lockReceiver);
    }

    /**
     * Debounces lamp broadcasts: each one cancels any pending update and schedules a new one 500
     * ms later, so only the last state in a burst reaches the listener.
     */
    private final BroadcastReceiver lampReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("xy.xygala.lamplet".equals(intent.getAction())) {
                // A missing extra reads as 0, and any value other than 1 means not playing; e.g.
                // states 1 then 0 arriving 200 ms apart cancel the first task and leave only
                // setPlaying(false).
                int lampletState = intent.getIntExtra("lamplet_state", 0);
                if (volumeTask != null) {
                    // cancel(true) also interrupts the task if it has already started running.
                    volumeTask.cancel(true);
                    volumeTask = null;
                }
                volumeTask = ThreadManager.getInstance().schedule(() -> {
                    if (lampletState == 1) {
                        listener.setPlaying(true);
                    } else {
                        listener.setPlaying(false);
                    }
                }, 500L);
            }
        }
    };

    private final BroadcastReceiver accReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log(ConsoleController.this, "accState:" + intent.getAction());
            if ("xy.android.acc.on".equals(intent.getAction())) {
                listener.setSound(true);
            } else if ("xy.android.acc.off".equals(intent.getAction())) {
                listener.setSound(false);
            }
        }
    };

    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("xy.xbtheadset.incallscreen".equals(intent.getAction())) {
                Notifier.getInstance().showToast("电话拨入");
            } else if ("xy.xbtheadset.outcallscreen".equals(intent.getAction())) {
                Notifier.getInstance().showToast("电话拨出");
            }
        }
    };

    private final BroadcastReceiver lockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log(ConsoleController.this, "lockState:" + intent.getAction());
            if ("xy.android.lock.screen".equals(intent.getAction())) {
                listener.setMaximized(true);
                Logger.log(ConsoleController.this, "lockState true");
            } else if ("xy.android.unlock.screen".equals(intent.getAction())) {
                listener.setMaximized(false);
                Logger.log(ConsoleController.this, "lockState false");
            }
        }
    };
}
