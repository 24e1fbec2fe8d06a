/*
 * Shows a full-screen overlay that draws the car's door state, driven by DoorState events on the
 * EventBus. init builds the window parameters, inflates the layout and registers for events, once
 * only. show adds the view only when overlay permission is granted, and hide removes it. When any
 * door is open, the event handler attaches the overlay and rotates the matching bars. When all
 * doors are closed, it animates the bars back and schedules hide one second later. The added flag
 * keeps addView and removeView paired, so repeated show or hide calls do nothing.
 */
package com.torlarex.carlauncher.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.door.DoorState;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.xlsyn.light.R;

import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatMenuWin {

    public static FloatMenuWin getInstance() {
        return FloatMenuWin.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final FloatMenuWin INSTANCE = new FloatMenuWin();
    }

    private FloatMenuWin() {
    }

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View rootView;
    private View bar1, bar2, bar3, bar4, barNormal, barClose;
    private ScheduledFuture<?> hideTask;
    /**
     * Guards init so the layout is inflated and the EventBus registration happens only once.
     * EventBus refuses a second registration of the same subscriber.
     */
    private boolean initialized = false;
    /**
     * True while rootView is attached to the window manager; show and hide both read and update
     * it.
     */
    private boolean added = false;

    public void init() {
        if (!initialized) {
            initialized = true;
            windowManager = (WindowManager) LauncherAppController.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            // From Android O, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
            // TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // Not focusable, so key input keeps going to the app underneath. The window stays
            // touchable, which lets a tap reach the root click listener.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            LayoutInflater mInflater = LayoutInflater.from(LauncherAppController.getInstance().getApplication());
            rootView = mInflater.inflate(R.layout.win_float_menu, null, false);
            // A tap anywhere on the overlay removes it.
            rootView.setOnClickListener(v -> hide());
            bar1 = rootView.findViewById(R.id.bar1);
            bar2 = rootView.findViewById(R.id.bar2);
            bar3 = rootView.findViewById(R.id.bar3);
            bar4 = rootView.findViewById(R.id.bar4);
            barNormal = rootView.findViewById(R.id.normal);
            barClose = rootView.findViewById(R.id.close);
            EventBus.getDefault().register(this);
        }
    }

    public synchronized void show() {
        init();
        // From Android M, overlay permission is granted at run time. Without it, the user is asked
        // (when a FragmentActivity is in front) or shown a toast, and nothing is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(LauncherAppController.getInstance().getApplication())) {
                Activity activity = ActivityTracker.getCurrentActivity();
                if (activity instanceof FragmentActivity) {
                    PermissionHelper.requestOverlayPermission(activity);
                } else {
                    Notifier.getInstance().showToast("没有悬浮窗口权限~~");
                }
                return;
            }
        }
        if (!added) {
            windowManager.addView(rootView, layoutParams);
            added = true;
        }
    }

    /**
     * Set once the bar pivots are assigned, so they are written a single time, before the first
     * show.
     */
    private boolean pivotsSet = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DoorState doorState) {

        // Events do nothing unless every one of the six views was found in the layout.
        if (bar1 != null && bar2 != null && bar3 != null && bar4 != null && barNormal != null && barClose != null) {
            // Each new event cancels a pending delayed hide, so a door reopened within that second
            // keeps the overlay up.
            if (hideTask != null) {
                hideTask.cancel(true);
                hideTask = null;
            }
            if ((!doorState.doorBack && !doorState.doorFl && !doorState.doorFr && !doorState.doorBl && !doorState.doorBr)) {
                // All doors closed: hide runs 1000 ms later, the same length as the return
                // animation, so the bars straighten before the window is removed.
                hideTask = ThreadManager.getInstance().schedule(this::hide, 1000);
                bar1.animate().setDuration(1000).rotation(0);
                bar2.animate().setDuration(1000).rotation(0);
                bar3.animate().setDuration(1000).rotation(0);
                bar4.animate().setDuration(1000).rotation(0);
                barNormal.setVisibility(View.VISIBLE);
                barClose.setVisibility(View.GONE);
            } else {
                // Pivots are set and the window is attached only when it is not already showing;
                // later events just re-animate.
                if (!added) {
                    if (!pivotsSet) {
                        bar1.setPivotX(13);
                        bar1.setPivotY(3);
                        bar2.setPivotX(15.5f);
                        bar2.setPivotY(3);
                        bar3.setPivotX(0);
                        bar3.setPivotY(0);
                        bar4.setPivotX(21.4f);
                        bar4.setPivotY(0);
                        pivotsSet = true;
                    }
                    show();
                }
                // doorFl tilts bar1 by 45 degrees, doorFr tilts bar2 by -45, doorBl tilts bar3 by
                // 45 and doorBr tilts bar4 by -45. A closed door returns its bar to 0, and
                // doorBack swaps barNormal for barClose.
                bar1.animate().setDuration(1000).rotation(doorState.doorFl ? 45 : 0);
                bar2.animate().setDuration(1000).rotation(doorState.doorFr ? -45 : 0);
                bar3.animate().setDuration(1000).rotation(doorState.doorBl ? 45 : 0);
                bar4.animate().setDuration(1000).rotation(doorState.doorBr ? -45 : 0);
                barNormal.setVisibility(doorState.doorBack ? View.GONE : View.VISIBLE);
                barClose.setVisibility(doorState.doorBack ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Shares the instance lock with show, so checking and updating added cannot interleave between
     * callers.
     */
    public synchronized void hide() {
        if (added) {
            windowManager.removeView(rootView);
            added = false;
        }
    }
}
