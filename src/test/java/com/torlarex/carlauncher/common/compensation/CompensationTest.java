package com.torlarex.carlauncher.common.compensation;

import static org.junit.Assert.assertEquals;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.launcher.LauncherPluginItemSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompensationTest {

    @Before
    public void setUp() {
        PrefUtils.init(RuntimeEnvironment.getApplication());
    }

    /** What the plugin dialog saves is what the launcher's plugin bar shows: hidden ones left out, in saved order. */
    @Test
    public void savedPluginOrderAndVisibilityDriveTheVisibleList() {
        List<LauncherPluginItemSetting> all = LauncherPlugin.loadAll();
        assertEquals(7, all.size());
        all.get(0).checked = false;            // HUD hidden
        all.get(6).order = 0;                  // LED first
        LauncherPlugin.saveAll(all);

        List<LauncherPluginItemSetting> visible = LauncherPlugin.loadVisible();
        assertEquals(6, visible.size());
        assertEquals(7, visible.get(0).plugin.getId());
        assertEquals(2, visible.get(1).plugin.getId());

        LauncherPlugin.resetDefaults();
        assertEquals(1, LauncherPlugin.loadVisible().get(0).plugin.getId());
    }

    /** The HUD reads the level the settings screen applied; a stored value out of range reads as none. */
    @Test
    public void compensationLevelIsStoredForTheHudAndFallsBackToNone() {
        CompensationLevel.apply(CompensationLevel.fromValue(4));
        CompensationLevel.apply(null);
        assertEquals(4, CompensationLevel.loadSavedLevel());
        PrefUtils.putInt("SDATA_HUD_YJ_BLE1_SPEED", 9);
        assertEquals(0, CompensationLevel.loadCurrent().getLevel());
        PrefUtils.putInt("SDATA_SPEED_JIZHENG", 11);
        assertEquals(0, SpeedCompensation.load().getValue());
    }
}
