package com.torlarex.carlauncher.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.torlarex.carlauncher.aidl.duduExternal.CarInfo;
import com.torlarex.carlauncher.aidl.duduExternal.IDuduExternal;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.repertory.db.DbManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;

import java.lang.reflect.Proxy;

// Another app binds DuduExternalService and calls it through the IDuduExternal proxy, as across processes.
@RunWith(RobolectricTestRunner.class)
public class DuduExternalServiceTest {

    @After
    public void tearDown() {
        ShadowBinder.reset();
    }

    /** The binder as another process sees it: no local interface, so asInterface gives the Proxy. */
    private static IBinder remote(IBinder binder) {
        return (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[]{IBinder.class},
                (proxy, method, args) -> "queryLocalInterface".equals(method.getName()) ? null : method.invoke(binder, args));
    }

    @Test
    public void aRegisteredAppReadsCarInfoAnUnknownOneIsRefused() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        DbManage.self().init(app);
        ResolveInfo client = new ResolveInfo();
        client.activityInfo = new ActivityInfo();
        client.activityInfo.packageName = "com.client.app";
        client.activityInfo.name = "com.client.app.Main";
        client.nonLocalizedLabel = "Client";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), client);
        shadowOf(app.getPackageManager()).setPackagesForUid(10123, "com.client.app");
        AppManager.getInstance().init(app);

        IBinder binder = Robolectric.setupService(DuduExternalService.class)
                .onBind(new Intent().setComponent(new ComponentName(app, DuduExternalService.class)));
        IDuduExternal external = IDuduExternal.Stub.asInterface(remote(binder));

        ShadowBinder.setCallingUid(10123);
        CarInfo info = external.getCarInfo();
        assertEquals(1, info.getSpeed());
        assertEquals(2, info.getRpm());
        assertEquals(3, info.getWaterTemp());
        assertEquals(4, info.getFuel());
        assertEquals(-1, external.getCarTp().getCode());

        ShadowBinder.setCallingUid(10999);
        try {
            external.getCarInfo();
            fail("an app the launcher does not know was answered");
        } catch (SecurityException expected) {
        }
    }
}
