package com.torlarex.carlauncher.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.door.DoorState;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuWinTest {

    /**
     * The car's door report (CarInfoManager's DoorState) puts the door window over other apps
     * through the WindowManager; once every door is shut it leaves a second later.
     */
    @Test
    public void openDoorShowsWindowUntilAllAreShut() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        ShadowSettings.setCanDrawOverlays(true);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        FloatMenuWin.getInstance().init();

        EventBus.getDefault().post(new DoorState(true, true, false, false, false));
        List<View> views = windows.getViews();
        View root = views.get(views.size() - 1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.close).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.normal).getVisibility());

        EventBus.getDefault().post(new DoorState(false, false, false, false, false));
        assertTrue(windows.getViews().contains(root));
        DeviceTestSupport.waitUntil(() -> !windows.getViews().contains(root));
        assertFalse(windows.getViews().contains(root));
    }
}
