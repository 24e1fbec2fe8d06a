// Stand-in for the native car-control layer of the head unit (com.brinorix mainservice's JNI), a
// device that can't be had here. It keeps the registered listeners; no key is ever reported.
package com.brinorix.carmanager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CarControlJNI {
    private static final List<CarControl.CarControlListener> listeners = new CopyOnWriteArrayList<>();

    public boolean init() {
        return true;
    }

    public void requestListener(CarControl.CarControlListener l, int flag, int id) {
        listeners.add(l);
    }
}
