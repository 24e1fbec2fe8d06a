/*
 * Shows a voltage in one text field, taken from ConfigSecondary events and from DecimalValueEvent.
 * The voltageShown flag lets ConfigSecondary take priority, and a disabled ConfigFlag clears that
 * flag. onAttachedToWindow asks ObdManager for its last data with this view as the listener, and
 * onItemsChanged sends list items through the same handlers used for main-thread events.
 */
package com.torlarex.carlauncher.view.activity.launcher.prompt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.fyt.control.event.DecimalValueEvent;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigFlag;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LPromptCarDyView extends BaseItemView implements DataListener {
    @BindView(R.id.tv_value)
    TextView tv_value;

    // Set once the OBD source has delivered a voltage, so the other source no longer overrides it
    private boolean voltageShown = false;

    public LPromptCarDyView(Context context) {
        super(context);
    }

    public LPromptCarDyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContent() {
        return 2131492959;
    }

    @Override
    public void onItemsChanged(List<Object> items) {
        // Each item is checked against both types in list order, so a ConfigFlag that follows a
        // ConfigSecondary in the same list clears the flag just set.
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
        // A zero voltage is skipped, leaving both text and flag unchanged; otherwise 12.46 shows
        // as "12.5V", or "12,5V" in locales that use a decimal comma.
        if (event.getVoltage() != 0) {
            voltageShown = true;
            tv_value.setText(String.format(Locale.getDefault(), "%.1fV", event.getVoltage()));
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DecimalValueEvent event) {
        // Dropped while voltageShown is true, so it cannot overwrite a ConfigSecondary voltage;
        // same one-decimal format.
        if (!voltageShown) {
            tv_value.setText(String.format(Locale.getDefault(), "%.1fV", event.getValue()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConfigFlag event) {
        // Only the flag is reset; the shown text stays until the next event writes it.
        if (!event.isEnabled()) {
            voltageShown = false;
        }
    }
}
