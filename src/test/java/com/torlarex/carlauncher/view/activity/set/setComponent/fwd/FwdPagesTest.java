package com.torlarex.carlauncher.view.activity.set.setComponent.fwd;

import static com.torlarex.carlauncher.ex.DeviceTestSupport.ADDRESS;
import static com.torlarex.carlauncher.ex.DeviceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.forward.ControllerType;
import com.torlarex.carlauncher.ex.forward.ForwardManager;
import com.torlarex.carlauncher.ex.light.color.ForwarderLightDevice;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.setComponent.SetPageTestSupport;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FwdPagesTest {
    private SetActivity activity;
    private final ForwardManager manager = ForwardManager.getInstance();

    @Before
    public void setUp() throws Exception {
        activity = SetPageTestSupport.startSettings();
        // the Liangshan ambient light, not bound yet
        ControllerType.saveControllerType(3);
        PrefUtils.putString("SDATA_FWD_ADDRESS", "");
        manager.init(activity.getApplication());
        waitUntil(() -> manager.getController() instanceof ForwarderLightDevice);
    }

    private List<BluetoothGatt> links() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        return shadowOf(device).getBluetoothGatts();
    }

    @Test
    public void lightChosenFromTheScanListIsBoundAndLinked() throws Exception {
        SFwdView page = new SFwdView(activity);
        activity.openPage(page);
        SetPageTestSupport.chooseDevice(activity, page.findViewById(R.id.sv_fwd_select), ADDRESS);

        assertEquals(ADDRESS, PrefUtils.getString("SDATA_FWD_ADDRESS"));
        assertSame(page, activity.getCurrentPage());
        EventBus.getDefault().post(new ConnectEvent());
        waitUntil(() -> !links().isEmpty());
        assertFalse(links().isEmpty());
    }

    // The editor used to reset the sub-mode to 1 whenever it refreshed its rows (so also on load).
    @Test
    public void editedSceneKeepsItsSubModeAndReachesTheLight() throws Exception {
        PrefUtils.putString("SDATA_FWD_ADDRESS", ADDRESS);
        EventBus.getDefault().post(new ConnectEvent());
        waitUntil(() -> !links().isEmpty());
        DeviceTestSupport.Peer peer = new DeviceTestSupport.Peer(links().get(links().size() - 1));
        peer.offer(UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1910"), UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b11"), BluetoothGattCharacteristic.PROPERTY_WRITE);
        peer.connect();
        waitUntil(manager::isConnected);

        // breathing (type 2) in basic colour 3
        int mark = SceneStore.save(new SFwdModel().setType(2).setMod(3).setModSpeed(5).setBri(80).setBri2(40).setName("夜").setPtype(3));
        SFwdSceneEditLsView editor = new SFwdSceneEditLsView(activity);
        activity.openPage(editor);
        editor.loadModel(SceneStore.load(mark, SFwdModel.class));
        SetPageTestSupport.save(activity);
        assertEquals(3, SceneStore.load(mark, SFwdModel.class).getMod());

        int before = peer.count();
        manager.switchModel(mark, false);
        waitUntil(() -> peer.count() > before);
        // 0x2E, mode packet (rhythm 0, type 2, colour 3, speed 5), payload sum XOR 0xFF
        byte[] mode = {0x2E, (byte) 0x8D, 0x05, 0x02, 0x00, 0x02, 0x03, 0x05, 0x61};
        assertEquals(true, peer.writes.stream().skip(before).anyMatch(w -> Arrays.equals(w, mode)));
    }

    // Six typed characters that are not all hex digits leave the colour dialog open.
    @Test
    public void colourFieldTakesSixNonHexCharacters() {
        SFwdSceneEditLsView editor = new SFwdSceneEditLsView(activity);
        activity.openPage(editor);
        editor.sv_color1.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_input)).setText("12345G");
        assertEquals(true, dialog.isShowing());
    }
}
