package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.view.base.BaseDialog;
import com.xlsyn.light.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists OBD trouble codes, one a line. With an auto-dismiss time above 0 it closes itself once
 * that many milliseconds have passed since it was shown, checked on each one-second tick.
 */
public class ErrorCodeDialog extends BaseDialog {
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    private String[] errorCodes = new String[0];
    private int autoDismissTime = 0;
    private long shownAt;

    public ErrorCodeDialog(Activity activity) {
        super(activity);
        widthScale(0.6f);
        heightScale(0.6f);
    }

    public ErrorCodeDialog setErrorCodes(String[] errorCodes) {
        this.errorCodes = errorCodes;
        return this;
    }

    public ErrorCodeDialog setAutoDismissTime(int millis) {
        this.autoDismissTime = millis;
        return this;
    }

    @Override
    public View onCreateView() {
        FrameLayout contentView = new FrameLayout(activity);
        TextView text = new TextView(activity);
        text.setId(R.id.tv_msg);
        contentView.addView(text);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void setUiBeforShow() {
        tv_msg.setText(TextUtils.join("\n", errorCodes));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        shownAt = System.currentTimeMillis();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountdownTickEvent event) {
        if (autoDismissTime > 0 && isShowing() && System.currentTimeMillis() - shownAt >= autoDismissTime) {
            dismiss();
        }
    }
}
