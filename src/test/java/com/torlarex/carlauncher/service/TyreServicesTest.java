package com.torlarex.carlauncher.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.okl.midwareproxy.canbox.CanboxManager2;
import com.torlarex.carlauncher.aidl.a800.A800Ty;
import com.torlarex.carlauncher.aidl.a800.A800TyService;
import com.torlarex.carlauncher.service.exclusive.ExZotyeM12Service;
import com.torlarex.carlauncher.service.exclusive.event.TirePressureInfo;
import com.torlarex.carlauncher.stub.mcu.ShincoVehicleStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Tyre readings from the head units' CAN side: the OKL canbox (A800V) and the Shinco MCU (Zotye M12).
@RunWith(RobolectricTestRunner.class)
public class TyreServicesTest {
    private final List<TirePressureInfo> tyres = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(TirePressureInfo info) {
        tyres.add(info);
    }

    @Test
    public void a800ReadingIsConvertedToBarAndNeedsAllFourPressures() throws Exception {
        A800TyService client = A800TyService.Stub.asInterface(
                Robolectric.setupService(A800VTyService.class).onBind(new Intent()));
        assertNull(client.getA800Ty());

        Bundle info = new Bundle();
        String[] wheels = {"Leftfront", "Rightfront", "LeftRear", "RightRear"};
        for (int i = 0; i < 4; i++) {
            info.putInt("i" + wheels[i] + "Pressure", 200 + i);
            info.putInt("i" + wheels[i] + "Temperature", 30 + i);
        }
        CanboxManager2.getCanboxManager().setCanbusInfos(22, info);
        A800Ty ty = client.getA800Ty();
        Parcel p = Parcel.obtain();
        ty.writeToParcel(p, 0);
        p.setDataPosition(0);
        assertEquals(2.746f, p.readFloat(), 0.001f);
        assertEquals(30, p.readInt());
        assertEquals(2.7597f, p.readFloat(), 0.001f);
        assertEquals(31, p.readInt());
        p.recycle();

        info.putInt("iRightRearPressure", 0);
        assertNull(client.getA800Ty());
        CanboxManager2.getCanboxManager().setCanbusInfos(22, null);
    }

    @Test
    public void zotyeCanReportReadsTheMcuTyresSkippingMissingWheels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShincoVehicleStandIn mcu = new ShincoVehicleStandIn();
        ComponentName vehicle = new ComponentName("com.shinco.shincomcu", "com.shinco.shincomcu.VehicleService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(vehicle);
        shadowOf(app.getPackageManager()).addIntentFilterForService(vehicle, new IntentFilter("com.shinco.shincomcu.VehicleService"));
        shadowOf(app).setComponentNameAndServiceForBindService(vehicle, mcu);
        Robolectric.setupService(ExZotyeM12Service.class);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().register(this);
        try {
            mcu.pressures = new int[]{200, 210, 220, 255};
            mcu.temperatures = new int[]{60, 61, 62, 63};
            mcu.report(7, 0);
            for (int i = 0; i < 100 && tyres.isEmpty(); i++) {
                Thread.sleep(20);
            }
            TirePressureInfo info = tyres.get(0);
            assertEquals(2.746f, info.getLeftFrontPressure(), 0.001f);
            assertEquals(20, info.getLeftFrontTemperature());
            assertEquals(2.8833f, info.getRightFrontPressure(), 0.001f);
            assertEquals(3.0206f, info.getRightRearPressure(), 0.001f);
            assertEquals(22, info.getRightRearTemperature());
            assertEquals(0f, info.getLeftRearPressure(), 0f);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
