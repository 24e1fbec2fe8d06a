/*
 * Shows a temperature from ReadingState in one text field, or a fixed text resource when the value
 * is missing or a SwitchState reports disabled. onAttachedToWindow asks ProtocolManager for its
 * last data with this view as the listener. onItemsChanged passes only ReadingState items to the
 * main-thread handler and ignores every other item type.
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

public class LPromptIncarWdView extends BaseItemView implements DataListener {
    @BindView(R.id.tv_wd)
    TextView tv_wd;

    public LPromptIncarWdView(Context context) {
        super(context);
    }

    public LPromptIncarWdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContent() {
        return 2131492958;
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
        if (state.getTemperature() != null) {
            // Truncate to one decimal place
            int t = (int) (state.getTemperature() * 10f);
            // The int cast drops digits toward zero instead of rounding: 23.47 gives t = 234 and
            // "23.4℃", -5.67 gives -56 and "-5.6℃", and a whole 23 shows "23.0℃".
            tv_wd.setText((t / 10f) + "℃");
        } else {
            // The int overload of setText shows a text resource, the same one used when a
            // SwitchState reports disabled.
            tv_wd.setText(2131624086);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchState state) {
        // Enabled states leave the last reading on screen; only disabled ones replace it.
        if (!state.getEnabled()) {
            tv_wd.setText(2131624086);
        }
    }
}
