/*
 * Shows a draggable floating overlay with countdown items for upcoming track points and a distance
 * label, kept as one lazily built instance. updateItems rebuilds the item row from the point list,
 * starts a CountdownTicker that lasts as long as the furthest countdown, and hides the overlay
 * when nothing qualifies. init builds the window parameters and view once and subscribes to
 * EventBus; show adds the view only if overlay permission is held. onEvent refreshes visibility
 * and the distance text, and touch handling moves the window, saves its position and briefly makes
 * it opaque.
 */
package com.torlarex.carlauncher.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.HeadUnitDetector;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.ex.light.LightIcons;
import com.torlarex.carlauncher.ex.light.LightManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.track.model.PointBatch;
import com.torlarex.libs.duduSkin.view.SkinImageView;
import com.torlarex.libs.duduSkin.view.SkinTextView;
import com.xlsyn.light.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DistancePopup {

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * then rather than when DistancePopup loads.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final DistancePopup instance = new DistancePopup();
    }

    /**
     * Timer from the latest updateItems run; cancelled or replaced on each run, and compared by
     * identity so a stale timer is not started.
     */
    private CountDownTimer countDownTimer;
    private WindowManager windowManager;
    private LinearLayout itemContainer;
    /**
     * Countdown text views added in the current build; cleared whenever the items are rebuilt or
     * emptied.
     */
    List<TextView> timeViews;
    private SkinTextView distanceText;
    private WindowManager.LayoutParams layoutParams;
    private View popupView;
    private Application application;
    /**
     * True while popupView is attached to the window manager; it stops show from adding the view
     * twice and hide from removing a view that is not attached.
     */
    private boolean shown = false;
    /**
     * Set at the start of init so later calls skip setup and EventBus registers this object only
     * once.
     */
    private boolean initialized = false;

    public static DistancePopup getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Ignores all touches unless the overlay is attached, so it does nothing while hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {

        // Pending task that restores the configured alpha 3000 ms after the last touch-down.
        private ScheduledFuture<?> hideFuture;
        // Last raw position used as the drag origin; it moves only when a drag step is applied.
        private int downX;
        private int downY;

        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            if (!shown) {
                return false;
            }
            // A touch makes the view fully opaque and restarts the 3 s timer, so repeated taps
            // keep it opaque until 3 s after the last one.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(1f);
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                if (hideFuture != null) {
                    hideFuture.cancel(true);
                    hideFuture = null;
                }
                hideFuture = ThreadManager.getInstance().schedule(new Runnable() {
                    @Override
                    public void run() {
                        hideFuture = null;
                        ThreadManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                updateAlpha();
                            }
                        });
                    }
                }, 3000);
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                // Because the origin is not reset for small moves, they add up: moves of 3 px and
                // then 3 px more give dx = 6, which passes the 5 px threshold and shifts the
                // window by 6.
                if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                    layoutParams.x += dx;
                    layoutParams.y += dy;

                    windowManager.updateViewLayout(popupView, layoutParams);
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                }

                return true;
            }
            // The position is saved only on release, and init reads it back when it next builds
            // the window.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                PrefUtils.putInt("ZDATA_HLD_POPUP_X", layoutParams.x);
                PrefUtils.putInt("ZDATA_HLD_POPUP_Y", layoutParams.y);
                return true;
            }
            return false;
        }
    };

    public void show() {
        init();
        // Without overlay permission, it asks through a FragmentActivity if one is current or
        // shows a toast otherwise, then cancels the countdown and returns without adding the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(application)) {
            Activity activity = ActivityTracker.getCurrentActivity();
            if (activity instanceof FragmentActivity) {
                PermissionHelper.requestOverlayPermission(activity);
            } else {
                Notifier.getInstance().showToast("无法弹出悬浮框!请自行修改弹出框权限");
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            return;
        }
        if (!shown) {
            windowManager.addView(popupView, layoutParams);
            shown = true;
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountdownTickEvent event) {
        // The stored flag can hide the overlay only while an activity is available; otherwise the
        // view is always made visible.
        if (ActivityTracker.isActivityAvailable()) {
            if (!PrefUtils.getBoolean("ZDATA_HLD_POPUP_L", true)) {
                popupView.setVisibility(View.GONE);
            } else {
                popupView.setVisibility(View.VISIBLE);
            }
        } else {
            popupView.setVisibility(View.VISIBLE);
        }
        if (distanceText != null) {
            // A distance of 0 or less leaves the previous text in place.
            if (LightManager.getInstance().getDistance() > 0) {
                distanceText.setText("距离: " + LightManager.getInstance().getDistance() + "米");
            }
        }
    }

    private DistancePopup() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        if (!initialized) {
            initialized = true;
            application = LauncherAppController.getInstance().getApplication();
            windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // On this model match, FLAG_ALT_FOCUSABLE_IM is left out of the flags.
            if (HeadUnitDetector.matchesModel("[MuMu]")) {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            }
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            // The position is restored from the values saved on touch release and defaults to the
            // top-left corner, as gravity is START | TOP.
            layoutParams.x = PrefUtils.getInt("ZDATA_HLD_POPUP_X", 0);
            layoutParams.y = PrefUtils.getInt("ZDATA_HLD_POPUP_Y", 0);
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            popupView = View.inflate(application, R.layout.skin_distance_popup, null);
            popupView.setOnTouchListener(touchListener);
            distanceText = popupView.findViewById(R.id.howFar);
            itemContainer = popupView.findViewById(R.id.item_container);
            updateAlpha();
            EventBus.getDefault().register(this);
        }
    }

    public void updateAlpha() {
        if (!initialized) {
            return;
        }
        // The stored level is in tenths: 9 gives alpha 0.9, and anything outside 3..10, such as
        // 12, falls back to 6, giving 0.6.
        int alpha = PrefUtils.getInt("ZDATA_HLD_POPUP_ALPHA", 9);
        if (alpha > 10 || alpha < 3) {
            alpha = 6;
        }
        popupView.setAlpha(0.1f * alpha);
    }

    @SuppressLint("SetTextI18n")
    public synchronized void updateItems(final List<PointBatch.TrackPoint> points) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                init();
                if (itemContainer == null) {
                    return;
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // A null or empty list hides the overlay and clears the row and timeViews.
                if (points == null || points.size() <= 0) {
                    hide();
                    itemContainer.removeAllViews();
                    if (timeViews != null) {
                        timeViews.clear();
                    }
                    return;
                }
                itemContainer.removeAllViews();
                if (timeViews == null) {
                    timeViews = new ArrayList<>();
                }
                timeViews.clear();
                int den = DeviceUtils.dp2px(application, 10f);
                View lastItem = null;
                long duration = 0;
                for (PointBatch.TrackPoint point : points) {
                    int icId = LightIcons.getIconRes(point.index, point.speed);
                    // A point is kept only if it has an icon and its timestamp lies in the future
                    // but less than 5 minutes (300000 ms) away.
                    if (icId > 0 && point.timestamp > 0 && point.timestamp - System.currentTimeMillis() > 0 && point.timestamp - System.currentTimeMillis() < (5 * 60 * 1000)) {
                        lastItem = View.inflate(application, R.layout.skin_distance_item, null);
                        lastItem.setPadding(0, 0, den, 0);
                        SkinImageView imageView = lastItem.findViewById(R.id.icon);
                        imageView.setImageResource(icId);
                        SkinTextView timeView = lastItem.findViewById(R.id.time);
                        // The remaining time is rounded up to whole seconds: 4200 ms left gives
                        // (4200 + 999) / 1000 = 5.
                        timeView.setText("" + (point.timestamp - System.currentTimeMillis() + 999) / 1000);
                        // The absolute target timestamp is stored on the text view so it goes with
                        // the view.
                        timeView.setTag(R.id.time, point.timestamp);
                        itemContainer.addView(lastItem, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        timeViews.add((SkinTextView) lastItem.findViewById(R.id.time));
                        // The timer duration is the largest rounded remaining time among the kept
                        // points, so it runs until the furthest countdown ends.
                        long tmp = point.timestamp - System.currentTimeMillis() + 999;
                        if (tmp > duration) {
                            duration = tmp;
                        }
                    }
                }
                if (lastItem != null) {
                    // Each item has a 10 dp right gap; removing it from the last item leaves no
                    // trailing gap.
                    lastItem.setPadding(0, 0, 0, 0);
                }
                if (duration > 0) {
                    final CountDownTimer timer = new CountdownTicker(DistancePopup.this, duration, 1000);
                    countDownTimer = timer;
                    // delay the start by the sub-second remainder so ticks fall on whole seconds
                    long delayStart = duration % 1000;
                    // For example, 4200 ms left gives a duration of 5199 and a 199 ms delay before
                    // starting, while 3050 ms gives 4049, whose 49 ms remainder is under 100, so
                    // the timer starts at once.
                    if (delayStart < 100) {
                        ThreadManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // If a newer run has replaced or cleared countDownTimer before
                                // this runs, the old timer is not started.
                                if (countDownTimer == timer) timer.start();
                            }
                        });
                    } else {
                        ThreadManager.getInstance().schedule(new Runnable() {
                            @Override
                            public void run() {
                                if (countDownTimer == timer) timer.start();
                            }
                        }, delayStart);
                    }
                } else {
                    // No point passed the filter, so there is nothing to count down.
                    hide();
                }
            }
        });
    }

    public void hide() {
        if (shown) {
            windowManager.removeView(popupView);
            shown = false;
        }
    }

}
