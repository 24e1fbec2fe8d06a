package com.torlarex.carlauncher.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilsTest {

    @Test
    public void valuesSurviveAReloadAndUnsetStringsReadEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils.init(context);
        PrefUtils.put("SDATA_APP_SKIN_DAY", "com.example.skin");
        PrefUtils.put("SDATA_LAUNCHER_APP_NUM", 4);
        PrefUtils.putLong("LOGIN_USER_ID", 42L);
        PrefUtils.setFloat("SDATA_TY_WARN_NUM_MAX", 3.2f);
        PrefUtils.put("SDATA_APP_FRIST_OPEN", false);

        PrefUtils.init(context);
        assertEquals("com.example.skin", PrefUtils.get("SDATA_APP_SKIN_DAY"));
        assertEquals(4, PrefUtils.getInt("SDATA_LAUNCHER_APP_NUM", 0));
        assertEquals(42L, PrefUtils.get("LOGIN_USER_ID", -1L));
        assertEquals(3.2f, PrefUtils.getFloat("SDATA_TY_WARN_NUM_MAX", 3.5f), 0f);
        assertEquals(false, PrefUtils.get("SDATA_APP_FRIST_OPEN", true));
        // callers split and measure unset strings directly (HideAppManageDialog, AppMenu)
        assertEquals("", PrefUtils.getString("SDATA_HIDE_APPS"));
        PrefUtils.saveString("SDATA_APP_SKIN_DAY", null);
        assertTrue(StringUtils.isEmpty(PrefUtils.get("SDATA_APP_SKIN_DAY")));
    }
}
