/*
 * Shows a percentage reading from ReadingState in one text field, or a fixed text resource when
 * the value is missing or a SwitchState reports disabled. onAttachedToWindow asks ProtocolManager
 * for its last data with this view as the listener. onItemsChanged passes ReadingState items to
 * the same handler used for main-thread events and ignores every other item type.
 */
package com.torlarex.carlauncher.view.activity.launcher.prompt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.base.incar.ProtocolManager;
import com.torlarex.carlauncher.ex.base.incar.event.ReadingState;
import com.torlarex.carlauncher.ex.base.incar.event.SwitchState;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LPromptIncarSdView extends BaseItemView implements DataListener {
    @BindView(R.id.tv_sd)
    TextView tv_sd;

    public LPromptIncarSdView(Context context) {
        super(context);
    }

    public LPromptIncarSdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContent() {
        return 2131492957;
    }

    @Override
    public void onItemsChanged(List<Object> items) {
        for (Object o : items) {
            if (o instanceof ReadingState) {
                onEvent((ReadingState) o);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ProtocolManager.getInstance().queryLast(this);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadingState state) {
        // A non-null status gets a percent sign, e.g. 55 shows "55%"; null uses the int overload
        // of setText, which shows a text resource instead of a number.
        if (state.getStatus() != null) {
            tv_sd.setText(state.getStatus() + "%");
        } else {
            tv_sd.setText(2131624084);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchState state) {
        // An enabled SwitchState leaves the last reading in place; only a disabled one replaces
        // it.
        if (!state.getEnabled()) {
            tv_sd.setText(2131624084);
        }
    }
}
