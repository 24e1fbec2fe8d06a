package com.torlarex.carlauncher.ex.carinfo.ipc;

/**
 * Info groups of the Desay car-info service, in the order the service numbers them; CarInfoIndex
 * turns a group key into that number. 254 is the body group (motor and doors).
 */
final class CarInfoKeys {
    static final int[] keys = {254};

    private CarInfoKeys() {
    }
}
