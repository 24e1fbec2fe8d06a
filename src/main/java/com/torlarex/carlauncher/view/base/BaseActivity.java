/*
 * Base for activities that places a subclass layout inside a shared frame with a title, an action
 * text, an inline loading view and a loading dialog. onCreate fixes the order: theme,
 * AppCheck13.check, initWindow (where subclasses call setContentLayout), EventBus registration,
 * the frame, the subclass layout, ButterKnife binding, then initViews and loadData. After binding,
 * setContentLayout throws. The loading dialog is shared state: showWithDismiss creates it or
 * retitles it, dismiss detaches and closes it, and onDestroy clears it.
 */
package com.torlarex.carlauncher.view.base;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.Services;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.immersive.FullScreenHelper;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.appmenu.SignatureGuard;
import com.torlarex.carlauncher.repertory.web.qqmusic.AppCheck13;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements MessageView {

    /**
     * Stays 0 until setContentLayout runs, and onCreate inflates it, so subclasses must set it in
     * initWindow.
     */
    private int layoutRes = 0;
    private boolean contentReady = false;
    private FrameLayout contentContainer;


    private View loadingView;
    private TextView titleView;
    private TextView actionView;

    public void setTitle(String title) {
        if (title == null) {
            return;
        }
        titleView.setText(title);
    }

    /**
     * contentReady becomes true after binding in onCreate, so calls from initViews or later throw.
     */
    protected void setContentLayout(int layout) {
        if (contentReady) {
            throw new RuntimeException("内容页必须在init里面设置");
        }
        layoutRes = layout;
    }

    protected SweetAlertDialog loadingDialog;

    /**
     * Clears the field on the UI thread right away, so the next showWithDismiss builds a new
     * dialog, and closes the old dialog 100 ms later. When no dialog exists, nothing is closed.
     */
    @Override
    public void dismiss() {
        ThreadManager.getInstance().runOnUiThread(() -> {
            final SweetAlertDialog dialog = loadingDialog;
            loadingDialog = null;
            ThreadManager.getInstance().postDelayed(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }, 100L);
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.activity_fade_out);
    }

    protected void hideLoadingView() {
        // Works only after onCreate has looked up loadingView.
        this.loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGuard.recordActivity(this);
        // Start time for the duration logged at the end of onCreate.
        final long startTick = System.currentTimeMillis();
        // The theme must be set before any content view; the preference defaults to full screen.
        if (PrefUtils.getBoolean("SDATA_HOME_FULL", true)) {
            setTheme(2131689483);
            // Immersive mode is added on top of the theme only for this exact Build.MODEL string.
            if (StringUtils.objectEquals(Build.MODEL, "AOSP on Harman Platform")) {
                FullScreenHelper.enableImmersiveMode(this);
            }
        } else {
            setTheme(2131689478);
        }
        AppCheck13.check();
        initWindow();
        // Registers only when Services has subscriber info for the concrete class; onDestroy
        // unregisters after checking isRegistered.
        if (Services.getInstance().getSubscriberInfo(getClass()) != null) {
            EventBus.getDefault().register(BaseActivity.this);
        }
        if (ActivityGuard.isAllowed(this)) {
            super.setContentView(2131492893);
        } else {
            super.setContentView(2131492894);
        }
        findViewById(2131296299);
        loadingView = findViewById(2131297198);
        titleView = (TextView) findViewById(2131297304);
        contentContainer = (FrameLayout) findViewById(2131296292);
        actionView = (TextView) findViewById(2131296323);
        // Off by default. When on, the outer padding is 8% of the screen width (1280 px gives 102)
        // and the inner padding is 1 dp.
        if (PrefUtils.getBoolean("SDATA_NEIQIANPING", false)) {
            // 内嵌屏
            FrameLayout dialogOuter = (FrameLayout) findViewById(2131296426);
            FrameLayout dialogInner = (FrameLayout) findViewById(2131296427);
            double screenSize = DeviceUtils.getScreenWidth();
            int outPadding = (int) (screenSize * 0.08);
            dialogOuter.setPadding(outPadding, outPadding, outPadding, outPadding);
            int inPadding = DeviceUtils.dp2px(this, 1.0F);
            dialogInner.setPadding(inPadding, inPadding, inPadding, inPadding);
            // 设置背景色
            dialogInner.setBackgroundResource(ActivityGuard.isAllowed(this)
                    ? 2131231069 : 2131231068);
            dialogOuter.setBackgroundResource(ActivityGuard.isAllowed(this)
                    ? 2131099718 : 2131099708);
        }
        findViewById(2131296467).setOnClickListener(v -> finish());
        // The subclass layout fills contentContainer (-1 is MATCH_PARENT). It must be inflated
        // before ButterKnife.bind so the subclass fields resolve.
        View contentView = LayoutInflater.from(this).inflate(layoutRes, null);
        contentContainer.addView(contentView, -1, -1);
        ButterKnife.bind(this);
        // Set before initViews, so setContentLayout throws from that point on.
        contentReady = true;
        initViews();
        loadData();
        // The status bar is colored only when not in full screen, and only on Lollipop or newer,
        // where setStatusBarColor exists.
        if (!PrefUtils.getBoolean("SDATA_HOME_FULL", true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131099892));
            }
        }
        Logger.log(this, System.currentTimeMillis() - startTick);
    }

    public View getLoadingView() {
        return loadingView;
    }

    /** The frame that holds the subclass layout. */
    public View getContentView() {
        return contentContainer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        ActivityGuard.forgetActivity(this);
        SignatureGuard.checkSignature();
    }

    public void showActionView(String text, View.OnClickListener listener) {
        // Does nothing when the frame layout has no action view.
        if (actionView == null) {
            return;
        }
        actionView.setText(text);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(listener);
    }

    @Override
    public void showWithDismiss(String message, DialogInterface.OnDismissListener dismissListener) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            // An existing dialog is only retitled, and a listener passed at that time is ignored.
            // A new dialog with a listener can be closed by an outside touch; without one it
            // cannot.
            if (loadingDialog == null) {
                loadingDialog = new SweetAlertDialog(this, 5);
                loadingDialog.setTitleText(message);
                if (dismissListener != null) {
                    loadingDialog.setOnDismissListener(dismissListener);
                    loadingDialog.setCanceledOnTouchOutside(true);
                } else {
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                loadingDialog.show();
            } else {
                loadingDialog.setTitleText(message);
            }
        });
    }

    @Override
    public void showLoading(String message) {
        MessageHelper.showMessage(this, message);
    }

    /**
     * Runs before the frame is set, which is where subclasses call setContentLayout; initViews and
     * loadData run after binding.
     */
    public void initWindow() {

    }

    public void initViews() {
    }

    public void loadData() {
    }
}
