package com.torlarex.carlauncher.view.activity.set.setComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.event.SkinMakeChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDevViewTest {

    private int events;

    @Subscribe
    public void onEvent(SkinMakeChangeEvent e) {
        events++;
    }

    // The developer page opens from sg_dev once the developer options are on; its skin-making
    // switch stores the setting and then tells the skins.
    @Test
    public void skinMakeSwitchSavesAndPostsItsEvent() {
        PrefUtils.init(org.robolectric.RuntimeEnvironment.getApplication());
        PrefUtils.setBoolean("SDATA_APP_OPEN_DEV", true);
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        a.findViewById(R.id.sg_dev).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getCurrentPage() instanceof SDevView);

        EventBus.getDefault().register(this);
        try {
            a.findViewById(R.id.sv_skin_make).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(PrefUtils.getBoolean("SDATA_SKIN_MAKE", false));
            assertEquals(1, events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
