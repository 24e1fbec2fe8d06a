/*
 * Base for centred dialogs whose window size is set once in onCreate from screen fractions, with
 * subclasses supplying the content view and a pre-show hook. Attaching to a window raises a block
 * count in PipManager and posts DialogCountEvent(1), and detaching posts the matching -1, so the
 * two stay balanced for each show.
 */
package com.torlarex.carlauncher.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.bridge.event.DialogCountEvent;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.ex.base.pip.PipManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialog extends Dialog {
    /**
     * Fraction of the screen width; values outside (0, 0.9] are reset to 0.6 in onCreate.
     */
    protected float mWidthScale = 0.6f;

    /**
     * Fraction of the height; 0 leaves the window's own height untouched.
     */
    protected float mHeightScale = 0;

    protected boolean widthUseHeightPixels = false;

    protected Activity activity;

    /**
     * Static, so one value is shared by every dialog; 0 means the display height is used as the
     * base.
     */
    public static int dialogMaxHeight = 0;

    public BaseDialog(Activity context) {
        this(context, R.style.cardialog);
    }

    public BaseDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public Activity getMyActivity() {
        return activity;
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    public void heightScale(float value) {
        mHeightScale = value;
    }

    public void widthScale(float value) {
        mWidthScale = value;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on each attach, so per-show UI state is refreshed before the dialog appears.
        setUiBeforShow();

        PipManager.addBlock(1);
        EventBus.getDefault().post(new DialogCountEvent(1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scales are read only here, so heightScale, widthScale and setWidthUseHeightPixels
        // must be called before the dialog is first created.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = this.getWindow();
        setContentView(onCreateView());
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (mHeightScale < 0) {
                mHeightScale = 0;
            }

            if (mHeightScale > 0.9) {
                mHeightScale = 0.9f;
            }

            if (mWidthScale <= 0 || mWidthScale > 0.9) {
                mWidthScale = 0.6f;
            }

            // Example on a 1920x1080 display with scale 0.6: width is 1152, or 648 when the height
            // is used as the base.
            if (!widthUseHeightPixels)
                lp.width = (int) (dm.widthPixels * mWidthScale);
            else
                lp.width = (int) (dm.heightPixels * mWidthScale);

            if (mHeightScale != 0) {
                lp.height = (int) (((dialogMaxHeight == 0) ? dm.heightPixels : dialogMaxHeight) * mHeightScale);
            }

            // Only a positive height is shrunk on compact devices, e.g. 0.5 of 1080 gives 540 and
            // then 432; a non-positive height is left as it is.
            if (lp.height > 0 && DeviceUtils.isCompact()) {
                lp.height *= 0.8;
            }

            lp.gravity = Gravity.CENTER;// 设置显示位置

            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PipManager.addBlock(-1);
        EventBus.getDefault().post(new DialogCountEvent(-1));
    }

    public void setWidthUseHeightPixels(boolean widthUseHeightPixels) {
        this.widthUseHeightPixels = widthUseHeightPixels;
    }
}
