package com.torlarex.carlauncher.repertory.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.torlarex.carlauncher.repertory.server.response.LoginResponse;
import com.torlarex.carlauncher.repertory.server.response.MSUpdateResponse;
import com.torlarex.carlauncher.repertory.server.response.ThisMonthTripResponse;
import com.torlarex.carlauncher.stub.server.ApiStandIn;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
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

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    private final ApiStandIn server = new ApiStandIn();
    private String token;

    /** What a callback got: code, msg, data. */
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

    // TripRecorder's upload and MonthTripStats' read, under the logged-in token.
    @Test
    public void uploadedTripCountsForThatUser() throws Exception {
        token = server.addUser("tok-1", "pw", "Ann").token;
        CompletableFuture<Object[]> up = new CompletableFuture<>();
        TripService.tripUpload(1L, "{}", 2L, into(up));
        assertEquals(0, await(up)[0]);

        CompletableFuture<Object[]> month = new CompletableFuture<>();
        TripService.getThisMonthTrip(into(month));
        assertEquals(Integer.valueOf(1), ((ThisMonthTripResponse) await(month)[2]).getTripCount());
    }

    // A JSON array as data reads into the list type (MeterActivity / SkinActivity updates).
    @Test
    public void arrayDataReadsIntoListResponse() throws Exception {
        server.reply("api/app/carMeter/getUpdates", Collections.singletonList(
                Collections.singletonMap("apkPackage", "m.a")));
        CompletableFuture<Object[]> f = new CompletableFuture<>();
        CarMeterService.getUpdates(Arrays.asList("m.a", "m.b"), into(f));
        assertEquals("m.a", ((MSUpdateResponse) await(f)[2]).get(0).getApkPackage());
    }

    @Test
    public void serverErrorReachesCallback() throws Exception {
        token = "unknown";
        CompletableFuture<Object[]> f = new CompletableFuture<>();
        TripService.getThisMonthTrip(into(f));
        Object[] r = await(f);
        assertEquals(ApiStandIn.ERR_TOKEN, r[0]);
        assertEquals("请先登录", r[1]);
        assertNull(r[2]);
    }

    @Test
    public void unreachableServerGivesNetError() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("carlauncher.api.base", "http://127.0.0.1:" + port + "/");
        CompletableFuture<Object[]> f = new CompletableFuture<>();
        TripService.getThisMonthTrip(into(f));
        assertEquals(ServerConstant.NET_ERROR, await(f)[0]);
    }
}
