package com.torlarex.carlauncher.view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.torlarex.carlauncher.CarLauncherApplication;
import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.message.Notifier;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Overlay window of a given size placed by gravity and margins; built on the first onShow with
 * the launcher application unless init ran before.
 */
public abstract class BaseWin {
    private CarLauncherApplication app;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View rootView;

    private boolean showing = false;

    public void init(CarLauncherApplication app) {
        this.app = app;
        windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        int[] size = getSize();
        layoutParams.width = size[0];
        layoutParams.height = size[1];
        layoutParams.gravity = getGravity();
        int[] margins = getMargins();
        if (margins != null) {
            layoutParams.x = margins[0];
            layoutParams.y = margins[1];
        }

        rootView = View.inflate(app, getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        // EventBus refuses a subscriber without handlers, so only windows that have one register.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                break;
            }
        }
    }

    public abstract int getLayoutId();

    public int getGravity() {
        return Gravity.START | Gravity.TOP;
    }

    public int[] getMargins() {
        return new int[]{0, 0};
    }

    public int[] getSize() {
        return new int[]{WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT};
    }

    public Context getContext() {
        return app;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Without overlay permission it asks through the current activity, or toasts when there is
     * none, and returns false.
     */
    public synchronized boolean onShow() {
        if (app == null) {
            init(LauncherAppController.getInstance().getApplication());
        }
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(app)) {
            Activity activity = ActivityTracker.getCurrentActivity();
            Logger.logSimple(this, "无弹出悬浮框权限:" + activity);
            if (activity == null) {
                Notifier.getInstance().showToast("无法弹出悬浮框!请自行修改弹出框权限");
            } else {
                PermissionHelper.requestOverlayPermission(activity);
            }
            return false;
        }
        if (!showing) {
            windowManager.addView(rootView, layoutParams);
            showing = true;
        }
        return true;
    }

    public synchronized void hide() {
        if (showing) {
            windowManager.removeView(rootView);
            showing = false;
        }
    }

    /**
     * Lays the shown window out again after its content changed.
     */
    public void refresh() {
        if (showing) {
            windowManager.updateViewLayout(rootView, layoutParams);
        }
    }
}
