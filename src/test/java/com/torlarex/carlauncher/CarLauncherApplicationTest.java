package com.torlarex.carlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.user.LocalUser;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.weather.WeatherManager;
import com.torlarex.carlauncher.stub.server.ApiStandIn;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

// Each test class runs in a JVM of its own (surefire reuseForks=false): the app starts once, here.
@RunWith(RobolectricTestRunner.class)
@Config(application = CarLauncherApplicationTest.SavedUserApp.class)
public class CarLauncherApplicationTest {
    public static ApiStandIn server;

    /** The manifest's application, with a user saved by an earlier run and the API on loopback. */
    public static class SavedUserApp extends InstalledApplication {
        @Override
        public void onCreate() {
            try {
                server = new ApiStandIn().start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("carlauncher.api.base", server.baseUrl());
            ApiStandIn.User user = server.addUser("tok-9", "pw", "Bo");
            PrefUtils.init(this);
            PrefUtils.putLong("LOGIN_USER_ID", user.id);
            PrefUtils.put("LOGIN_USER_INFO", GsonUtils.getGson().toJson(new LocalUser().setUserId(user.id).setToken("tok-9")));
            super.onCreate();
        }
    }

    private final List<Integer> options = new ArrayList<>();

    @Subscribe
    public void onEvent(IntOption option) {
        options.add(option.getCode());
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void startRunsInit2ToItsEndAndItsReceiversAnswer() throws Exception {
        CarLauncherApplication app = (CarLauncherApplication) RuntimeEnvironment.getApplication();
        assertSame(app, LauncherAppController.getInstance().getApplication());
        assertSame(app, ObdManager.getInstance().getContext());
        assertSame(app, NavManager.getInstance().getContext());
        assertSame(app, WeatherManager.getInstance().getContext());

        // the saved user is logged in again against the server, and the device is reported
        idleUntil(() -> LauncherAppController.getInstance().getUser() != null
                && "Bo".equals(LauncherAppController.getInstance().getUser().getNickname()) && !server.reports.isEmpty());
        assertEquals("Bo", LauncherAppController.getInstance().getUser().getNickname());
        assertFalse(server.reports.isEmpty());

        Set<String> actions = new HashSet<>();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            w.getIntentFilter().actionsIterator().forEachRemaining(actions::add);
        }
        assertTrue(actions.containsAll(java.util.Arrays.asList(Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF,
                ConnectivityManager.CONNECTIVITY_ACTION, "DUDU_ACTION_REQUEST_SKIN_STATE", BluetoothAdapter.ACTION_STATE_CHANGED)));

        EventBus.getDefault().register(this);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> options.size() >= 3);
        EventBus.getDefault().unregister(this);
        assertEquals(5, (int) options.get(0));
        assertEquals(6, (int) options.get(1));
        assertTrue(options.get(2) == 108 || options.get(2) == 109);
    }
}
