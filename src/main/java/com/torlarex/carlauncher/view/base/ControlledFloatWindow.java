/*
 * Overlay window base that builds its layout params and view on the first show, subscribes to
 * EventBus, and adds or removes the view through the WindowManager. show checks the overlay
 * permission, then canShow, then adds the view and plays a 300 ms fade-in; dismiss removes it.
 * When isPaged is true, showing enables layer one of FangkongActionMap and resets the page to 0,
 * dismissing disables it, and KeyCommand events move, pick or close pages through onPageChanged
 * and onPageSelected. show and dismiss are synchronized on the instance and share the showing
 * flag.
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
import android.view.animation.AlphaAnimation;

import butterknife.ButterKnife;

import com.torlarex.carlauncher.CarLauncherApplication;
import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.HeadUnitDetector;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.action.FangkongActionMap;
import com.torlarex.carlauncher.ex.keycommand.KeyCommand;
import com.torlarex.carlauncher.ex.message.Notifier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Like FloatWindow, but always on EventBus and initialised lazily by show. It fades in, and when
 * paged it holds key layer one and steps pages on KeyCommand.
 */
public abstract class ControlledFloatWindow implements View.OnClickListener {
    /**
     * Set by init; null means not yet initialised, which show uses to decide on lazy init.
     */
    private CarLauncherApplication app;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View rootView;

    private boolean showing = false;
    /**
     * Zero-based page index, reset to 0 on each fresh show.
     */
    private int currentPage = 0;

    /**
     * Must run only once per instance: each call inflates a fresh view and registers this object
     * with EventBus.
     */
    public void init(CarLauncherApplication app) {
        this.app = app;
        windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        layoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // For the model matched here the alternate-IME flag is left out; both branches set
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

        // Because FLAG_NOT_FOCUSABLE is already present, the effective change is
        // FLAG_NOT_TOUCHABLE, so touches pass through to what lies beneath.
        if (!isFocusable()) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }

        layoutParams.format = PixelFormat.TRANSLUCENT;
        int[] size = getSize();
        // A 0 in getSize means the full display size, e.g. {400, 0} on a 1280x720 display gives
        // 400x720.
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
        // Registration is unconditional, so the class needs at least one @Subscribe method, which
        // onEvent here provides.
        EventBus.getDefault().register(this);
        rootView.setOnClickListener(this);

        Logger.log(this, "init!!!!!");
    }


    public int getPageCount() {
        return 0;
    }

    public abstract int getLayoutRes();

    public int getGravity() {
        return Gravity.START | Gravity.TOP;
    }

    public boolean isFocusable() {
        return true;
    }

    public boolean isPaged() {
        return false;
    }

    public CarLauncherApplication getApp() {
        return app;
    }

    public int[] getPosition() {
        return new int[]{0, 0};
    }

    public int[] getSize() {
        return new int[]{0, 0};
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Repeated calls do nothing once the view has been removed.
     */
    public synchronized void dismiss() {
        if (showing) {
            windowManager.removeView(rootView);
            showing = false;
            if (isPaged()) {
                FangkongActionMap.getInstance().setLayerOneEnabled(false);
            }
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Returns false when overlay permission is missing or canShow refuses; otherwise true,
     * including when the window is already showing.
     */
    public synchronized boolean show() {
        if(app==null){
            init(LauncherAppController.getInstance().getApplication());
        }
        // Without permission on API 23+, the current activity is asked to grant it, or a toast is
        // shown when there is no activity.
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
            if (isPaged()) {
                FangkongActionMap.getInstance().setLayerOneEnabled(true);
                currentPage = 0;
                onPageChanged(currentPage);
            }
        }
        // Also runs when the window was already showing, so each show call replays the fade-in.
        if(showing) {
            AlphaAnimation alphaAni = new AlphaAnimation(0,1);
            alphaAni.setDuration(300);
            this.rootView.startAnimation(alphaAni);
        }
        return true;
    }

    public boolean canShow(){
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only a click on the root view itself dismisses; child views that handle their own clicks
        // don't reach here.
        if (StringUtils.objectEquals(view, rootView)) {
            this.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyCommand event) {
        // Handled on the main thread, only while showing and only when no earlier handler has
        // marked the event enabled.
        if (showing && !event.isEnabled()) {
            Logger.log(this, "event.getAction():" + event.getCode());
            switch (event.getCode()) {
                // select the current page and close
                case 0:
                    onPageSelected(currentPage);
                    dismiss();
                    break;
                // close
                case 3:
                    dismiss();
                    break;
                // next page, wrapping to the first
                case 1:
                    // With 3 pages, next from page 2 gives 3, which wraps to 0; previous from 0
                    // gives -1, which wraps to 2.
                    currentPage++;
                    if (currentPage >= getPageCount()) {
                        currentPage = 0;
                    }
                    onPageChanged(currentPage);
                    break;
                // previous page, wrapping to the last
                case 2:
                    currentPage--;
                    if (currentPage < 0) {
                        currentPage = getPageCount() - 1;
                    }
                    onPageChanged(currentPage);
                    break;
            }
            // Marks the event consumed for every action while showing, including unlisted ones, so
            // later subscribers that check isEnabled ignore it.
            event.setEnabled(true);
        }
    }

    public void onPageSelected(int page) {

    }

    public void onPageChanged(int page) {

    }
}
