package com.torlarex.carlauncher.view.activity.store;

import static org.junit.Assert.assertEquals;

import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.stub.server.ApiStandIn;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// SNeizhiView's store shortcut: the launcher's own entry on top, the app list below, a row's
// details on tap.
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    private final ApiStandIn server = new ApiStandIn();

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carlauncher.api.base");
    }

    private static Map<String, Object> app(long id, String name) {
        Map<String, Object> app = new HashMap<>();
        app.put("id", id);
        app.put("sname", name);
        app.put("apkPackage", "app." + id);
        app.put("version", 3);
        app.put("versionName", "3.0");
        app.put("createTime", "2024-05-01 10:00:00");
        app.put("apkSize", 5452595L);
        app.put("updateType", 0);
        return app;
    }

    @Test
    public void showsTheListAndTheTappedAppsDetails() throws Exception {
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        DeviceTestSupport.setUpApp();
        Map<String, Object> page = new HashMap<>();
        page.put("total", 2);
        page.put("rows", Arrays.asList(app(1, "Maps"), app(2, "Radio")));
        server.reply("api/app/app_entity/dudu2", app(7, "Launcher"));
        server.reply("api/app/app_entity/page", page);
        server.reply("api/app/app_entity/getAppInfo", app(2, "Radio"));

        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        DeviceTestSupport.waitUntil(() -> "Launcher".contentEquals(activity.tv_app_name.getText()) && activity.list.getCount() == 2);
        assertEquals("Launcher", activity.tv_app_name.getText().toString());
        assertEquals(2, activity.list.getCount());

        activity.list.performItemClick(null, 1, 2);
        DeviceTestSupport.waitUntil(() -> "Radio".contentEquals(activity.tv_app_name.getText()));
        assertEquals("Radio", activity.appinfo.title.getText().toString());
        assertEquals("大小:5.2MB", activity.appinfo.tv_size.getText().toString());
    }
}
