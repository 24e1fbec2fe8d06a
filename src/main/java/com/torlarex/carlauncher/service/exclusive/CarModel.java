package com.torlarex.carlauncher.service.exclusive;

/**
 * The car whose CAN data the exclusive services pass on. NONE until ExCanExtendService hears a
 * known car type (100 MX6DQ, 102 A800V, 103 ZOTYE_M12, 104 AC822X); ExZotyeM12Service is always
 * ZOTYE_M12.
 */
public enum CarModel {
    NONE,
    MX6DQ,
    A800V,
    ZOTYE_M12,
    AC822X
}
