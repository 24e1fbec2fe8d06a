package com.torlarex.carlauncher.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;

import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.b.e.keys.MediaKeys;
import com.torlarex.carlauncher.ex.fangkong.ControllerType;
import com.torlarex.carlauncher.ex.fangkong.ProtocolManager;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.view.activity.launcher.layout.PageIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// A steering-wheel key that reaches the launcher as an Android key, through the key accessibility service.
@RunWith(RobolectricTestRunner.class)
public class KeyAccessibilityServiceTest {
    private final BlockingQueue<PageIndex> pages = new LinkedBlockingQueue<>();

    @Subscribe
    public void onEvent(PageIndex page) {
        pages.add(page);
    }

    @Test
    public void keyDownIsTakenAndRunsItsLearnedAction() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        DbManage.self().init(app);
        ControllerType.saveTypeId(6);
        // learned: media-next opens the first home page
        DbManage.self().insert(new UserFangkongAction().setFangkongType(6).setKeyCode(KeyEvent.KEYCODE_MEDIA_NEXT).setAction(106));
        ProtocolManager.getInstance().setEnabled(true).init(app);
        DeviceTestSupport.waitUntil(() -> ProtocolManager.getInstance().getController() instanceof MediaKeys);
        DeviceTestSupport.settle(200);
        EventBus.getDefault().register(this);
        try {
            KeyAccessibilityService service = Robolectric.setupService(KeyAccessibilityService.class);
            assertTrue(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
            assertEquals(0, pages.poll(2, TimeUnit.SECONDS).getIndex());
            assertFalse(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT)));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
