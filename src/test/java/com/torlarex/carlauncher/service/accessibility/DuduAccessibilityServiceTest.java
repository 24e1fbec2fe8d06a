package com.torlarex.carlauncher.service.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.accesssibility.VisualFeedbackView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

// DuduAccessibilityService: global actions asked for over the bus, and the edge-swipe windows.
@RunWith(RobolectricTestRunner.class)
public class DuduAccessibilityServiceTest {

    private static void touch(View bar, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        e.setLocation(x, y);
        bar.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void globalActionEventIsPerformed() throws Exception {
        DeviceTestSupport.setUpApp();
        PrefUtils.putBoolean("SDATA_OPEN_EDGE_GESTURE", false);
        DuduAccessibilityService service = Robolectric.setupService(DuduAccessibilityService.class);
        ShadowAccessibilityService shadow = shadowOf(service);
        EventBus.getDefault().post(new GlobalActionEvent(1));
        DeviceTestSupport.waitUntil(() -> !shadow.getGlobalActionsPerformed().isEmpty());
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, (int) shadow.getGlobalActionsPerformed().get(0));
        service.onDestroy();
    }

    @Test
    public void pullingFromTheLeftEdgeGoesBack() throws Exception {
        DeviceTestSupport.setUpApp();
        PrefUtils.putBoolean("SDATA_OPEN_EDGE_GESTURE", true);
        ServiceController<DuduAccessibilityService> controller = Robolectric.buildService(DuduAccessibilityService.class).create();
        DuduAccessibilityService service = controller.get();
        java.lang.reflect.Method connected = AccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = new ArrayList<>(((ShadowWindowManagerImpl) shadowOf((WindowManager) service.getSystemService(Context.WINDOW_SERVICE))).getViews());
        assertTrue(windows.get(0) instanceof VisualFeedbackView);
        // windows: feedback, then the bottom, left and right bars; left short is "back" by default
        View left = windows.get(2);
        touch(left, MotionEvent.ACTION_DOWN, 0, 300);
        touch(left, MotionEvent.ACTION_MOVE, 120, 300);
        touch(left, MotionEvent.ACTION_UP, 120, 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, (int) shadowOf(service).getGlobalActionsPerformed().get(0));
        controller.destroy();
    }
}
