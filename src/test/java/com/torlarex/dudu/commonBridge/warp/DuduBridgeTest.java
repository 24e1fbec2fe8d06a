package com.torlarex.dudu.commonBridge.warp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;


import com.google.gson.Gson;
import com.torlarex.dudu.commonBridge.warp.driver.DriverWarpConvert;
import com.torlarex.dudu.commonBridge.warp.driver.c2s.C2SDriverCmd;
import com.torlarex.dudu.commonBridge.warp.driver.c2s.C2SGetTripTime;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CDriverCmd;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CNavInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DuduBridgeTest {
    private static final Gson GSON = new Gson();
    private static final FromJsonInterface PARSER = new FromJsonInterface() {
        @Override
        public <T extends BaseWarp> T fromJson(String json, Class<T> cls) {
            return GSON.fromJson(json, cls);
        }
    };
    private final List<BaseWarp> notices = new ArrayList<>();
    private int connects;

    private final DuduBridgeServer server = new DuduBridgeServer() {
        @Override
        public void connectSuccess() {
            connects++;
        }

        @Override
        public BaseWarp decodeJson(short type, String json) {
            return DriverWarpConvert.decodeJson(type, json, PARSER);
        }

        @Override
        public String encodedJson(BaseWarp warp) {
            return GSON.toJson(warp);
        }

        @Override
        public BaseWarp handleAction(BaseWarp warp) {
            if (warp instanceof C2SDriverCmd) {
                return new S2CDriverCmd().setDriverCmd(((C2SDriverCmd) warp).getDriverCmd() + 1);
            }
            throw new IllegalStateException("no handler");
        }
    };

    private DuduBridgeClient client() {
        return new DuduBridgeClient(RuntimeEnvironment.getApplication(), "com.torlarex.carlauncher",
                "com.torlarex.carlauncher.service.module.ModuleDrivingService") {
            @Override
            public BaseWarp decodeJson(short type, String json) {
                return DriverWarpConvert.decodeJson(type, json, PARSER);
            }

            @Override
            public String encodedJson(BaseWarp warp) {
                return GSON.toJson(warp);
            }

            @Override
            public BaseWarp handleNotice(BaseWarp warp) {
                notices.add(warp);
                return null;
            }
        };
    }

    @Test
    public void actionsAndNoticesCrossTheBinderAsJson() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.torlarex.carlauncher", "com.torlarex.carlauncher.service.module.ModuleDrivingService"),
                server.getInterface());
        DuduBridgeClient client = client();
        client.tryBind();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.isBind());
        assertEquals(1, connects);

        BaseWarp answer = client.action(new C2SDriverCmd().setDriverCmd(103));
        assertEquals(104, ((S2CDriverCmd) answer).getDriverCmd());

        server.notice(new S2CNavInfo().setState(true).setIconMsg("Main St").setCurRemainDis(250));
        S2CNavInfo nav = (S2CNavInfo) notices.get(0);
        assertTrue(nav.isState());
        assertEquals("Main St", nav.getIconMsg());
        assertEquals(250, nav.getCurRemainDis());

        try {
            client.action(new C2SGetTripTime());
            fail("the server's failure must reach the caller");
        } catch (DuduBridgeRunException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no handler"));
        }

        client.unBind();
        assertFalse(client.isBind());
        assertNull(server.notice(new S2CNavInfo()));
        assertEquals(1, notices.size());
    }

    @Test
    public void actionBeforeBindingFailsAndUnknownTypesDecodeToNull() {
        try {
            client().action(new C2SDriverCmd());
            fail();
        } catch (DuduBridgeRunException expected) {
        }
        assertNull(DriverWarpConvert.decodeJson((short) 999, "{}", PARSER));
    }
}
