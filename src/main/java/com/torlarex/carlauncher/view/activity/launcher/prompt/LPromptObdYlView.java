/*
 * Shows ConfigSecondary's oil consumption value as a percentage in one text field, or a fixed text
 * resource when the value is the no-reading marker or a ConfigFlag reports disabled.
 * onAttachedToWindow asks ObdManager for its last data with this view as the listener.
 * onItemsChanged routes ConfigSecondary and ConfigFlag items, in list order, to the same handlers
 * used for main-thread events. Whichever event writes last decides the text.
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
import com.torlarex.carlauncher.ex.device.obd.config.ConfigFlag;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LPromptObdYlView extends BaseItemView implements DataListener {
    @BindView(R.id.tv_value)
    TextView tv_value;

    public LPromptObdYlView(Context context) {
        super(context);
    }

    public LPromptObdYlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContent() {
        return 2131492961;
    }

    @Override
    public void onItemsChanged(List<Object> items) {
        for (Object o : items) {
            if (o instanceof ConfigSecondary) {
                onEvent((ConfigSecondary) o);
            }
            if (o instanceof ConfigFlag) {
                onEvent((ConfigFlag) o);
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
    public void onEvent(ConfigSecondary event) {
        // -1 means no reading
        if (event.getOilConsumption() != -1) {
            // Any other value is shown as-is with a percent sign, e.g. 12 shows "12%"; the else
            // branch uses the int overload of setText, which shows a text resource.
            tv_value.setText(event.getOilConsumption() + "%");
        } else {
            tv_value.setText(2131624087);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConfigFlag event) {
        // Enabled flags leave the text alone, and a later ConfigSecondary with a reading
        // overwrites this text.
        if (!event.isEnabled()) {
            tv_value.setText(2131624087);
        }
    }
}
