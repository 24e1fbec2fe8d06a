package com.torlarex.carlauncher.view.activity.set.setComponent.item;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.setComponent.SetPageTestSupport;
import com.torlarex.carlauncher.view.popup.NaviWin;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SItemNavViewTest {

    // During navigation the popup switch brings the navigation window up and takes it down.
    @Test
    public void popupSwitchShowsAndHidesTheNavigationWindow() throws Exception {
        SetActivity activity = SetPageTestSupport.startSettings();
        ShadowSettings.setCanDrawOverlays(true);
        PrefUtils.putBoolean("SDATA_USE_NAVI_POP", false);
        EventBus.getDefault().post(new SwitchEvent(true));
        NaviWin win = NaviWin.getInstance();
        assertFalse(win.isShowing());

        SItemNavView page = new SItemNavView(activity);
        activity.openPage(page);
        page.findViewById(R.id.sv_use_navc_popup).performClick();
        assertTrue(win.isShowing());
        win.getRootView().clearAnimation();

        page.findViewById(R.id.sv_use_navc_popup).performClick();
        assertFalse(win.isShowing());
        EventBus.getDefault().post(new SwitchEvent(false));
    }
}
