/*
 * Builds and shows a full-screen overlay panel of app shortcut slots at the bottom, right or left
 * edge, keeping at most one panel view at a time. showPopup checks overlay permission, removes any
 * current panel, inflates the layout for the requested edge, binds four to eight SkinQuickItemView
 * slots from stored keys and adds the window. dismiss is the single exit path: it is used for
 * outside touches, taps on the background or a slot, and the optional auto-close timer, and it
 * cancels that timer and removes the view.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.accesssibility.SkinQuickItemView;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.xlsyn.light.R;

import dev.global.common.app.base.QuickPanelHelper;

import java.util.concurrent.ScheduledFuture;

public class QuickPanelPopup {

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final QuickPanelPopup instance = new QuickPanelPopup();
    }

    private Application application;
    private WindowManager windowManager;
    @SuppressLint("StaticFieldLeak")
    private View popupView;
    /**
     * Pending auto-close task for the current panel, or null when no timeout is set.
     */
    private ScheduledFuture<?> autoCloseFuture;

    /**
     * Dims what lies behind the panel by 0.7, and uses NOT_TOUCH_MODAL with WATCH_OUTSIDE_TOUCH so
     * touches outside the panel reach other windows while the panel still gets ACTION_OUTSIDE;
     * width and height both start as MATCH_PARENT, and showPopup changes them per edge.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = layoutParams.width;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.dimAmount = 0.7f;
        layoutParams.windowAnimations = android.R.style.Animation_Translucent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        return layoutParams;
    }

    public static QuickPanelPopup getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Uses a null application as the sign that setup has not run, so the window manager is fetched
     * only once.
     */
    public void ensureInitialized() {
        if (application == null) {
            application = LauncherAppController.getInstance().getApplication();
            windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    private QuickPanelPopup() {
    }

    public void dismiss() {
        if (autoCloseFuture != null) {
            autoCloseFuture.cancel(true);
            autoCloseFuture = null;
        }
        // Clearing popupView makes later calls do nothing, so dismiss can be called repeatedly.
        if (popupView != null && windowManager != null) {
            windowManager.removeView(popupView);
            popupView = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showPopup(int location) {
        ensureInitialized();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(application)) {
            Notifier.getInstance().showToast("没有悬浮窗权限，请到安卓设置给予嘟嘟权限");
            return;
        }
        // Removes any panel already shown before building a new one, so only one is ever attached.
        dismiss();
        QuickPanelHelper.init(LauncherAppController.getInstance().getApplication());
        // Location 0 selects the bottom layout; every other value uses the side layout.
        if (location == 0) {
            popupView = LayoutInflater.from(application).inflate(R.layout.skin_quick_panel_bottom, null);
        } else {
            popupView = LayoutInflater.from(application).inflate(R.layout.skin_quick_panel, null);
        }
        popupView.setOnTouchListener((v, event) -> {
            // Touches outside the window arrive as ACTION_OUTSIDE because of
            // FLAG_WATCH_OUTSIDE_TOUCH and close the panel.
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                return true;
            }
            return false;
        });
        popupView.setOnClickListener(v -> dismiss());
        WindowManager.LayoutParams layoutParams = createLayoutParams();
        // At the bottom the content stretches to full width and the window wraps its height; for
        // the side edges only the width wraps, so the window stays full height.
        if (location == 0) {
            View container = popupView.findViewById(R.id.qp_content);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            container.setLayoutParams(params);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.windowAnimations = R.style.SquareFromBottomAnimation;
        } else if (location == 2) {
            layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.windowAnimations = R.style.SquareFromRightAnimation;
        } else {
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.windowAnimations = R.style.SquareFromLeftAnimation;
        }
        Runnable onClick = () -> dismiss();
        // The slot count has a minimum of 4 and no maximum; slots 5 to 8 are each bound and shown
        // once the count reaches them, so the default 6 shows dock1 to dock6, and any value above
        // 8 shows all eight.
        int count = PrefUtils.getInt("SDATA_QP_DOCK_NUM", 6);
        if (count < 4) {
            count = 4;
        }
        ((SkinQuickItemView) popupView.findViewById(R.id.dock1)).setClickCallback(onClick).bindApp("SDATA_QP_DOCK1_CLASS", "");
        ((SkinQuickItemView) popupView.findViewById(R.id.dock2)).setClickCallback(onClick).bindApp("SDATA_QP_DOCK2_CLASS", "");
        ((SkinQuickItemView) popupView.findViewById(R.id.dock3)).setClickCallback(onClick).bindApp("SDATA_QP_DOCK3_CLASS", "");
        ((SkinQuickItemView) popupView.findViewById(R.id.dock4)).setClickCallback(onClick).bindApp("SDATA_QP_DOCK4_CLASS", "");
        if (count >= 5) {
            SkinQuickItemView item = popupView.findViewById(R.id.dock5);
            item.setClickCallback(onClick).bindApp("SDATA_QP_DOCK5_CLASS", "");
            item.setVisibility(View.VISIBLE);
        }
        if (count >= 6) {
            SkinQuickItemView item = popupView.findViewById(R.id.dock6);
            item.setClickCallback(onClick).bindApp("SDATA_QP_DOCK6_CLASS", "");
            item.setVisibility(View.VISIBLE);
        }
        if (count >= 7) {
            SkinQuickItemView item = popupView.findViewById(R.id.dock7);
            item.setClickCallback(onClick).bindApp("SDATA_QP_DOCK7_CLASS", "");
            item.setVisibility(View.VISIBLE);
        }
        if (count >= 8) {
            SkinQuickItemView item = popupView.findViewById(R.id.dock8);
            item.setClickCallback(onClick).bindApp("SDATA_QP_DOCK8_CLASS", "");
            item.setVisibility(View.VISIBLE);
        }
        windowManager.addView(popupView, layoutParams);
        // The timeout is in seconds and limited to 0..20, and any other value becomes 0, meaning
        // no auto-close; 5 schedules the close after 5000 ms.
        int timeOut = PrefUtils.getInt("SDATA_QP_AUTO_CLOSE_TIME_OUT", 0);
        if (timeOut < 0 || timeOut > 20) {
            timeOut = 0;
        }
        if (timeOut > 0) {
            autoCloseFuture = ThreadManager.getInstance().schedule(new Runnable() {
                @Override
                public void run() {
                    // The field is cleared first so dismiss does not cancel the task that is
                    // running it.
                    autoCloseFuture = null;
                    dismiss();
                }
            }, timeOut * 1000);
        }
    }
}
