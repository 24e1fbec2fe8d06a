/*
 * Runs a draggable floating button in a system overlay window, held as one lazily created
 * instance. show() builds the window once from stored position, size, alpha and image, and
 * attaches it only when overlay permission is held; hide() detaches it. A custom touch listener
 * drags the window and detects taps and 500 ms long presses itself, then calls performClick or
 * performLongClick, whose handlers dispatch the stored ClickAction. The size, alpha and image
 * methods return early until show() has run once.
 */
package com.torlarex.carlauncher.view.popup;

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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.torlarex.carlauncher.CarLauncherApplication;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.HeadUnitDetector;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.AccessibilityUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.ex.module.plan.PlanAction2;
import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.service.imitateKey.ImitateKeyEvent;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ScheduledFuture;

public class BaidianWin {
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.baidian)
    View baidian;
    private WindowManager windowManager;
    private View rootView;
    private WindowManager.LayoutParams layoutParams;
    private CarLauncherApplication app;
    /**
     * attached tracks whether rootView is currently added to the window manager. initialized turns
     * true on the first show() and is never reset, and the update methods check it before touching
     * the fields set up there.
     */
    private boolean attached = false;
    private boolean initialized = false;

    public static BaidianWin getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private BaidianWin() {
    }

    /**
     * Snaps the window flush to one edge after a release. x gets the distance to the left edge
     * when the window is in the left half, or minus the gap to the right edge in the right half; y
     * works the same vertically. If either is zero (already on an edge, or exactly at the
     * midpoint) nothing moves; otherwise only the shorter axis moves. Example, 1000x600 screen,
     * width 125, x=800, y=200: x=-75 and y=200, so x becomes 875 and the window touches the right
     * edge.
     */
    private void adjustToEdge() {
        int scWidth = app.getResources().getDisplayMetrics().widthPixels;
        int scHeight = app.getResources().getDisplayMetrics().heightPixels;
        int x = 0;
        int y = 0;

        x = layoutParams.x < scWidth / 2 && layoutParams.x > 0 ? layoutParams.x - 0 : x;
        x = layoutParams.x > scWidth / 2 && scWidth - layoutParams.x - layoutParams.width > 0 ? layoutParams.x + layoutParams.width + 0 - scWidth : x;

        y = layoutParams.y < scHeight / 2 && layoutParams.y > 0 ? layoutParams.y - 0 : y;
        y = layoutParams.y > scHeight / 2 && scHeight - layoutParams.y - layoutParams.height > 0 ? layoutParams.y + layoutParams.height + 0 - scHeight : y;

        if (Math.abs(y) > 0 && Math.abs(x) > 0) {
            if (Math.abs(y) > Math.abs(x)) {
                layoutParams.x -= x;
            } else {
                layoutParams.y -= y;
            }
            windowManager.updateViewLayout(rootView, layoutParams);
        }
    }

    /**
     * The holder defers creating the instance until getInstance() is first called, and class
     * loading creates it exactly once.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final BaidianWin INSTANCE = new BaidianWin();
    }

    public void setSize(int size) {
        if (!initialized) {
            return;
        }
        // Out-of-range sizes fall back to 5, and each step is 25 px square, so 5 gives 125x125 and
        // 10 gives 250x250. The new size is not written to preferences here.
        size = size < 1 || size > 10 ? 5 : size;
        layoutParams.width = layoutParams.height = size * 25;
        windowManager.updateViewLayout(rootView, layoutParams);
    }

    public void updateAlpha() {
        if (!initialized) {
            return;
        }
        int alpha = PrefUtils.getInt("SDATA_BAIDIAN_POPUP_ALPHA", 6);
        // The stored alpha is in tenths. Values outside 3 to 10 fall back to 6, so the idle button
        // is at least 0.3 opaque and defaults to 0.6.
        alpha = alpha > 10 || alpha < 3 ? 6 : alpha;
        rootView.setAlpha(alpha * 0.1f);
    }

    public void updateImage() {
        if (!initialized) {
            return;
        }
        String image = PrefUtils.getString("SDATA_BAIDIAN_POPUP_IMAGE", "");
        // An empty path shows the built-in dot view. Otherwise the dot is hidden and Glide loads
        // the path into the image view, showing a fixed resource if loading fails.
        if (StringUtils.isEmpty(image)) {
            iv_pic.setVisibility(View.GONE);
            baidian.setVisibility(View.VISIBLE);
        } else {
            baidian.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            DrawableTypeRequest<String> request = com.bumptech.glide.Glide.with(app).load(image);
            request.error(2131558475);
            request.into(iv_pic);
        }
    }

    /**
     * Actions the button can trigger. The id is what preferences store, so changing an id changes
     * what existing saved settings mean.
     */
    public enum ClickAction implements NamedItem {
        OPEN_CONSOLE("打开控制中心", 100),
        TO_HOME("返回嘟嘟桌面", 0),
        TO_SYSTEM("返回系统桌面", 1),
        PLAN_ACTION1("触发计划任务小白点事件1", 2),
        PLAN_ACTION2("触发计划任务小白点事件2", 3),
        ACTION_BACK("模拟返回按钮(需要打开无障碍的嘟嘟桌面小白点模拟服务)", 4)
        ;

        private String label;
        private Integer id;

        ClickAction(String label, Integer id) {
            this.label = label;
            this.id = id;
        }

        /**
         * An unknown or missing id maps to TO_HOME, so a stored value that matches no constant
         * still yields a usable action.
         */
        private static ClickAction fromId(Integer id) {
            for (ClickAction ca : ClickAction.values()) {
                if (StringUtils.objectEquals(id, ca.id))
                    return ca;
            }
            return ClickAction.TO_HOME;
        }

        public static ClickAction loadClickAction() {
            // Defaults to OPEN_CONSOLE (id 100) when nothing is stored; the long-click variant
            // below defaults to TO_SYSTEM (id 1).
            return fromId(PrefUtils.getInt("SDATA_BAIDIAN_POPUP_CLICK", ClickAction.OPEN_CONSOLE.getId()));
        }

        public static ClickAction loadLongClickAction() {
            return fromId(PrefUtils.getInt("SDATA_BAIDIAN_POPUP_LONG_CLICK", ClickAction.TO_SYSTEM.getId()));
        }

        public Integer getId() {
            return id;
        }

        @Override
        public String getName() {
            return label;
        }

        public static void saveLongClickAction(ClickAction action) {
            PrefUtils.putInt("SDATA_BAIDIAN_POPUP_LONG_CLICK", action.getId());
        }

        public static void saveClickAction(ClickAction action) {
            PrefUtils.putInt("SDATA_BAIDIAN_POPUP_CLICK", action.getId());
        }

    }

    /**
     * Synchronized with hide() so that attaching and detaching cannot interleave. The first call
     * builds everything even when overlay permission is missing, and later calls reuse it.
     */
    public synchronized void show() {
        if (!initialized) {
            initialized = true;
            app = LauncherAppController.getInstance().getApplication();
            windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);

            layoutParams = new WindowManager.LayoutParams();
            // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases
            // use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // Both flag sets keep the window unfocusable, so key input stays with the app below.
            // Only the non-matching branch adds FLAG_ALT_FOCUSABLE_IM.
            if (HeadUnitDetector.matchesModel("[MuMu]")) {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            } else {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }
            layoutParams.format = PixelFormat.TRANSLUCENT;

            // With START|TOP gravity, x and y are offsets from the top-left corner, matching the
            // raw screen deltas the drag code adds to them.
            layoutParams.gravity = Gravity.START | Gravity.TOP;

            layoutParams.x = PrefUtils.getInt("SDATA_BAIDIAN_POPUP_X", 0);
            layoutParams.y = PrefUtils.getInt("SDATA_BAIDIAN_POPUP_Y", 0);


            int size = PrefUtils.getInt("SDATA_BAIDIAN_POPUP_ZOOM", 5);
            layoutParams.width = layoutParams.height = size * 25;

            rootView = View.inflate(app, 2131493241, null);
            ButterKnife.bind(this, rootView);

            // The touch listener consumes every event, so the view never detects clicks itself.
            // The listener calls performClick and performLongClick, which reach these two
            // handlers.
            rootView.setOnTouchListener(touchListener);
            rootView.setOnClickListener(v -> handleAction(ClickAction.loadClickAction()));
            rootView.setOnLongClickListener(v -> {
                handleAction(ClickAction.loadLongClickAction());
                return true;
            });

            updateAlpha();
            updateImage();
        }
        // Checked on every call. Without overlay permission the method returns before addView,
        // asking the current activity to request permission, or showing a toast when there is no
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(app)) {
            Activity top = ActivityTracker.getCurrentActivity();
            Logger.log(this, "无弹出悬浮框权限:" + top);
            if (top == null) {
                Notifier.getInstance().showToast("无法弹出悬浮框!请自行修改弹出框权限");
            } else {
                PermissionHelper.requestOverlayPermission(top);
            }
            return;
        }
        // attached keeps the same view from being added twice, which the window manager rejects.
        if (!attached) {
            windowManager.addView(rootView, layoutParams);
            attached = true;
        }
    }

    /**
     * Runs on the thread that delivered the click, and only OPEN_CONSOLE is posted to the UI
     * thread. ACTION_BACK posts the back event only when the accessibility service named by class
     * is enabled, and shows a toast otherwise.
     */
    private void handleAction(ClickAction action) {
        switch (action) {
            case OPEN_CONSOLE:
                ThreadManager.getInstance().runOnUiThread(() -> ConsoleWin.getInstance().show());
                break;
            case TO_HOME:
                ActivityUtils.goHome(app);
                break;
            case TO_SYSTEM:
                ActivityUtils.goSystemHome(app);
                break;
            case ACTION_BACK:
                if (AccessibilityUtils.isServiceEnabled(app, "com.torlarex.carlauncher.service.imitateKey.ImitateKeyAccessibilityService")) {
                    EventBus.getDefault().post(new ImitateKeyEvent(ImitateKeyEvent.Action.BACK));
                } else {
                    Notifier.getInstance().showToast("您可能没有打开无障碍的辅助返回键服务, 请打开后尝试!");
                }
                break;
            case PLAN_ACTION1:
                EventBus.getDefault().post(new IntOption(PlanAction2.BAIDIAN_ACTION1));
                break;
            case PLAN_ACTION2:
                EventBus.getDefault().post(new IntOption(PlanAction2.BAIDIAN_ACTION2));
                break;
            default:
                break;
        }
    }

    public synchronized void hide() {
        // Does nothing when not attached. The view and layout parameters are kept, so a later
        // show() re-adds the same window.
        if (attached) {
            windowManager.removeView(rootView);
            attached = false;
        }
    }

    /**
     * State for one press: where the last drag step started, whether the press dragged, whether a
     * click or long click has fired, and the pending alpha-restore task.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // X,Y坐标
        private int startX, startY;
        // 是否拖动过
        private boolean moved = false;
        // 是否长按过
        private boolean mHasPerformedLongPress = false;
        private long downTime;
        private ScheduledFuture hideTask;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches that arrive while the window is detached are not consumed.
            if (!attached) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press makes the button fully opaque and restarts a 3 s timer that restores the
                // stored alpha on the UI thread. The previous timer is cancelled first, so alpha
                // returns 3 s after the last press.
                v.setAlpha(1.0f);
                downTime = System.currentTimeMillis();
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                mHasPerformedLongPress = false;
                moved = false;

                if (hideTask != null) {
                    hideTask.cancel(true);
                    hideTask = null;
                }
                hideTask = ThreadManager.getInstance().schedule(() -> {
                    hideTask = null;
                    ThreadManager.getInstance().runOnUiThread(() -> updateAlpha());
                }, 3000);

                // This check is not cancelled on release. It is skipped when moved or
                // mHasPerformedLongPress is set, and a tap sets the latter after performClick.
                // It is also skipped once a later press has started.
                final long pressTime = downTime;
                ThreadManager.getInstance().postDelayed(() -> {
                    if (pressTime == downTime && !moved && !mHasPerformedLongPress) {
                        mHasPerformedLongPress = true;
                        v.performLongClick();
                    }
                }, 500L);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // After a long press, dragging is frozen for the rest of the press.
                if (mHasPerformedLongPress) {
                    return true;
                }
                int tempX = (int) (event.getRawX() - startX);
                int tempY = (int) (event.getRawY() - startY);
                // Only travel of more than 5 px on an axis moves the window; startX and startY are
                // then rebased, so each step adds only the movement since the last applied step.
                // Smaller jitter accumulates until it passes 5 px.
                if (Math.abs(tempX) > 5 || Math.abs(tempY) > 5) {
                    layoutParams.x = layoutParams.x + tempX;
                    layoutParams.y = layoutParams.y + tempY;
                    windowManager.updateViewLayout(rootView, layoutParams);
                    moved = true;
                    startX = (int) event.getRawX();
                    startY = (int) event.getRawY();
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release after a long press or a tap is consumed without saving the position or
                // snapping.
                if (mHasPerformedLongPress) {
                    return true;
                }
                PrefUtils.putInt("SDATA_BAIDIAN_POPUP_X", layoutParams.x);
                PrefUtils.putInt("SDATA_BAIDIAN_POPUP_Y", layoutParams.y);
                int temx = (int) (event.getRawX() - startX);
                int temy = (int) (event.getRawY() - startY);
                // A tap needs no drag, less than 500 ms since the press, and under 5 px of travel
                // on at least one axis.
                if (!moved && (Math.abs(temx) < 5 || Math.abs(temy) < 5) && (System.currentTimeMillis() - downTime) < 500L) {
                    v.performClick();
                    mHasPerformedLongPress = true;
                }
                // Snapping runs after every release that reaches this point, taps included.
                adjustToEdge();
                return true;
            }
            return false;
        }
    };
}
