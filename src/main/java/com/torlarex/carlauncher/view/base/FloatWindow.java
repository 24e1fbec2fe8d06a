/*
 * Overlay window base that builds its layout params and view once in init, then adds and removes
 * the view through the WindowManager on show and dismiss. Unlike the paged variant, it has no
 * paging or fade, needs init before show, and registers with EventBus only when the
 * subscriber-info lookup in Services finds an entry for the subclass. show and dismiss are
 * synchronized on the instance and share the showing flag.
 */
package com.torlarex.carlauncher.view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.torlarex.carlauncher.CarLauncherApplication;
import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.HeadUnitDetector;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.Services;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.message.Notifier;

import org.greenrobot.eventbus.EventBus;

public abstract class FloatWindow implements View.OnClickListener {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View rootView;

    private boolean showing = false;

    /**
     * Must be called once before show, since show uses the window manager, params and view built
     * here.
     */
    public void init(CarLauncherApplication app) {
        windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        layoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // For the matched model the alternate-IME flag is left out; both branches already include
        // FLAG_NOT_FOCUSABLE.
        if (HeadUnitDetector.matchesModel("[MuMu]")) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        }

        // In effect this adds only FLAG_NOT_TOUCHABLE, letting touches fall through the overlay.
        if (!isFocusable()) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }

        layoutParams.format = PixelFormat.TRANSLUCENT;
        int[] size = getSize();
        // A 0 in getSize means the full display size, e.g. {0, 300} on 1280x720 gives 1280x300.
        if (size[0] == 0) {
            layoutParams.width = outMetrics.widthPixels;
        } else {
            layoutParams.width = size[0];
        }
        if (size[1] == 0) {
            layoutParams.height = outMetrics.heightPixels;
        } else {
            layoutParams.height = size[1];
        }
        layoutParams.gravity = getGravity();
        layoutParams.x = getPosition()[0];
        layoutParams.y = getPosition()[1];


        rootView = View.inflate(app, getLayoutRes(), null);


        ButterKnife.bind(this, rootView);
        // Subclasses without subscriber info are not registered, since EventBus rejects a class
        // with no @Subscribe methods.
        if (Services.getInstance().getSubscriberInfo(this.getClass()) != null)
            EventBus.getDefault().register(this);

        rootView.setOnClickListener(this);
    }

    public abstract int getLayoutRes();

    public int[] getPosition() {
        return new int[]{0, 0};
    }

    public int[] getSize() {
        return new int[]{0, 0};
    }

    /**
     * Does nothing when not showing, so it may be called repeatedly.
     */
    public synchronized void dismiss() {
        if (showing) {
            windowManager.removeView(rootView);
            showing = false;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Returns false if overlay permission is missing on API 23+, after prompting the current
     * activity or showing a toast, or if canShow refuses. A second show while visible returns true
     * without adding the view again.
     */
    public synchronized boolean show() {
        if (Build.VERSION.SDK_INT >= 23 &&
                !Settings.canDrawOverlays(LauncherAppController.getInstance().getApplication())) {
            Activity activity = ActivityTracker.getCurrentActivity();
            Logger.logSimple(this, "无弹出悬浮框权限:" + activity);
            if (activity == null) {
                Notifier.getInstance().showToast("无法弹出悬浮框!请自行修改弹出框权限");
            } else {
                PermissionHelper.requestOverlayPermission(activity);
            }
            return false;
        }

        if(!canShow()) return false;

        if (!showing) {
            windowManager.addView(rootView, layoutParams);
            showing = true;
        }
        return true;
    }

    /**
     * Subclasses decide on each call whether the window may appear; this runs after the permission
     * check.
     */
    public abstract boolean canShow();

    @Override
    public void onClick(View view) {
        // Only clicks on the root view itself close the window.
        if (StringUtils.objectEquals(view, rootView)) {
            dismiss();
        }
    }

    public boolean isFocusable() {
        return true;
    }

    public int getGravity() {
        return Gravity.START | Gravity.TOP;
    }

}
