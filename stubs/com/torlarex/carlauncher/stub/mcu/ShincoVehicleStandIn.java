// Stands in for the Shinco MCU vehicle service (action com.shinco.shincomcu.VehicleService) that
// ExZotyeM12Service binds: a run sets the tyre arrays and fires CAN reports at the registered
// listener.
package com.torlarex.carlauncher.stub.mcu;

import android.os.RemoteException;

public class ShincoVehicleStandIn extends c.d.a.a.a_2.a_3 {
    public int[] pressures = {255, 255, 255, 255};
    public int[] temperatures = {255, 255, 255, 255};
    public c.d.a.a.b.a_2 listener;

    @Override
    public void a(c.d.a.a.b.a_2 listener) {
        this.listener = listener;
    }

    @Override
    public int[] F() {
        return pressures;
    }

    @Override
    public int[] B() {
        return temperatures;
    }

    /** Sends one CAN report (listener method g) to the registered listener. */
    public void report(int first, int second) throws RemoteException {
        listener.g(first, second);
    }
}
