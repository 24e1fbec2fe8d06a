// Stands in for the companion widget app (com.torlarex.carlauncher.widget, another app) as the
// launcher binds it: its MainService, reached with the action and class name
// com.torlarex.carlauncher.widget.MainService, serves the bridge (DuduBridgeServer). The answer to
// C2SLedSpaceTransform stands in for the companion's encoding of LED messages: it is the message's
// UTF-8 bytes. C2SKillApp kills the named app's background processes through ActivityManager. A run
// installs the package and registers onBind's binder as the service behind COMPONENT (under
// Robolectric through ShadowApplication.setComponentNameAndServiceForBindService).
package com.torlarex.carlauncher.stub.apps;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeRunException;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeServer;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.ex.ExWarpConvert;
import com.torlarex.dudu.commonBridge.warp.ex.c2s.C2SKillApp;
import com.torlarex.dudu.commonBridge.warp.ex.c2s.C2SLedSpaceTransform;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CLedSpaceTransformRes;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps each LED message it was given (messages) and the bytes it made from it (made). notice
 * sends one of the notices the launcher handles (S2CObdState, S2CTirePressureInfo, ...) to the
 * bound launcher.
 */
public class WidgetStandIn extends Service {
    public static final String PACKAGE = "com.torlarex.carlauncher.widget";
    public static final ComponentName COMPONENT = new ComponentName(PACKAGE, PACKAGE + ".MainService");

    public final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    public final List<byte[]> made = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();

    /** The companion's own reading of the two requests it answers: same type codes, same fields. */
    private static class LedText extends BaseWarp {
        String message;

        LedText() {
            super(C2SLedSpaceTransform.TYPE);
        }
    }

    private static class KillApp extends BaseWarp {
        String clazz;

        KillApp() {
            super(C2SKillApp.TYPE);
        }
    }

    private static class LedBytes extends BaseWarp {
        byte[] message;

        LedBytes(byte[] message) {
            super(S2CLedSpaceTransformRes.TYPE);
            this.message = message;
        }
    }

    private final DuduBridgeServer server = new DuduBridgeServer() {
        @Override
        public BaseWarp decodeJson(short type, String json) {
            if (type == C2SLedSpaceTransform.TYPE) {
                return gson.fromJson(json, LedText.class);
            } else if (type == C2SKillApp.TYPE) {
                return gson.fromJson(json, KillApp.class);
            }
            return ExWarpConvert.decodeJson(type, json, new FromJsonInterface() {
                @Override
                public <T extends BaseWarp> T fromJson(String j, Class<T> clz) {
                    return gson.fromJson(j, clz);
                }
            });
        }

        @Override
        public String encodedJson(BaseWarp warp) {
            return gson.toJson(warp);
        }

        @Override
        public BaseWarp handleAction(BaseWarp warp) {
            if (warp instanceof LedText) {
                String message = ((LedText) warp).message;
                byte[] bytes = message == null ? new byte[0] : message.getBytes(StandardCharsets.UTF_8);
                messages.add(message);
                made.add(bytes);
                return new LedBytes(bytes);
            } else if (warp instanceof KillApp) {
                String clazz = ((KillApp) warp).clazz;
                if (clazz != null) {
                    ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(clazz);
                }
            }
            // C2SExCmd and the rest need no answer
            return null;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return server.getInterface();
    }

    /** Sends a notice to the bound launcher and returns its answer; null when none is bound. */
    public BaseWarp notice(BaseWarp warp) throws DuduBridgeRunException {
        return server.notice(warp);
    }
}
