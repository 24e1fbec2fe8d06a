package com.torlarex.carlauncher.ex.skin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;

import java.util.Calendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

// Fixed-time day/night (mode 6) in the started app: the clock tick puts on the night theme outside
// the day window and the day theme inside it.
@RunWith(RobolectricTestRunner.class)
public class SkinManagerTest {
    private final BlockingQueue<Boolean> changes = new LinkedBlockingQueue<>();

    @Subscribe
    public void onEvent(SkinChangeEvent event) {
        changes.add(event.isEnabled());
    }

    /** Lets the theme switch to the one given end on the main thread; gives the theme then current. */
    private static String switched(String theme) throws Exception {
        Object skins = com.torlarex.libs.duduSkin.SkinManager.getInstance();
        for (int i = 0; i < 50 && (ReflectionHelpers.<Boolean>getField(skins, "switching")
                || !theme.equals(ReflectionHelpers.getField(skins, "currentSkin"))); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ReflectionHelpers.getField(skins, "currentSkin");
    }

    private String tick(boolean night) throws Exception {
        EventBus.getDefault().post(new ConnectEvent());
        Boolean got;
        do {
            got = changes.poll(2, TimeUnit.SECONDS);
        } while (got != null && got != night);
        assertEquals(night, got);
        assertEquals(night, SkinManager.getInstance().isSkinApplied());
        return switched(night ? "com.example.night" : "com.example.day");
    }

    @Test
    public void fixedTimeWindowSwitchesTheTheme() throws Exception {
        RuntimeEnvironment.getApplication();
        switched(SkinManager.getInstance().getDefaultSkin().getMark());
        EventBus.getDefault().register(this);
        PrefUtils.putString("SDATA_APP_SKIN_DAY", "com.example.day");
        PrefUtils.putString("SDATA_APP_SKIN_NIGHT", "com.example.night");
        SkinMode.saveMode(6);
        Calendar c = Calendar.getInstance();
        int now = (c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)) * 60000;

        // day window starting after now
        PrefUtils.putInt("SDATA_FIXED_TIME_START", now + 60000);
        PrefUtils.putInt("SDATA_FIXED_TIME_END", now + 120000);
        assertEquals("com.example.night", tick(true));
        // day window around now
        PrefUtils.putInt("SDATA_FIXED_TIME_START", now - 60000);
        PrefUtils.putInt("SDATA_FIXED_TIME_END", now + 60000);
        assertEquals("com.example.day", tick(false));
        EventBus.getDefault().unregister(this);
    }
}
