// Stands in for the Zotye M12 head unit's init hook that ExZotyeM12Service calls before it binds
// the Shinco MCU service (head-unit code that can't be had): there is no head unit to prepare, so
// it only counts the calls.
package com.torlarex.carlauncher.service.exclusive;

public class ZotyeInit {
    public static int calls;

    public static void init() {
        calls++;
    }
}
