package com.torlarex.carlauncher.ex.b.i.led;

import static com.torlarex.carlauncher.ex.DeviceTestSupport.ADDRESS;
import static com.torlarex.carlauncher.ex.DeviceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.base.led.LedManager;
import com.torlarex.carlauncher.ex.base.led.LedOption;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;
import com.torlarex.carlauncher.ex.widget2.WidgetServiceManager;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeServer;
import com.torlarex.dudu.commonBridge.warp.ex.c2s.C2SLedSpaceTransform;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CLedSpaceTransformRes;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LedDisplayTest {
    private static final Gson GSON = new Gson();

    /** The extension app's LED text: a stand-in that hands each message back as its bytes. */
    private static class Message extends BaseWarp {
        final String text;

        Message(String text) {
            super(C2SLedSpaceTransform.TYPE);
            this.text = text;
        }
    }

    private final DuduBridgeServer extension = new DuduBridgeServer() {
        @Override
        public BaseWarp decodeJson(short type, String json) {
            return new Message(GSON.fromJson(json, JsonObject.class).get("message").getAsString());
        }

        @Override
        public String encodedJson(BaseWarp warp) {
            return GSON.toJson(warp);
        }

        @Override
        public BaseWarp handleAction(BaseWarp warp) {
            byte[] bytes = ((Message) warp).text.getBytes(StandardCharsets.UTF_8);
            return GSON.fromJson("{\"message\":" + GSON.toJson(bytes) + "}", S2CLedSpaceTransformRes.class);
        }
    };

    @Test
    public void defaultSceneReachesTheDisplayOnceTheExtensionIsBound() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        LedOption.saveSelected(1);
        PrefUtils.putString("SDATA_LED_ADDRESS", ADDRESS);
        int mark = SceneStore.save(new SLedModel().setChannel(7).setPtype(1));
        PrefUtils.putInt("SDATA_LED_DEFAULT_MODEL", mark);
        LedManager manager = LedManager.getInstance();
        manager.init(app);
        waitUntil(() -> manager.getProtocol() instanceof LedController);
        EventBus.getDefault().post(new ConnectEvent());
        LedController led = (LedController) manager.getProtocol();
        waitUntil(() -> led.ledSender.getGatt() != null);

        UUID service = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
        DeviceTestSupport.Peer display = new DeviceTestSupport.Peer(led.ledSender.getGatt());
        display.offer(service, UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_WRITE);
        display.offer(service, UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        display.connect();
        // linked, but without the extension nothing can be said to the display
        DeviceTestSupport.settle(200);
        assertFalse(manager.isConnected());
        assertEquals(0, display.count());

        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addCategory(Intent.CATEGORY_DEFAULT);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = app.getPackageName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, launcher);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.torlarex.carlauncher.widget", "com.torlarex.carlauncher.widget.MainService"), extension.getInterface());
        WidgetServiceManager.getInstance().init();
        waitUntil(() -> {
            EventBus.getDefault().post(new AdCodeRequestEvent());
            return manager.isConnected();
        });

        String expected = "{\"cmd\":{\"get\":\"power\"}}{\"cmd\":{\"power\":{\"type\":0}}}"
                + "{\"cmd\":{\"dispatch\":{\"type\":1,\"id_pro\":7,\"play_fixed_time\":32767}}}";
        StringBuilder wire = new StringBuilder();
        waitUntil(() -> {
            wire.setLength(0);
            for (int i = 0; i < display.count(); i++) {
                assertTrue(display.writes.get(i).length <= 20);
                wire.append(new String(display.writes.get(i), StandardCharsets.UTF_8));
            }
            return wire.length() >= expected.length();
        });
        assertEquals(expected, wire.toString());

        display.disconnect();
        waitUntil(() -> !manager.isConnected());
        int written = display.count();
        manager.switchModel(mark, true);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("未连接"));
        assertEquals("LED显示屏未连接！", ShadowToast.getTextOfLatestToast());
        assertEquals(written, display.count());
    }
}
