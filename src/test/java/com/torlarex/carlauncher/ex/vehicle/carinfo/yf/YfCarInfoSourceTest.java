package com.torlarex.carlauncher.ex.vehicle.carinfo.yf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinorix.carmanager.CarInfoJNI;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.vehicle.carinfo.CarInfoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

// Doors of the head unit's car service (brinorix SDK) as CarInfoManager's source reports them.
@RunWith(RobolectricTestRunner.class)
public class YfCarInfoSourceTest {
    private final BlockingQueue<String> doors = new LinkedBlockingQueue<>();

    private String awaitDoors() throws InterruptedException {
        // doors are sent 500 ms after a change, on the main thread
        for (int i = 0; i < 50 && doors.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return doors.poll();
    }

    @Test
    public void openingADoorReportsTheWholeDoorSet() throws Exception {
        ThreadManager.getInstance().init();
        new YfCarInfoSource(new CarInfoListener() {
            @Override
            public void setInfoEnabled(boolean isEnabled) {
            }

            @Override
            public void updateDoors(boolean back, boolean fl, boolean fr, boolean bl, boolean br) {
                doors.add("" + back + fl + fr + bl + br);
            }

            @Override
            public void updateTpms(Float pFl, Integer tFl, Float pFr, Integer tFr, Float pRl, Integer tRl, Float pRr, Integer tRr) {
            }

            @Override
            public void setMotorState(boolean isOn) {
            }
        });

        CarInfoJNI.setDoor(1, 1);   // right front opens
        assertEquals("falsefalsetruefalsefalse", awaitDoors());
        CarInfoJNI.setDoor(4, 1);   // then the back door
        assertEquals("truefalsetruefalsefalse", awaitDoors());
        CarInfoJNI.setDoor(7, 1);   // no such door
        assertNull(awaitDoors());
    }
}
