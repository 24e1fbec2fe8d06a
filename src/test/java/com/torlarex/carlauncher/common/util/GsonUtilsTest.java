package com.torlarex.carlauncher.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlarex.carlauncher.common.generic.MapParameterizedType;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class GsonUtilsTest {

    /** A settings backup is read back as a map (CarSetBackup): whole numbers must come back as whole numbers. */
    @Test
    public void backupMapKeepsWholeNumbersWhole() {
        Map<String, Object> map = GsonUtils.getGson().fromJson(
                "{\"SDATA_LAUNCHER_APP_NUM\":4,\"SDATA_OBD_DIANYA_JZ\":0.5,\"LOGIN_USER_ID\":12345678901,"
                        + "\"NEG\":-3000000000,\"MARKS\":{\"k\":[1,true,null]},\"S\":\"x\"}",
                new MapParameterizedType(String.class, Object.class));
        assertEquals(4, map.get("SDATA_LAUNCHER_APP_NUM"));
        assertEquals(0.5, map.get("SDATA_OBD_DIANYA_JZ"));
        assertEquals(12345678901L, map.get("LOGIN_USER_ID"));
        assertEquals(-3000000000L, map.get("NEG"));
        List<?> list = (List<?>) ((Map<?, ?>) map.get("MARKS")).get("k");
        assertEquals(1, list.get(0));
        assertEquals(true, list.get(1));
        assertTrue(list.get(2) == null);
        assertEquals("x", map.get("S"));
    }
}
