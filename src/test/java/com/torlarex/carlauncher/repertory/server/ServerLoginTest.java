package com.torlarex.carlauncher.repertory.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.torlarex.carlauncher.repertory.server.response.LoginResponse;
import com.torlarex.carlauncher.stub.server.ApiStandIn;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import lib.shared.base.remote.api.ApiClient;
import lib.shared.base.remote.api.ApiConfig;
import lib.shared.base.remote.api.ApiConfigDefaults;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Needs CommonService and UserService compiled (they wait on LauncherAppController through
// CheckXX / SignatureGuard), and LauncherAppController.getApplication() set for CheckXX.ccc().
@RunWith(RobolectricTestRunner.class)
public class ServerLoginTest {

    private final ApiStandIn server = new ApiStandIn();
    private String token;

    private static <T> CommonCallback<T> into(CompletableFuture<Object[]> f) {
        return (code, msg, data) -> f.complete(new Object[]{code, msg, data});
    }

    private static Object[] await(CompletableFuture<Object[]> f) throws Exception {
        return f.get(10, TimeUnit.SECONDS);
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        ApiClient.init(new ApiConfig() {
            public String getToken() { return token; }
            public Gson getJsonMapper() { return new Gson(); }
            public String getBaseUrl() { return "https://api.carhome.example/"; }
            public String getClientInfo() { return ApiConfigDefaults.getClientInfo(this); }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carlauncher.api.base");
    }

    // LauncherAppController's re-login with the stored token.
    @Test
    public void logsInByToken() throws Exception {
        long id = server.addUser("tok-1", "pw", "Ann").id;
        CompletableFuture<Object[]> f = new CompletableFuture<>();
        CommonService.loginByToken("tok-1", into(f));
        LoginResponse r = (LoginResponse) await(f)[2];
        assertEquals(Long.valueOf(id), r.getId());
        assertEquals("tok-1", r.getToken());
        assertEquals("Ann", r.getNickName());
    }

    @Test
    public void unknownTokenGivesServerError() throws Exception {
        CompletableFuture<Object[]> f = new CompletableFuture<>();
        CommonService.loginByToken("nobody", into(f));
        Object[] r = await(f);
        assertEquals(ApiStandIn.ERR_TOKEN, r[0]);
        assertEquals("登录已失效", r[1]);
        assertNull(r[2]);
    }

    // CarSetBackup's backup and restore.
    @Test
    public void carSetBackupReadsBack() throws Exception {
        token = server.addUser("tok-2", "pw", "Bo").token;
        CompletableFuture<Object[]> up = new CompletableFuture<>();
        UserService.updateCarSet("{\"SDATA_APP_SKIN\":3}", into(up));
        assertEquals(0, await(up)[0]);
        CompletableFuture<Object[]> down = new CompletableFuture<>();
        UserService.getCarSet(into(down));
        assertEquals("{\"SDATA_APP_SKIN\":3}", await(down)[2]);
    }
}
