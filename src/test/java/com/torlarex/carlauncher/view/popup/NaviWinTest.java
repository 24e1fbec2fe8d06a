package com.torlarex.carlauncher.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.torlarex.carlauncher.CarLauncherApplication;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.nav.IconResources;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class NaviWinTest {

    private static CarLauncherApplication launcherApp() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        if (app instanceof CarLauncherApplication) {
            return (CarLauncherApplication) app;
        }
        CarLauncherApplication launcher = new CarLauncherApplication();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(launcher, app.getBaseContext());
        return launcher;
    }

    /**
     * Navigation starting (NavManager's SwitchEvent) brings the window up only with the overlay
     * permission; the guidance NavManager posts then shows as the turn icon.
     */
    @Test
    public void navigationWindowShowsCurrentTurn() throws Exception {
        CarLauncherApplication app = launcherApp();
        PrefUtils.putBoolean("SDATA_USE_NAVI_POP", true);
        NaviWin win = NaviWin.getInstance();
        if (win.getApp() == null) {
            win.init(app);
        }

        ShadowSettings.setCanDrawOverlays(false);
        EventBus.getDefault().post(new SwitchEvent(true));
        assertFalse(win.isShowing());

        ShadowSettings.setCanDrawOverlays(true);
        EventBus.getDefault().post(new SwitchEvent(true));
        assertTrue(win.isShowing());
        // Robolectric's legacy animation runner cannot start the fade-in on a window's root view.
        win.getRootView().clearAnimation();

        EventBus.getDefault().post(new NavInfoEvent(new NavInfo().setRemainDistance(2)));
        DeviceTestSupport.waitUntil(() -> win.iv_info.getDrawable() != null);
        assertEquals(IconResources.iconIdsMain[2], shadowOf(win.iv_info.getDrawable()).getCreatedFromResId());

        EventBus.getDefault().post(new SwitchEvent(false));
        assertFalse(win.isShowing());
    }
}
