/*
 * Holder that creates one FloatWindow on its first show and passes the window's show and dismiss
 * to ThreadManager. init must run first, because show checks the overlay permission against the
 * stored app; without permission it prompts or shows a toast and creates nothing.
 */
package com.torlarex.carlauncher.view.base;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.torlarex.carlauncher.CarLauncherApplication;
import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.ex.message.Notifier;

public abstract class FloatWindowHolder<WIN extends FloatWindow> {
    /**
     * Static, so window creation is serialized across every holder subclass, not just within one
     * instance.
     */
    private static final byte[] lock = new byte[0];

    protected CarLauncherApplication app;
    protected WIN window;
    private boolean showPermissionTip = true;

    public void init(CarLauncherApplication app) {
        IntegrityCheck.checkIntegrity();
        this.app = app;
    }

    public void dismiss() {
        // Before the first show there is no window, so dismiss does nothing.
        if (window != null) {
            ThreadManager.getInstance().execute(() -> {
                window.dismiss();
            });
        }
    }

    public void show() {
        if (Build.VERSION.SDK_INT >= 23 &&
                !Settings.canDrawOverlays(app)) {
            if (showPermissionTip) {
                Activity activity = ActivityTracker.getCurrentActivity();
                Logger.logSimple(this, "无弹出悬浮框权限:" + activity);
                if (activity == null) {
                    Notifier.getInstance().showToast("无法弹出悬浮框!请自行修改弹出框权限");
                } else {
                    ThreadManager.getInstance().execute(() -> {
                        PermissionHelper.requestOverlayPermission(activity);
                    });
                }
            }
            return;
        }

        synchronized (lock) {
            // Checked inside the lock so that concurrent first shows create and init only one
            // window.
            if (window == null) {
                window = createWindow();
                window.init(LauncherAppController.getInstance().getApplication());
            }
        }
        // Runs after creation, and the window repeats its own permission and canShow checks.
        ThreadManager.getInstance().execute(() -> {
            window.show();
        });
    }

    public abstract WIN createWindow();
}
