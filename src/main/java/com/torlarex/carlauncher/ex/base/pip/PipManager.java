/*
 * Acts as a static gate for the console picture-in-picture window. Two flags and a block counter
 * decide whether showing is allowed. tryShowPip starts a timer on its first allowed call and asks
 * ConsoleManager to show only after the FytPipMode delay has passed. stopPip hides the window and
 * clears the timer, so each hide restarts the full delay.
 */
package com.torlarex.carlauncher.ex.base.pip;

import android.annotation.SuppressLint;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.plugin.console.ConsoleManager;

public class PipManager {
    private static boolean userAllowed = true;
    private static boolean windowAllowed = true;
    private static boolean modeAllowed = true;
    private static int blockCount = 0;
    /**
     * Starts true, so the first stopPip with a controller calls hidePip; tryShowPip shows only
     * while this is false.
     */
    private static boolean shown = true;
    /**
     * Zero means no delay timer is running; it is set on the first allowed tryShowPip and cleared
     * in stopPip.
     */
    private static long startTime = 0;

    private PipManager() {
    }

    public static void setUserAllowed(boolean userAllowed) {
        PipManager.userAllowed = userAllowed;
    }

    public static void setWindowAllowed(boolean windowAllowed) {
        PipManager.windowAllowed = windowAllowed;
        // This hides whenever the window flag turns off.
        if (!windowAllowed) {
            stopPip();
        }
    }

    public static void setModeAllowed(boolean modeAllowed) {
        PipManager.modeAllowed = modeAllowed;
        if (!modeAllowed) {
            stopPip();
        }
    }

    @SuppressLint("PrivateApi")
    public static void tryShowPip() {
        // These two values feed only the log line; the condition below queries again.
        boolean exist = ConsoleManager.getInstance().hasController();
        boolean can = canShow();
        Logger.log(PipManager.class, "tryShow:"+exist+"-"+can);
        if (ConsoleManager.getInstance().hasController() && canShow()) {
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            // Example: stored mode 3 gives 3000 ms, so the show happens on the first call more
            // than three seconds after startTime.
            if (System.currentTimeMillis() - startTime > FytPipMode.loadCode() * 1000 && !shown) {
                // If showPip reports failure, shown stays false, so later calls retry and toast
                // again each time.
                shown = ConsoleManager.getInstance().showPip();
                if (!shown) {
                    // The toast is posted through runOnUiThread because Android toasts must be
                    // shown from a looper thread.
                    ThreadManager.getInstance().runOnUiThread(() -> {
                        Notifier.getInstance().showToast("无法显示画中画应用");
                    });
                }
            }
        }
    }

    /**
     * ref is a signed delta, so positive values block and negative values release. Any nonzero
     * change hides the window, and showing resumes only when the count returns to exactly zero.
     */
    public static void addBlock(int ref) {
        blockCount += ref;

        if (ref != 0) {
            stopPip();
        }
    }

    @SuppressLint("PrivateApi")
    public static void updateRect(int x, int y, int width, int height) {
        // Position updates are forwarded only before the window is shown; while it is shown they
        // are dropped.
        if (ConsoleManager.getInstance().hasController() && !shown) {
            ConsoleManager.getInstance().setRect(x, y, width, height);
        }
    }

    private static boolean canShow() {
        return blockCount == 0 && modeAllowed && windowAllowed;
    }

    public static void stopPip() {
        if (ConsoleManager.getInstance().hasController() && shown) {
            // Resetting startTime makes the full delay apply again after each hide.
            startTime = 0;
            ConsoleManager.getInstance().hidePip();
            shown = false;
        }
    }
}
