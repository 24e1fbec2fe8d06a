// Stand-in for the native car-info layer of the head unit (com.brinorix mainservice's JNI), a
// device that can't be had here. Readings are 0; a run opens and closes doors through setDoor,
// which calls the registered listeners the way the native layer would.
package com.brinorix.carmanager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CarInfoJNI {
    private static final List<CarInfo.CarInfoListener> listeners = new CopyOnWriteArrayList<>();

    public boolean init() {
        return true;
    }

    public void requestListener(CarInfo.CarInfoListener l, int flag, int id) {
        listeners.add(l);
    }

    public int getMotorInfo(int pos) {
        return 0;
    }

    public int getTPMSInfo(int direct, int type) {
        return 0;
    }

    public int getVehicleSpeed() {
        return 0;
    }

    /** A door of the car changes: index 0 to 3 FL, FR, BL, BR, 4 back door; state 1 open. */
    public static void setDoor(int index, int state) {
        for (CarInfo.CarInfoListener l : listeners) {
            l.onDoorStateChange(index, state);
        }
    }
}
