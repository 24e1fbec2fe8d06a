/*
 * Switches an activity's window to full screen by hiding the status bar and the navigation bar,
 * using decor-view system UI flags and the window's full-screen flag.
 */
package com.torlarex.carlauncher.common.immersive;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class FullScreenHelper {

    ///:: 启用沉浸式全屏显示

    @SuppressWarnings("deprecation")
    public static void enableImmersiveMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Each call reads the current visibility and ORs new bits into it, so flags set earlier,
        // here or elsewhere, are kept rather than replaced.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);///< 全图模式
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8);
    }

}
