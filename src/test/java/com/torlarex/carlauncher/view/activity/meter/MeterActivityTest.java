package com.torlarex.carlauncher.view.activity.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.user.LocalUser;
import com.torlarex.carlauncher.component.lifecycle.ActivityLifecycleTracker;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.stub.server.ApiStandIn;
import com.torlarex.carlauncher.view.activity.downloadManager.DownloadManagerActivity;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// SNeizhiView's meter shortcut: the online list from the server, a meter downloaded and handed to
// the package installer.
@RunWith(RobolectricTestRunner.class)
public class MeterActivityTest {
    private final ApiStandIn server = new ApiStandIn();
    private HttpServer files;

    @After
    public void tearDown() {
        server.stop();
        if (files != null) {
            files.stop(0);
        }
        System.clearProperty("carlauncher.api.base");
    }

    private static View button(Dialog dialog, String text) {
        return dialog == null ? null : find(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsOnlineMetersAndInstallsADownloadedOne() throws Exception {
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/cool.apk", ex -> {
            byte[] body = new byte[2048];
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        files.start();
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        ApiStandIn.User user = server.addUser("tok-m", "pw", "Ann");
        Application app = DeviceTestSupport.setUpApp();
        DbManage.self().init(app);
        // The launcher may install packages, so the installer is opened without a permission prompt.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The install prompt goes to the activity in front, which the application tracks from its
        // first start in the process only; a later test's application tracks it here.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        LauncherAppController.getInstance().login(new LocalUser().setUserId(user.id).setToken("tok-m").setNickname("Ann"), false);
        Map<String, Object> meter = new HashMap<>();
        meter.put("id", 5);
        meter.put("meterName", "Cool");
        meter.put("apkPackage", "m.cool");
        meter.put("version", 2);
        meter.put("versionName", "2.0");
        Map<String, Object> page = new HashMap<>();
        page.put("total", 1);
        page.put("rows", Collections.singletonList(meter));
        server.reply("api/app/carMeter/getPage", page);
        server.reply("api/app/carMeter/getInfo/5", meter);
        server.reply("api/app/carMeter/getUrl/5", "http://127.0.0.1:" + files.getAddress().getPort() + "/cool.apk");

        MeterActivity activity = Robolectric.buildActivity(MeterActivity.class).setup().get();
        activity.list_tab.getTabAt(1).select();
        DeviceTestSupport.waitUntil(() -> activity.gv_online.getCount() == 1);
        assertEquals(1, activity.gv_online.getCount());

        activity.gv_online.performItemClick(null, 0, 0);
        // The request's progress dialog comes first; the info dialog follows the reply.
        DeviceTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_xiazai) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_xiazai).performClick();
        // The finished download asks to install it now.
        DeviceTestSupport.waitUntil(() -> button(ShadowDialog.getLatestDialog(), "立即安装") != null);
        button(ShadowDialog.getLatestDialog(), "立即安装").performClick();
        DeviceTestSupport.waitUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().endsWith(".apk"));
    }

    // The header's back and download centre buttons.
    @Test
    public void downloadCentreOpensAndBackFinishes() throws Exception {
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        Application app = DeviceTestSupport.setUpApp();
        DbManage.self().init(app);
        MeterActivity activity = Robolectric.buildActivity(MeterActivity.class).setup().get();

        activity.findViewById(R.id.header_menu).performClick();
        assertEquals(DownloadManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.header_back).performClick();
        // The debounced buttons (in later tests too) take clicks again once the main thread runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
