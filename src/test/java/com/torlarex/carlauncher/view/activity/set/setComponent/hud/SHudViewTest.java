package com.torlarex.carlauncher.view.activity.set.setComponent.hud;

import static com.torlarex.carlauncher.ex.DeviceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.ble.gatt.GattPeer;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.ex.hud.BleHud1;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.setComponent.SetPageTestSupport;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SHudViewTest {
    private static final String ADDRESS = "00:11:22:33:44:77";
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHAR = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    @Test
    public void hudChosenFromTheScanListIsBoundAndLinked() throws Exception {
        SetActivity activity = SetPageTestSupport.startSettings();
        // the first-generation Bluetooth HUD
        PrefUtils.putInt("SDATA_HUD_CONTROLLER", 1);
        PrefUtils.putString("SDATA_HUD_ADDRESS", "");
        HudProtocolManager.getInstance().init(activity.getApplication());
        waitUntil(() -> HudProtocolManager.getInstance().getProtocol() instanceof BleHud1);

        SHudView page = new SHudView(activity);
        activity.openPage(page);
        SetPageTestSupport.chooseDevice(activity, page.findViewById(R.id.sv_hud_select), ADDRESS);
        assertEquals(ADDRESS, PrefUtils.getString("SDATA_HUD_ADDRESS"));

        EventBus.getDefault().post(new ConnectEvent());
        waitUntil(() -> GattPeer.attach(ADDRESS, SERVICE, CHAR, CHAR) != null);
        GattPeer hud = GattPeer.attach(ADDRESS, SERVICE, CHAR, CHAR);
        assertNotNull(hud);
        hud.connect();
        waitUntil(() -> HudProtocolManager.getInstance().isConnected());
        assertTrue(HudProtocolManager.getInstance().isConnected());
    }
}
