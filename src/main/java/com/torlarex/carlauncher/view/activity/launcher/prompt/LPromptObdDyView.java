/*
 * Shows one OBD reading, the voltage, in a single text field. Readings arrive two ways: as
 * EventBus events handled on the main thread, and as a list passed to onItemsChanged after the
 * view asks ObdManager for the last values when it attaches, passing itself as the DataListener.
 * Both paths end in the same two onEvent handlers, so the text shows the latest data event unless
 * a later disconnect replaced it.
 */
package com.torlarex.carlauncher.view.activity.launcher.prompt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.plugin.obd.event.ObdConnectEvent;
import com.torlarex.carlauncher.ex.plugin.obd.event.ObdDataEvent;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LPromptObdDyView extends BaseItemView implements DataListener {
    @BindView(R.id.tv_value)
    TextView tv_value;

    @Override
    protected int getContent() {
        return R.layout.activity_launcher_view_prompt_obd_dy_medium;
    }

    public LPromptObdDyView(Context context) {
        super(context);
    }

    public LPromptObdDyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each element is sent to a handler by its runtime type, in list order. The two checks are
     * independent and other types are skipped, so a disconnect listed after a data event leaves
     * the no-data text.
     */
    @Override
    public void onItemsChanged(List<Object> typeList) {
        for (Object o : typeList) {
            if (o instanceof ObdDataEvent) {
                onEvent((ObdDataEvent) o);
            }
            if (o instanceof ObdConnectEvent) {
                onEvent((ObdConnectEvent) o);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ObdManager.getInstance().requestLast(this);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ObdDataEvent action) {
        if (action.getVoltage() != null) {
            // Example: a voltage of 12.63 becomes "12.6V". The default locale picks the decimal
            // mark, so some locales show "12,6V".
            tv_value.setText(String.format(Locale.getDefault(), "%.1fV", action.getVoltage()));
        } else {
            tv_value.setText(R.string.no_data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ObdConnectEvent action) {
        // A connect event leaves the current text as it is; only the next data event replaces it.
        if (!action.isConnected()) {
            tv_value.setText(R.string.no_data);
        }
    }
}
