package com.torlarex.carlauncher.ex.plugin.music.plugin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;

import com.kugou.auto.proxy.b_2;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.b.j.music.MusicType;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.view.activity.set.event.KugouUsePluginChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KugouMusicPluginTest {

    // The Kugou car SDK's service: counts the connections (each adds the player callback); its
    // answer to the playing-music query is missing until answers is set.
    static class SdkService extends b_2.a_2 {
        volatile int connections;
        volatile boolean answers;

        @Override
        public void a(com.kugou.auto.proxy.a_2 callback) {
            connections++;
        }

        @Override
        public void b(com.kugou.auto.proxy.a_2 callback) {
        }

        @Override
        public Bundle g(String action, Bundle args) {
            return "PLAYER_GET_PLAYING_MUSIC".equals(action) && !answers ? null : new Bundle();
        }
    }

    // Lets the plug-in's once-a-second check run for a while; answers the connections made by then.
    private static int connectionsAfter(SdkService sdk, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            EventBus.getDefault().post(new AdCodeRequestEvent());
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return sdk.connections;
    }

    // Kugou chosen as the player: a connection whose first query fails is dropped and made again
    // on the next checks; after a spell in widget mode the SDK is bound again.
    @Test
    public void sdkIsBoundAgainAfterAFailedConnectionAndAfterWidgetMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkService sdk = new SdkService();
        // as on a device, unbinding tells the connection nothing
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("", "com.kugou.auto.proxy.AutoSdkAIDLRemoteService"), sdk);
        MusicType.saveId(12);
        MusicManager.getInstance().initController();

        int failed = connectionsAfter(sdk, 1000);
        assertTrue(failed > 0);
        assertTrue(connectionsAfter(sdk, 1000) > failed);

        sdk.answers = true;
        connectionsAfter(sdk, 1000);
        int kept = connectionsAfter(sdk, 500);
        PrefUtils.putBoolean("SDATA_KUGOU_USE_PLUGIN", true);
        EventBus.getDefault().post(new KugouUsePluginChangeEvent());
        Thread.sleep(200);
        PrefUtils.putBoolean("SDATA_KUGOU_USE_PLUGIN", false);
        assertTrue(connectionsAfter(sdk, 1000) > kept);
    }
}
