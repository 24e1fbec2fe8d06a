/*
 * Singleton that owns the bridge connection to the widget package. init creates the client once on
 * a worker thread and only then registers for AdCodeRequestEvent; until that task runs, client is
 * null and the other methods do nothing or return false or null. Each event binds when the
 * launcher is the default home and unbinds otherwise, and repeated failed binds while the widget
 * app is installed trigger SilentStarter. The three command methods make a synchronous
 * client.action call only while bound and print bridge exceptions.
 */
package com.torlarex.carlauncher.ex.widget2;

import android.annotation.SuppressLint;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeClient;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeRunException;
import com.torlarex.dudu.commonBridge.warp.ex.c2s.C2SExCmd;
import com.torlarex.dudu.commonBridge.warp.ex.c2s.C2SKillApp;
import com.torlarex.dudu.commonBridge.warp.ex.c2s.C2SLedSpaceTransform;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CLedSpaceTransformRes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WidgetServiceManager extends ContextEx {
    private DuduBridgeClient client;
    /**
     * Guards init so the client is created and registered only once.
     */
    private boolean started = false;
    /**
     * Counts consecutive failed binds seen while the widget app is installed.
     */
    private int reconnectCount = 0;

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final WidgetServiceManager instance = new WidgetServiceManager();
    }

    public static WidgetServiceManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init() {
        if (!started) {
            started = true;
            Logger.log(this, "init");
            setContext(LauncherAppController.getInstance().getApplication());
            ThreadManager.getInstance().execute(() -> {
                client = new WidgetBridgeClient(this
                        , LauncherAppController.getInstance().getApplication()
                        , "com.torlarex.carlauncher.widget", "com.torlarex.carlauncher.widget.MainService", "com.torlarex.carlauncher.widget.MainService"
                );
                EventBus.getDefault().register(this);
            });
        }
    }

    public boolean isConnected() {
        return client != null && client.isBind();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        if (client == null) {
            return;
        }
        if (AppUtils.isDefaultHome(getContext())) {
            client.tryBind();
            // Example: events 1 to 5 fail and raise the count to 5; the sixth makes it 6, which
            // exceeds 5, so the app is started silently and counting restarts at 0.
            if (!client.isBind()) {
                if (AppManager.getInstance().findApp("com.torlarex.carlauncher.widget") != null) {
                    reconnectCount++;
                    if (reconnectCount > 5) {
                        SilentStarter.startSilently(LauncherAppController.getInstance().getApplication());
                        reconnectCount = 0;
                    }
                }
            } else {
                reconnectCount = 0;
            }
        } else {
            // When another app is the default home, the connection is dropped and the counter is
            // left as it is.
            client.unBind();
        }
    }

    private WidgetServiceManager() {
    }

    /**
     * Returns null when not bound, when the reply is not an S2CLedSpaceTransformRes, or when the
     * call throws DuduBridgeRunException.
     */
    public byte[] transformLedMessage(String message) {
        try {
            if (client != null && client.isBind()) {
                BaseWarp res = client.action(new C2SLedSpaceTransform().setMessage(message));
                if (res instanceof S2CLedSpaceTransformRes) {
                    return ((S2CLedSpaceTransformRes) res).getMessage();
                }
            }
        } catch (DuduBridgeRunException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any reply from the call is ignored.
     */
    public void killApp(String clazz) {
        try {
            if (client != null && client.isBind()) {
                client.action(new C2SKillApp().setClazz(clazz));
            }
        } catch (DuduBridgeRunException e) {
            e.printStackTrace();
        }
    }

    public void sendExCmd(int cmd) {
        try {
            if (client != null && client.isBind()) {
                client.action(new C2SExCmd().setExcmd(cmd));
            }
        } catch (DuduBridgeRunException e) {
            e.printStackTrace();
        }
    }
}
