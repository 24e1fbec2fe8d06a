package com.torlarex.carlauncher.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.feature.option.IntOption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Boot and Wi-Fi broadcasts: the launcher opens once with the boot option, Wi-Fi states post the plan triggers.
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final List<Integer> options = new CopyOnWriteArrayList<>();
    private Application app;

    @Subscribe
    public void onEvent(IntOption option) {
        options.add(option.getCode());
    }

    @Before
    public void setUp() throws Exception {
        app = DeviceTestSupport.setUpApp();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void bootOpensTheLauncherOnceWhenAutoOpenIsOn() throws Exception {
        PrefUtils.putBoolean("SDATA_LAUNCHER_AUTO_OPEN", false);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        DeviceTestSupport.settle(100);
        assertNull(shadowOf(app).getNextStartedActivity());

        PrefUtils.putBoolean("SDATA_LAUNCHER_AUTO_OPEN", true);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        DeviceTestSupport.waitUntil(() -> !options.isEmpty());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(app.getPackageName(), home.getPackage());
        assertEquals(Arrays.asList(1), options);

        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        DeviceTestSupport.settle(100);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, options.size());
    }

    @Test
    public void wifiStatesPostTheirPlanTriggers() {
        WIFIStateChangedReceiver receiver = new WIFIStateChangedReceiver();
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo connecting = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING);
        receiver.onReceive(app, new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        receiver.onReceive(app, new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connecting));
        receiver.onReceive(app, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        receiver.onReceive(app, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLING));
        receiver.onReceive(app, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        assertEquals(Arrays.asList(106, 104, 105), options);
    }
}
