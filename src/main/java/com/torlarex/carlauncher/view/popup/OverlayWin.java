/*
 * Attaches a transparent 1×1 pixel overlay window that takes no touches and no focus. init
 * prepares the window parameters and inflates the layout once. show attaches the view only when
 * overlay permission is present and returns silently otherwise. The added flag stops the view from
 * being attached twice.
 */
package com.torlarex.carlauncher.view.popup;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.xlsyn.light.R;

public class OverlayWin {

    public static OverlayWin getInstance() {
        return OverlayWin.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final OverlayWin INSTANCE = new OverlayWin();
    }

    private OverlayWin() {
    }

    private Application app;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View rootView;
    private boolean added = false;
    private boolean initialized = false;

    public void init() {
        if (!initialized) {
            initialized = true;
            app = LauncherAppController.getInstance().getApplication();
            windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // Neither touchable nor focusable, so the window never intercepts input meant for
            // other apps or views.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = 0;
            layoutParams.y = 0;
            // A 1×1 window keeps the overlay present while covering almost nothing on screen.
            layoutParams.width = 1;
            layoutParams.height = 1;
            LayoutInflater mInflater = LayoutInflater.from(app);
            rootView = mInflater.inflate(R.layout.win_overlay, null);
        }
    }

    public synchronized void show() {
        init();
        // Unlike the other overlays here, a missing permission is neither requested nor reported;
        // show just returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(app)) {
                return;
            }
        }
        if (!added) {
            windowManager.addView(rootView, layoutParams);
            // Alpha 0 makes the view invisible while it stays attached.
            rootView.setAlpha(0);
            added = true;
        }
    }
}
