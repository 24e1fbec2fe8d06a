package com.torlarex.carlauncher.ex.fangkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.keyreceiver.KeyClickReceiver;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.view.activity.launcher.layout.PageIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// Steering-wheel keys: ProtocolManager as init2 starts it, with the key-click receiver (type 5).
@RunWith(RobolectricTestRunner.class)
public class ProtocolManagerTest {
    private final BlockingQueue<PageIndex> pages = new LinkedBlockingQueue<>();
    private Application app;

    @Subscribe
    public void onEvent(PageIndex page) {
        pages.add(page);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PrefUtils.init(app);
        ThreadManager.getInstance().init();
        DbManage.self().init(app);
        EventBus.getDefault().register(this);
        ControllerType.saveTypeId(5);
        // a learned key: click key 9 opens the first home page
        DbManage.self().insert(new UserFangkongAction().setFangkongType(5).setKeyCode(9).setAction(106));
        ProtocolManager.getInstance().setEnabled(true).init(app);
        for (int i = 0; i < 100 && !(ProtocolManager.getInstance().getController() instanceof KeyClickReceiver); i++) {
            Thread.sleep(20);
        }
        assertTrue(ProtocolManager.getInstance().isActive());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private PageIndex press(int key, int tries) throws InterruptedException {
        Intent intent = new Intent("IKeyClick.KEY_CLICK").putExtra("CLICK_KEY", key).putExtra("STATUS_KEY", 0);
        // the action map is reloaded right after the controller swap, so a first press may come early
        for (int i = 0; i < tries; i++) {
            app.sendBroadcast(intent);
            shadowOf(Looper.getMainLooper()).idle();
            PageIndex page = pages.poll(200, TimeUnit.MILLISECONDS);
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void learnedKeyRunsItsActionOthersDoNothing() throws Exception {
        assertEquals(0, press(9, 10).getIndex());
        assertNull(press(49, 1));
        ProtocolManager.getInstance().setEnabled(false);
        assertNull(press(9, 1));
    }
}
