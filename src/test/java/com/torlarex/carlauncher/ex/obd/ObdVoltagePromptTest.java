package com.torlarex.carlauncher.ex.obd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.view.activity.launcher.LauncherActivity;
import com.torlarex.carlauncher.view.activity.launcher.prompt.LPromptObdDyView;
import com.torlarex.carlauncher.view.activity.set.SetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObdVoltagePromptTest {

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // The voltage switch on the prompt settings page adds the voltage to the home screen's top bar,
    // which shows what the active OBD protocol reports and clears when the link drops.
    @Test
    public void voltagePromptFollowsTheObdLink() throws Exception {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.sv_prompt).performClick();
        set.getCurrentPage().findViewById(R.id.sv_show_obd_dy_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LPromptObdDyView prompt = (LPromptObdDyView) find(home.getWindow().getDecorView(), LPromptObdDyView.class);
        assertNotNull(prompt);
        TextView value = prompt.findViewById(R.id.tv_value);
        BaseObdProtocol link = ObdManager.getInstance().getProtocol();
        for (int i = 0; i < 100 && link == null; i++) {
            Thread.sleep(20);
            link = ObdManager.getInstance().getProtocol();
        }

        link.setEnabled(true);
        link.sendCarInfo(60, 1726, 90, 50, 12.46, -1, -1, -40, -1, -1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12.5V", value.getText().toString());

        link.setEnabled(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.no_data), value.getText().toString());
    }
}
