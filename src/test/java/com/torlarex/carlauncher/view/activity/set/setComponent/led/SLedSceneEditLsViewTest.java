package com.torlarex.carlauncher.view.activity.set.setComponent.led;

import static com.torlarex.carlauncher.ex.DeviceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ble.gatt.GattPeer;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.base.led.LedManager;
import com.torlarex.carlauncher.ex.base.led.LedOption;
import com.torlarex.carlauncher.ex.b.i.led.LedController;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;
import com.torlarex.carlauncher.ex.widget2.WidgetServiceManager;
import com.torlarex.carlauncher.stub.apps.WidgetStandIn;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.setComponent.SetPageTestSupport;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SLedSceneEditLsViewTest {

    // Program numbers 60 to 99 are the display's own programs; others are refused.
    @Test
    public void sceneIsSavedOnlyWithAProgramOfTheDisplay() throws Exception {
        SetActivity activity = SetPageTestSupport.startSettings();
        SLedSceneEditLsView editor = new SLedSceneEditLsView(activity);
        activity.openPage(editor);
        int mark = SceneStore.save(new SLedModel().setChannel(75).setName("迎宾").setPtype(1));

        editor.bindModel(scene(59, mark));
        SetPageTestSupport.save(activity);
        assertEquals("节目编号错误！", ShadowToast.getTextOfLatestToast());
        assertSame(editor, activity.getCurrentPage());

        editor.bindModel(scene(88, mark));
        SetPageTestSupport.save(activity);
        assertEquals(88, SceneStore.load(mark, SLedModel.class).getChannel());
    }

    // With the companion app installed, the LED type picked and then a panel bound on the LED page,
    // the default scene chosen there reaches the panel as the bytes the companion made from it.
    @Test
    public void chosenSceneReachesTheBoundPanelAsTheCompanionsBytes() throws Exception {
        SetActivity activity = SetPageTestSupport.startSettings();
        WidgetStandIn widget = Robolectric.buildService(WidgetStandIn.class).create().get();
        DeviceTestSupport.installPackage(activity, WidgetStandIn.PACKAGE);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(WidgetStandIn.COMPONENT, widget.onBind(new Intent()));
        // what the start's 3 s check does once the package is there
        WidgetServiceManager.getInstance().init();
        int mark = SceneStore.save(new SLedModel().setChannel(75).setName("夜景").setPtype(1));

        SLedView page = new SLedView(activity);
        activity.openPage(page);
        page.findViewById(R.id.sv_led_impl_select).performClick();
        SetPageTestSupport.<LedOption>pick(o -> o.getId() == 1);
        waitUntil(() -> LedManager.getInstance().getProtocol() instanceof LedController);
        page.findViewById(R.id.sv_led_default_scene).performClick();
        SetPageTestSupport.<SLedModel>pick(m -> m.getMark() == mark);
        String address = "00:11:22:33:44:88";
        SetPageTestSupport.chooseDevice(activity, page.findViewById(R.id.sv_led_select), address);

        UUID service = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
        UUID write = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
        UUID notify = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
        GattPeer[] panel = new GattPeer[1];
        waitUntil(() -> {
            EventBus.getDefault().post(new ConnectEvent());
            return (panel[0] = GattPeer.attach(address, service, write, notify)) != null;
        });
        assertNotNull("the bound panel is linked", panel[0]);
        panel[0].connect();
        String scene = "{\"cmd\":{\"dispatch\":{\"type\":1,\"id_pro\":75,\"play_fixed_time\":32767}}}";
        waitUntil(() -> widget.messages.contains(scene));
        waitUntil(() -> wire(panel[0].writes).length >= wire(widget.made).length);

        assertTrue(widget.messages.contains(scene));
        assertEquals(new String(wire(widget.made), StandardCharsets.UTF_8), new String(wire(panel[0].writes), StandardCharsets.UTF_8));
    }

    private static byte[] wire(List<byte[]> parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        synchronized (parts) {
            for (byte[] p : parts) {
                out.write(p, 0, p.length);
            }
        }
        return out.toByteArray();
    }

    private static SLedModel scene(int channel, int mark) {
        SLedModel m = new SLedModel().setChannel(channel);
        m.setMark(mark).setName("迎宾");
        return m;
    }
}
