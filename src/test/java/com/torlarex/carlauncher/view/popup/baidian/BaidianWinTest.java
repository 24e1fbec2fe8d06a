package com.torlarex.carlauncher.view.popup.baidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.service.accessibility.GlobalActionEvent;
import com.torlarex.carlauncher.view.popup.ConsoleWin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BaidianWinTest.RunningServices.class)
public class BaidianWinTest {

    /** The services a device lists, as the ArrayList that AppUtils expects from the system. */
    @Implements(ActivityManager.class)
    public static class RunningServices extends ShadowActivityManager {
        static final List<ActivityManager.RunningServiceInfo> RUNNING = new ArrayList<>();

        @Implementation
        @Override
        protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
            return new ArrayList<>(RUNNING);
        }
    }

    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(GlobalActionEvent e) {
        posted.add(e);
    }

    @Subscribe
    public void onEvent(IntOption e) {
        posted.add(e);
    }

    /**
     * init2 shows the dot; a tap set to "back" posts the global back action only while the
     * accessibility service runs (else a hint), and a long press set to plan event 1 posts trigger
     * 200 for PlanScheduler; the default tap (100) opens the control centre on the main thread.
     */
    @Test
    public void dotShowsAndPostsItsActions() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        PrefUtils.put("SDATA_BAIDIAN_POPUP_CLICK", 4);
        PrefUtils.put("SDATA_BAIDIAN_POPUP_LONG_CLICK", 2);
        ShadowSettings.setCanDrawOverlays(true);
        EventBus.getDefault().register(this);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));

        BaidianWin.getInstance().show();
        List<View> views = windows.getViews();
        View dot = views.get(views.size() - 1);
        assertNotNull(dot.findViewById(R.id.baidian));

        dot.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posted.isEmpty());
        assertEquals("您可能没有打开无障碍的辅助返回键服务, 请打开后尝试!", ShadowToast.getTextOfLatestToast());

        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.service = new ComponentName(app, "com.torlarex.carlauncher.service.accessibility.DuduAccessibilityService");
        RunningServices.RUNNING.add(service);
        dot.performClick();
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, ((GlobalActionEvent) posted.get(0)).getAction());

        dot.performLongClick();
        assertEquals(200, ((IntOption) posted.get(1)).getCode());

        PrefUtils.put("SDATA_BAIDIAN_POPUP_CLICK", 100);
        dot.performClick();
        assertTrue(ConsoleWin.getInstance().isShowing());
        assertTrue(windows.getViews().contains(ConsoleWin.getInstance().getRootView()));
        ConsoleWin.getInstance().dismiss();

        BaidianWin.getInstance().hide();
        assertFalse(windows.getViews().contains(dot));
        EventBus.getDefault().unregister(this);
    }
}
