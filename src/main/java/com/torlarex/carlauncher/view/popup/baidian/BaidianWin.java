/*
 * Manages a single draggable floating button that is drawn over other apps through WindowManager.
 * show() builds the view and its layout params once, then adds the view if overlay permission is
 * granted. hide() removes it, and the added flag keeps addView and removeView paired. A touch
 * listener turns gestures into drags, taps and long presses. Drags move the window, are saved to
 * preferences and end with a snap toward an edge, while taps and long presses run the action codes
 * stored by PopupAction. setZoom, updateAlpha, updateImage and updateBorder restyle the view and
 * do nothing until show() has initialized it.
 */
package com.torlarex.carlauncher.view.popup.baidian;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.CarLauncherApplication;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.HeadUnitDetector;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.NiceImageView;
import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.module.plan.PlanAction2;
import com.torlarex.carlauncher.service.accessibility.GlobalActionEvent;
import com.torlarex.carlauncher.view.popup.ConsoleWin;

import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.EventBus;

public class BaidianWin {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * The instance lives in a nested holder class, so it is created on the first getInstance call,
     * and JVM class initialization builds it only once even across threads.
     */
    public static BaidianWin getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final BaidianWin INSTANCE = new BaidianWin();
    }

    private BaidianWin() {
    }
    /**
     * Holds the application context and stays null until the first show() call sets it; the update
     * methods rely on it after the initialized check.
     */
    private CarLauncherApplication appContext;


    // Snaps the window to the nearer screen edge after dragging.
    private void adjustToEdge() {
        int screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = appContext.getResources().getDisplayMetrics().heightPixels;

        // A positive xDist or yDist is the gap to the left or top edge, and a negative one is the
        // gap between the window's far side and the right or bottom edge. Each stays 0 when the
        // window already touches that edge or sits exactly on the midline.
        int xDist = 0;
        int yDist = 0;
        int halfScreenWidth = screenWidth / 2;
        if (layoutParams.x < halfScreenWidth && layoutParams.x > 0) {
            xDist = layoutParams.x - 0;
        }
        if (layoutParams.x > halfScreenWidth && screenWidth - layoutParams.x - layoutParams.width > 0) {
            xDist = 0 - screenWidth + layoutParams.x + layoutParams.width;
        }

        int halfScreenHeight = screenHeight / 2;
        if (layoutParams.y < halfScreenHeight && layoutParams.y > 0) {
            yDist = layoutParams.y - 0;
        }
        if (layoutParams.y > halfScreenHeight && screenHeight - layoutParams.y - layoutParams.height > 0) {
            yDist = 0 - screenHeight + layoutParams.y + layoutParams.height;
        }
        // The window moves only along the axis with the smaller gap, and only when both gaps are
        // non-zero. Example on a 1000x600 screen with a 125 px window at x=800, y=200: xDist =
        // -1000+800+125 = -75 and yDist = 200, so x becomes 800+75 = 875, flush with the right
        // edge.
        if (Math.abs(yDist) > 0 && Math.abs(xDist) > 0) {
            if (Math.abs(yDist) > Math.abs(xDist)) {
                layoutParams.x = layoutParams.x - xDist;
            } else {
                layoutParams.y = layoutParams.y - yDist;
            }
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    public void setZoom(int zoom) {
        if (!initialized) {
            return;
        }
        // A zoom outside 1..10 falls back to 5. The side length is zoom*25 pixels, so 4 gives a
        // 100x100 window and 5 gives 125x125.
        if (zoom < 1 || zoom > 10) {
            zoom = 5;
        }
        layoutParams.height = layoutParams.width = zoom * 25;
        windowManager.updateViewLayout(floatView, layoutParams);
    }

    public void updateAlpha() {
        if (!initialized) {
            return;
        }
        // The stored alpha is in tenths, and values outside 3..10 fall back to 6. Opacity
        // therefore ranges from 0.3 to 1.0; for example, 6 gives 0.6.
        int alpha = PrefUtils.get("SDATA_BAIDIAN_POPUP_ALPHA", 6);
        if (alpha > 10 || alpha < 3) {
            alpha = 6;
        }
        floatView.setAlpha(alpha * 0.1f);
    }

    public void updateBorder() {
        // iv_pic is only filled once ButterKnife.bind has run inside show().
        if (!initialized || iv_pic == null) {
            return;
        }
        if (PrefUtils.get("SDATA_BAIDIAN_USE_BORDER", true)) {
            iv_pic.setBorderWidth(DeviceUtils.dp2px(appContext, 1f));
        } else {
            iv_pic.setBorderWidth(0);
        }
    }

    public void updateImage() {
        if (!initialized) {
            return;
        }
        String bdImgPath = PrefUtils.get("SDATA_BAIDIAN_POPUP_IMAGE", "");
        // An empty path shows the default baidian view. Otherwise Glide loads the path into iv_pic
        // and shows the given error resource if loading fails.
        if (StringUtils.isEmpty(bdImgPath)) {
            iv_pic.setVisibility(View.GONE);
            baidian.setVisibility(View.VISIBLE);
        } else {
            baidian.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            DrawableTypeRequest asBitmap = Glide.with(appContext).load(bdImgPath);
            asBitmap.error(2131558498);
            asBitmap.into(iv_pic);
        }
    }

    public synchronized void show() {
        // Setup runs only once, guarded by initialized; later calls go straight to the permission
        // check and the add. The method is synchronized with hide() so the added flag stays
        // consistent.
        if (!initialized) {
            initialized = true;
            appContext = LauncherAppController.getInstance().getApplication();
            windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }

            // Every model gets a non-focusable window, so key input stays with the app underneath.
            // FLAG_ALT_FOCUSABLE_IM is left out only when the head-unit model matches the given
            // string.
            if (HeadUnitDetector.matchesModel("[MuMu]")) {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            }
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.x = PrefUtils.get("SDATA_BAIDIAN_POPUP_X", 0);
            layoutParams.y = PrefUtils.get("SDATA_BAIDIAN_POPUP_Y", 0);
            int zoom = PrefUtils.get("SDATA_BAIDIAN_POPUP_ZOOM", 5);
            layoutParams.width = layoutParams.height = zoom * 25;

            floatView = View.inflate(appContext, 2131493467, null);
            // bind fills baidian and iv_pic from floatView through BaidianWin_ViewBinding, and
            // updateImage and updateBorder depend on those fields.
            ButterKnife.bind(this, floatView);
            floatView.setOnTouchListener(touchListener);
            // The click and long-click codes are read from preferences on each event, so a changed
            // setting takes effect without rebuilding the view.
            floatView.setOnClickListener(v -> {
                performAction(PopupAction.readClickCode());
            });

            floatView.setOnLongClickListener(v -> {
                performAction(PopupAction.readLongClickCode());
                return true;
            });

            updateAlpha();
            updateImage();
            updateBorder();
        }
        // On API 23 and above without overlay permission, the method asks for it through the
        // current activity, or shows a toast if no activity exists. It then returns without adding
        // the view, so a later show() adds it once permission is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(appContext)) {
                Activity activity = ActivityTracker.getCurrentActivity();
                Logger.logSimple(this, "无弹出悬浮框权限:" + activity);
                if (activity == null) {
                    Notifier.getInstance().showToast("无法弹出悬浮框!请自行修改弹出框权限");
                } else {
                    PermissionHelper.requestOverlayPermission(activity);
                }
                return;
            }
        }
        // The added flag stops the same view from being added to the WindowManager twice.
        if (!added) {
            windowManager.addView(floatView, layoutParams);
            added = true;
        }
    }

    private void performAction(int action) {
        // These codes match those named by PopupAction.fromCode; any other code does nothing.
        switch (action) {
            case 0:
                ActivityUtils.goHome(appContext);
                break;
            case 1:
                ActivityUtils.goSystemHome(appContext);
                break;
            case 2:
                EventBus.getDefault().post(new IntOption(PlanAction2.BAIDIAN_ACTION1));
                break;
            case 3:
                EventBus.getDefault().post(new IntOption(PlanAction2.BAIDIAN_ACTION2));
                break;
            case 4:
                // The back action is posted only while the named accessibility service is running;
                // otherwise the user gets a toast asking them to enable it.
                if (AppUtils.isServiceRunning(appContext, "com.torlarex.carlauncher.service.accessibility.DuduAccessibilityService")) {
                    EventBus.getDefault().post(new GlobalActionEvent(AccessibilityService.GLOBAL_ACTION_BACK));
                } else {
                    Notifier.getInstance().showToast("您可能没有打开无障碍的辅助返回键服务, 请打开后尝试!");
                }
                break;
            case 100:
                // The console window is opened through runOnUiThread.
                ThreadManager.getInstance().runOnUiThread(() -> {
                    ConsoleWin.getInstance().show();
                });
                break;
        }
    }

    public synchronized void hide() {
        // The view is removed only while it is attached, so repeated calls do nothing.
        if (added) {
            windowManager.removeView(floatView);
            added = false;
        }
    }


    /**
     * added tracks whether floatView is currently attached to the WindowManager. initialized marks
     * that the one-time setup in show() has run.
     */
    private boolean added = false;
    private boolean initialized = false;
    private View floatView;
    @BindView(R.id.baidian)
    View baidian;
    @BindView(R.id.iv_pic)
    NiceImageView iv_pic;


    /**
     * Every handled event returns true, so the view's own click detection never sees the gesture.
     * Clicks and long clicks are instead fired by hand through performClick and performLongClick.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        private int downX;
        private int downY;
        private long downTime;
        private ScheduledFuture<?> longPressTask;
        private boolean moved = false;
        private boolean longPressed = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches are ignored while the view is not attached.
            if (!added) {
                return false;
            }
            int action = event.getAction();
            if (MotionEvent.ACTION_DOWN == action) {
                // A press sets the view to full opacity, and longPressTask restores the stored
                // alpha 3000 ms later. Any earlier pending task is cancelled first, so each new
                // press restarts the countdown.
                v.setAlpha(1.0f);
                downTime = System.currentTimeMillis();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                longPressed = false;
                moved = false;
                if (longPressTask != null) {
                    longPressTask.cancel(true);
                    longPressTask = null;
                }
                longPressTask = ThreadManager.getInstance().schedule(() -> {
                    longPressTask = null;
                    ThreadManager.getInstance().execute(() -> {
                        updateAlpha();
                    });
                }, 3000L);

                // The long-press check runs 500 ms later. Because pressDownTime is a copy, the
                // check fires only if no newer press has replaced downTime, the finger has not
                // moved and no long press has fired yet.
                final long pressDownTime = downTime;
                ThreadManager.getInstance().postDelayed(() -> {
                    if (pressDownTime == downTime && !moved && !longPressed) {
                        longPressed = true;
                        v.performLongClick();
                    }
                }, 500L);
            } else if (MotionEvent.ACTION_MOVE == action) {
                // Once a long press has fired, later moves and the release are swallowed, so the
                // window neither drags nor clicks.
                if (longPressed) {
                    return true;
                }
                int movedX = (int) (event.getRawX() - downX);
                int movedY = (int) (event.getRawY() - downY);

                // Moves under 5 px on both axes are ignored as jitter. downX and downY are reset
                // after each applied move, so every delta is measured from the last step; for
                // example, a finger going from x=100 to x=112 moves the window 12 px, and the next
                // delta is measured from 112.
                if (Math.abs(movedX) > 5 || Math.abs(movedY) > 5) {
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    windowManager.updateViewLayout(floatView, layoutParams);
                    moved = true;
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                }
            } else if (MotionEvent.ACTION_UP == action) {
                if (longPressed) {
                    return true;
                }
                // The position is saved on every release that is not after a long press, and
                // show() restores it.
                PrefUtils.put("SDATA_BAIDIAN_POPUP_X", layoutParams.x);
                PrefUtils.put("SDATA_BAIDIAN_POPUP_Y", layoutParams.y);

                int movedX = (int) (event.getRawX() - downX);
                int movedY = (int) (event.getRawY() - downY);
                // A tap is a press with no applied move that lasts under 500 ms. Setting
                // longPressed afterwards stops the pending 500 ms check from also firing a long
                // click.
                if (!moved && (Math.abs(movedX) < 5 || Math.abs(movedY) < 5) && (System.currentTimeMillis() - downTime) < 500) {
                    v.performClick();
                    longPressed = true;
                }
                // After the position is saved, the window snaps toward the nearer edge.
                adjustToEdge();
                return true;
            } else {
                return false;
            }
            return true;
        }

    };
}
