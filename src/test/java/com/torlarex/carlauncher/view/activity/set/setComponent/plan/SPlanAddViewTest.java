package com.torlarex.carlauncher.view.activity.set.setComponent.plan;

import static com.torlarex.carlauncher.ex.DeviceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.setComponent.SetPageTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SPlanAddViewTest {
    private SetActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SetPageTestSupport.startSettings();
        DbManage.self().init(activity.getApplication());
    }

    @Test
    public void planAddedOnThePageRunsItsActionWhenTriggered() throws Exception {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);

        SPlanAddView page = new SPlanAddView(activity);
        activity.openPage(page);
        // trigger 8 (a warning shows), action 8 (turn Wi-Fi on), no delay
        page.setEntity(new PlanEntity().setTrigger(8).setTriggerMethod(0).setTriggerValue(0).setDelay(0).setAction(8));
        SetPageTestSupport.save(activity);
        assertEquals(1, DbManage.self().getAll(PlanEntity.class).size());

        EventBus.getDefault().post(new IntOption(8));
        waitUntil(wifi::isWifiEnabled);
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void planWithoutTriggerAndActionIsRefused() throws Exception {
        SPlanAddView page = new SPlanAddView(activity);
        activity.openPage(page);
        SetPageTestSupport.save(activity);
        assertEquals("请选择正确信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DbManage.self().getAll(PlanEntity.class).size());
        assertSame(page, activity.getCurrentPage());
    }
}
