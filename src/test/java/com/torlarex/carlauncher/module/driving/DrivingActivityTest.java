package com.torlarex.carlauncher.module.driving;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import android.os.Looper;

import com.google.gson.Gson;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.manager.speed.SpeedEvent;
import com.torlarex.carlauncher.service.module.ModuleDrivingService;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeServer;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.driver.DriverWarpConvert;
import com.torlarex.dudu.commonBridge.warp.driver.c2s.C2SDriverCmd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

// DriverMeterLauncher's built-in screen, bound to the launcher's ModuleDrivingService.
@RunWith(RobolectricTestRunner.class)
public class DrivingActivityTest {

    @Test
    public void showsTheSpeedTheServiceSends() throws Exception {
        DeviceTestSupport.setUpApp();
        ServiceController<ModuleDrivingService> service = Robolectric.buildService(ModuleDrivingService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.torlarex.carlauncher", "com.torlarex.carlauncher.service.module.ModuleDrivingService"),
                service.get().onBind(new Intent()));
        DrivingActivity activity = Robolectric.buildActivity(DrivingActivity.class).setup().get();
        DrivingNormalLanView lanView = (DrivingNormalLanView) activity.findViewById(R.id.view_lan);

        EventBus.getDefault().post(new SpeedEvent(88));
        DeviceTestSupport.waitUntil(() -> "88".contentEquals(lanView.tv_speed.getText()));
        assertEquals("88", lanView.tv_speed.getText().toString());

        // The dial stops at 200, and so does the number.
        EventBus.getDefault().post(new SpeedEvent(250));
        DeviceTestSupport.waitUntil(() -> "200".contentEquals(lanView.tv_speed.getText()));
        assertEquals("200", lanView.tv_speed.getText().toString());

        activity.finish();
        service.destroy();
    }

    // The three music buttons send previous (100), next (101) and play/pause (102).
    @Test
    public void musicButtonsSendTheirCommands() throws Exception {
        List<Integer> commands = new ArrayList<>();
        Gson gson = new Gson();
        DuduBridgeServer server = new DuduBridgeServer() {
            public void connectSuccess() {
            }

            public BaseWarp decodeJson(short type, String json) {
                return DriverWarpConvert.decodeJson(type, json, new FromJsonInterface() {
                    public <T extends BaseWarp> T fromJson(String text, Class<T> cls) {
                        return gson.fromJson(text, cls);
                    }
                });
            }

            public String encodedJson(BaseWarp warp) {
                return gson.toJson(warp);
            }

            public BaseWarp handleAction(BaseWarp warp) {
                int cmd = ((C2SDriverCmd) warp).getDriverCmd();
                if (cmd < 103) {
                    commands.add(cmd);
                }
                return null;
            }
        };
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.torlarex.carlauncher", "com.torlarex.carlauncher.service.module.ModuleDrivingService"),
                server.getInterface());
        DrivingActivity activity = Robolectric.buildActivity(DrivingActivity.class).setup().get();
        for (int id : new int[]{R.id.img_music_pre, R.id.img_music_next, R.id.img_music_play}) {
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(100, 101, 102), commands);
    }
}
