package com.torlarex.fyt7862.base.rservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.google.gson.Gson;
import com.torlarex.fyt7862.base.rservice.warp.navbar.NavBarWarpConvert;
import com.torlarex.fyt7862.base.rservice.warp.navbar.r.NMusicCover;
import com.torlarex.fyt7862.base.rservice.warp.s2c.S2CGetConfigRes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DuduOSBridgeClientTest {
    private RemoteCommand dispatched;

    @Before
    public void setCodec() {
        final Gson gson = new Gson();
        ServiceHolder.codec = new JsonConverter() {
            @Override
            public <T extends RemoteCommand> String toJson(T model) {
                return gson.toJson(model);
            }

            @Override
            public <T extends RemoteCommand> T fromJson(String json, Class<T> cls) {
                return gson.fromJson(json, cls);
            }
        };
    }

    @After
    public void clearCodec() {
        ServiceHolder.codec = null;
    }

    private ServiceCallback callbackOf(final RemoteCommand answer) throws Exception {
        DuduOSBridgeClient client = new DuduOSBridgeClient(RuntimeEnvironment.getApplication()) {
            @Override
            public RemoteCommand dispatch(RemoteCommand cmd) {
                dispatched = cmd;
                return answer;
            }
        };
        Field field = DuduOSBridgeClient.class.getDeclaredField("callback");
        field.setAccessible(true);
        return (ServiceCallback) field.get(client);
    }

    @Test
    public void noticeIsDecodedDispatchedAndAnswered() throws Exception {
        ServiceCallback callback = callbackOf(new S2CGetConfigRes().setAcconOpenApp("app.b"));
        Response response = callback.notice("A1{\"configVer\":7,\"useDoorWin\":true}");

        S2CGetConfigRes in = (S2CGetConfigRes) dispatched;
        assertEquals(7, in.getConfigVer());
        assertEquals(Boolean.TRUE, in.getUseDoorWin());
        assertEquals(Response.CODE_SUCCESS, response.code);
        assertTrue(response.data, response.data.startsWith("A1{") && response.data.contains("\"acconOpenApp\":\"app.b\""));
    }

    @Test
    public void unknownOrMalformedNoticesAreAnsweredWithoutThrowing() throws Exception {
        ServiceCallback callback = callbackOf(null);
        assertEquals(Response.CODE_EMPTY, callback.notice("ZZ{}").code);
        assertNull(dispatched);
        assertEquals(Response.CODE_ERROR, callback.notice("no body").code);
        assertEquals(Response.CODE_ERROR, callback.notice("A1{\"configVer\":").code);
    }

    @Test
    public void navBarConverterRoundTripsAndSkipsUnknownCodes() {
        String text = NavBarWarpConvert.encoded(new NMusicCover().setCoverType(2).setUrl("http://x/c.jpg"));
        NMusicCover back = (NMusicCover) NavBarWarpConvert.decode(text);
        assertEquals(2, back.getCoverType());
        assertEquals("http://x/c.jpg", back.getUrl());
        assertNull(NavBarWarpConvert.decode("X1{}"));
    }
}
