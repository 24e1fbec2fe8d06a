package com.torlarex.carlauncher.ex.obd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.view.activity.launcher.prompt.LPromptObdDyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObdVoltagePromptTest {

    // The voltage prompt shows what the active OBD protocol reports and clears when the link drops.
    @Test
    public void voltagePromptFollowsTheObdLink() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LPromptObdDyView prompt = new LPromptObdDyView(activity, null);
        activity.setContentView(prompt);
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
        assertEquals(activity.getString(R.string.no_data), value.getText().toString());
    }
}
