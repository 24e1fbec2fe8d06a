package com.torlarex.carlauncher.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DistanceUtilsTest {

    @Test
    public void takesLongitudeThenLatitudeAndGivesMetres() {
        // one degree along a meridian
        assertEquals(111195, DistanceUtils.calculateDistance(120, 36, 120, 37), 5);
        // one degree along the 60th parallel is about half as long
        assertEquals(55597, DistanceUtils.calculateDistance(10, 60, 11, 60), 50);
    }
}
