package com.torlarex.carlauncher.view.dialog;

import static com.torlarex.carlauncher.ex.DeviceTestSupport.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.view.activity.launcher.LauncherItemConfig;
import com.torlarex.carlauncher.view.activity.launcher.layout.ReloadSignal;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeItemSetDialogTest {
    private final List<Object> reloads = new ArrayList<>();

    @Subscribe
    public void onEvent(ReloadSignal e) {
        reloads.add(e);
    }

    private static int centerY(View list, View v) {
        int[] a = new int[2];
        int[] b = new int[2];
        v.getLocationInWindow(a);
        list.getLocationInWindow(b);
        return a[1] - b[1] + v.getHeight() / 2;
    }

    private static void touch(View v, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Dragging the first home item by its handle to the third row, then saving and confirming,
     * stores the new order and asks the home screen to reload.
     */
    @Test
    public void draggedOrderIsSavedAndHomeReloads() throws Exception {
        DeviceTestSupport.setUpApp();
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeItemSetDialog dialog = new HomeItemSetDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        View list = dialog.lv_list;
        LauncherItemConfig first = (LauncherItemConfig) dialog.lv_list.getAdapter().getItem(0);
        View handle = dialog.lv_list.getChildAt(0).findViewById(R.id.iv_drag);
        int[] h = new int[2];
        int[] l = new int[2];
        handle.getLocationInWindow(h);
        list.getLocationInWindow(l);
        int x = h[0] - l[0] + handle.getWidth() / 2;

        touch(list, MotionEvent.ACTION_DOWN, x, centerY(list, dialog.lv_list.getChildAt(0)));
        touch(list, MotionEvent.ACTION_MOVE, x, centerY(list, dialog.lv_list.getChildAt(1)));
        touch(list, MotionEvent.ACTION_MOVE, x, centerY(list, dialog.lv_list.getChildAt(2)));
        touch(list, MotionEvent.ACTION_UP, x, centerY(list, dialog.lv_list.getChildAt(2)));
        assertSame(first, dialog.lv_list.getAdapter().getItem(2));

        dialog.findViewById(R.id.tv_save).performClick();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, PrefUtils.getInt("SDATA_LAUNCHER_ITEM_SORT_" + first.item.getId(), -1));
        assertEquals(1, reloads.size());
        EventBus.getDefault().unregister(this);
    }
}
