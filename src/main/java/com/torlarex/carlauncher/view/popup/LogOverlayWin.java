/*
 * Displays a full-screen overlay that ignores all input and shows the latest lines of log text.
 * show attaches the view after the overlay permission check and clears the text on each fresh
 * attach. appendLog records text only while the overlay is attached, keeps at most 31
 * newline-separated entries, and posts the text to the UI thread. Both methods are synchronized on
 * the instance, so logText and added change together.
 */
package com.torlarex.carlauncher.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.xlsyn.light.R;

public class LogOverlayWin {

    public static LogOverlayWin getInstance() {
        return LogOverlayWin.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final LogOverlayWin INSTANCE = new LogOverlayWin();
    }

    private LogOverlayWin() {
    }

    private Application app;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View rootView;
    private boolean added = false;
    private boolean initialized = false;
    private TextView logView;

    @SuppressLint("ClickableViewAccessibility")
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
            // FLAG_NOT_TOUCHABLE passes touches through to whatever is underneath, so the log
            // never blocks the screen.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // Pinned at the top-start corner and stretched to the full screen, so the log view
            // decides where the text appears.
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            rootView = View.inflate(app, R.layout.win_log, null);
            logView = rootView.findViewById(R.id.log);
        }
    }

    public synchronized void show() {
        init();
        // Without overlay permission, the user is asked or shown a toast, and nothing is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(app)) {
                Activity activity = ActivityTracker.getCurrentActivity();
                if (activity instanceof FragmentActivity) {
                    PermissionHelper.requestOverlayPermission(activity);
                } else {
                    Notifier.getInstance().showToast("没有悬浮窗权限");
                }
                return;
            }
        }
        // Text is reset only on a new attach; calling show while already attached keeps the
        // current log.
        if (!added) {
            windowManager.addView(rootView, layoutParams);
            added = true;
            logText = "";
            logView.setText(logText);
        }
    }

    /**
     * Every entry is stored with a leading newline, so after the first append the text starts with
     * an empty line.
     */
    private String logText = "";

    public synchronized void appendLog(String s) {
        // Lines that arrive while the overlay is detached are dropped, not buffered.
        if (added) {
            // Once the text holds more than 30 newlines, everything through the first newline is
            // cut before the new entry is added. For example, at 31 newlines one is removed and
            // one added, so the count stays at 31.
            if (StringUtils.countOccurrences(logText, "\n") > 30) {
                logText = logText.substring(logText.indexOf("\n") + 1);
            }
            logText += "\n" + s;
            // setText runs on the UI thread because appendLog can come from any thread. The lambda
            // reads the field when it runs, so it may show a later value.
            ThreadManager.getInstance().runOnUiThread(() -> logView.setText(logText));
        }
    }
}
