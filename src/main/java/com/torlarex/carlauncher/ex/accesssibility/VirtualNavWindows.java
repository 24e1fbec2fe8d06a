package com.torlarex.carlauncher.ex.accesssibility;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.service.accessibility.GestureSpeedOption;
import com.torlarex.carlauncher.view.popup.QuickPanelPopup;

/**
 * The edge-gesture windows of DuduAccessibilityService: a thin touch bar on the left, right and
 * bottom edge, and a full-screen VisualFeedbackView that draws the bulge while a finger pulls away
 * from an edge. Pulling past the trigger distance and letting go runs the edge's short action;
 * holding past the trigger for the GestureSpeedOption time runs its long action (EdgeGestureAction
 * keys). Edges are numbered as in VisualFeedbackView and QuickPanelPopup: 0 bottom, 1 left,
 * 2 right. Every call may come from any thread; the windows are changed on the main thread.
 */
public class VirtualNavWindows {
    private static final int BOTTOM = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    /** Long-press time per GestureSpeedOption value 1 (fast), 2 (normal), 3 (slow). */
    private static final long[] LONG_TIMES = {300L, 500L, 800L};
    /** Bar thickness (dp) and share of the edge's length per EdgeGestureSize level 1..5. */
    private static final float[] THICKNESS_DP = {6f, 10f, 14f, 20f, 28f};
    private static final float[] LENGTH_SHARE = {0.3f, 0.45f, 0.6f, 0.75f, 0.9f};

    private final AccessibilityService service;
    private final WindowManager windowManager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final View[] bars = new View[3];
    private final WindowManager.LayoutParams[] barParams = new WindowManager.LayoutParams[3];
    private VisualFeedbackView feedbackView;
    private boolean highlighted = false;
    private boolean removed = false;

    public VirtualNavWindows(AccessibilityService service) {
        this.service = service;
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        main.post(this::addWindows);
    }

