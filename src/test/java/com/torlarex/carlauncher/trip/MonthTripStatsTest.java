package com.torlarex.carlauncher.trip;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.user.LocalUser;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.repertory.server.TripService;
import com.torlarex.carlauncher.stub.server.ApiStandIn;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lib.shared.base.remote.api.ApiClient;
import lib.shared.base.remote.api.ApiConfig;
import lib.shared.base.remote.api.ApiConfigDefaults;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The month's trips that the trip card and the personal centre show: read on login, cleared on
// logout.
@RunWith(RobolectricTestRunner.class)
public class MonthTripStatsTest {
    private final ApiStandIn server = new ApiStandIn();

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carlauncher.api.base");
    }

    @Test
    public void loginReadsTheMonthsTripsAndLogoutClearsThem() throws Exception {
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        ApiStandIn.User user = server.addUser("tok-t", "pw", "Ann");
        ApiClient.init(new ApiConfig() {
            public String getToken() { return "tok-t"; }
            public Gson getJsonMapper() { return new Gson(); }
            public String getBaseUrl() { return "https://api.carhome.example/"; }
            public String getClientInfo() { return ApiConfigDefaults.getClientInfo(this); }
        });
        DeviceTestSupport.setUpApp();
        CountDownLatch uploaded = new CountDownLatch(2);
        TripService.tripUpload(1L, "{}", 2L, (code, msg, data) -> uploaded.countDown());
        TripService.tripUpload(3L, "{}", 4L, (code, msg, data) -> uploaded.countDown());
        uploaded.await(10, TimeUnit.SECONDS);

        MonthTripStats stats = MonthTripStats.getInstance();
        LauncherAppController.getInstance().login(new LocalUser().setUserId(user.id).setToken("tok-t"), false);
        DeviceTestSupport.waitUntil(() -> stats.getTripCount() == 2);
        assertEquals(Integer.valueOf(2), stats.getTripCount());

        LauncherAppController.getInstance().logout();
        DeviceTestSupport.waitUntil(() -> stats.getTripCount() == 0);
        assertEquals(Integer.valueOf(0), stats.getTripCount());
    }
}
