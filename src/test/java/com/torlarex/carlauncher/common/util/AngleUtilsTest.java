package com.torlarex.carlauncher.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AngleUtilsTest {

    @Test
    public void eachPointCoversFortyFiveDegreesCentredOnIt() {
        assertEquals("北", AngleUtils.toDirection(22f));
        assertEquals("东北", AngleUtils.toDirection(23f));
        assertEquals("南", AngleUtils.toDirection(180f));
        assertEquals("西北", AngleUtils.toDirection(300f));
        assertEquals("北", AngleUtils.toDirection(350f));
        assertEquals("西", AngleUtils.toDirection(-90f));
    }
}