    private static int windowType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    private void addWindows() {
        if (removed) {
            return;
        }
        feedbackView = new VisualFeedbackView(service);
        feedbackView.setVisibility(View.GONE);
        WindowManager.LayoutParams fp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, windowType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(feedbackView, fp);
        for (int edge = 0; edge < 3; edge++) {
            View bar = new View(service);
            bar.setOnTouchListener(new EdgeTouch(edge));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(0, 0, windowType(),
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            lp.gravity = edge == BOTTOM ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
                    : (edge == LEFT ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL;
            bars[edge] = bar;
            barParams[edge] = lp;
            applySize(edge);
            applyStyle(edge);
            windowManager.addView(bar, lp);
        }
    }

    public void setHighlighted(boolean highlighted) {
        main.post(() -> {
            this.highlighted = highlighted;
            for (int edge = 0; edge < 3; edge++) {
                applyStyle(edge);
            }
        });
    }

    public void updateLeftBarStyle() {
        main.post(() -> applyStyle(LEFT));
    }

    public void updateRightBarStyle() {
        main.post(() -> applyStyle(RIGHT));
    }

    public void updateBottomBarStyle() {
        main.post(() -> applyStyle(BOTTOM));
    }

    public void updateLeftBarSize() {
        main.post(() -> updateSize(LEFT));
    }

    public void updateRightBarSize() {
        main.post(() -> updateSize(RIGHT));
    }

    public void updateBottomBarSize() {
        main.post(() -> updateSize(BOTTOM));
    }

    /** Takes every window off the screen; the object is not used again after this. */
    public void removeAllViews() {
        main.post(() -> {
            removed = true;
            for (View bar : bars) {
                removeView(bar);
            }
            removeView(feedbackView);
        });
    }

    private void removeView(View view) {
        if (view != null && view.getParent() != null) {
            windowManager.removeView(view);
        }
    }

    private void updateSize(int edge) {
        if (bars[edge] == null) {
            return;
        }
        applySize(edge);
        if (bars[edge].getParent() != null) {
            windowManager.updateViewLayout(bars[edge], barParams[edge]);
        }
    }

    /** The plain size is the extent along the edge, the "2" size the thickness. */
    private void applySize(int edge) {
        EdgeGestureSize along;
        EdgeGestureSize across;
        if (edge == LEFT) {
            along = EdgeGestureSize.getLeftConfig();
            across = EdgeGestureSize.getLeftConfig2();
        } else if (edge == RIGHT) {
            along = EdgeGestureSize.getRightConfig();
            across = EdgeGestureSize.getRightConfig2();
        } else {
            along = EdgeGestureSize.getBottomConfig();
            across = EdgeGestureSize.getBottomConfig2();
        }
        int thickness = DeviceUtils.dp2px(service, THICKNESS_DP[across.getSize() - 1]);
        WindowManager.LayoutParams lp = barParams[edge];
        if (edge == BOTTOM) {
            lp.width = (int) (service.getResources().getDisplayMetrics().widthPixels * LENGTH_SHARE[along.getSize() - 1]);
            lp.height = thickness;
        } else {
            lp.width = thickness;
            lp.height = (int) (service.getResources().getDisplayMetrics().heightPixels * LENGTH_SHARE[along.getSize() - 1]);
        }
    }

    /**
     * An edge with no short and no long action takes no touches; highlighted bars are tinted so
     * they can be seen while they are being set up.
     */
    private void applyStyle(int edge) {
        View bar = bars[edge];
        if (bar == null) {
            return;
        }
        bar.setVisibility(shortKey(edge) == 0 && longKey(edge) == 0 ? View.GONE : View.VISIBLE);
        bar.setBackgroundColor(highlighted ? Color.argb(0x80, 0x33, 0x99, 0xff) : Color.TRANSPARENT);
    }

    private static int shortKey(int edge) {
        return edge == LEFT ? EdgeGestureAction.getLeftShortKey()
                : edge == RIGHT ? EdgeGestureAction.getRightShortKey() : EdgeGestureAction.getBottomShortKey();
    }

    private static int longKey(int edge) {
        return edge == LEFT ? EdgeGestureAction.getLeftLongKey()
                : edge == RIGHT ? EdgeGestureAction.getRightLongKey() : EdgeGestureAction.getBottomLongKey();
    }

    private static long longTime() {
        int option = GestureSpeedOption.getCheckLongTime();
        return LONG_TIMES[option >= 1 && option <= 3 ? option - 1 : 1];
    }

    /** Runs one EdgeGestureAction key; 0 and unknown keys do nothing. */
    void perform(int key, int edge) {
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        switch (key) {
            case 1:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME);
                break;
            case 2:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                break;
            case 3:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                break;
            case 4:
                QuickPanelPopup.getInstance().showPopup(edge);
                break;
            case 5:
                AppManager.getInstance().launchApp(PrefUtils.getString("SDATA_QP_DOCK1_CLASS"));
                break;
            case 6:
                AppManager.getInstance().launchApp(PrefUtils.getString("SDATA_QP_DOCK2_CLASS"));
                break;
            case 7:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                break;
            case 8:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case 9:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case 10:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_TOGGLE_MUTE, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                break;
        }
    }

    /**
     * One edge's swipe: the pull is the distance from the touch-down point towards the screen
     * centre; past the trigger distance the feedback is highlighted and the long-press timer runs.
     */
    private class EdgeTouch implements View.OnTouchListener {
        private final int edge;
        private final float trigger;
        private float downX;
        private float downY;
        private boolean triggered;
        private boolean longDone;
        private final Runnable longPress = new Runnable() {
            @Override
            public void run() {
                longDone = true;
                perform(longKey(edge), edge);
            }
        };

        EdgeTouch(int edge) {
            this.edge = edge;
            this.trigger = DeviceUtils.dp2px(service, 25F);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    triggered = false;
                    longDone = false;
                    feedbackView.show(downX, downY, edge);
                    feedbackView.moveTo(downX, downY);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    feedbackView.moveTo(event.getRawX(), event.getRawY());
                    float pull = edge == LEFT ? event.getRawX() - downX
                            : edge == RIGHT ? downX - event.getRawX() : downY - event.getRawY();
                    boolean now = pull >= trigger;
                    if (now != triggered && !longDone) {
                        triggered = now;
                        feedbackView.setIcon(null, now);
                        main.removeCallbacks(longPress);
                        if (now && longKey(edge) != 0) {
                            main.postDelayed(longPress, longTime());
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    main.removeCallbacks(longPress);
                    feedbackView.hide();
                    if (triggered && !longDone) {
                        perform(shortKey(edge), edge);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    main.removeCallbacks(longPress);
                    feedbackView.hide();
                    return true;
                default:
                    return false;
            }
        }
    }
}
