package com.torlarex.dudu.mobile.dcenter.broadcastWarp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import core.shared.base.converter.json.JsonConverter;

import org.junit.Test;

public class BConverterTest {
    private final BConverter converter = new BConverter(new JsonConverter());

    @Test
    public void warpTurnsToCmdPrefixedJsonAndBack() {
        String message = converter.converterMessage(new MobileServerOnline().setPass("pw").setPort(8899));
        assertTrue(message, message.startsWith("00{"));

        MobileServerOnline back = (MobileServerOnline) converter.converterWarp(message);
        assertEquals("pw", back.getPass());
        assertEquals(8899, back.getPort());
        assertEquals(MobileServerOnline.CMD, back.cmd());
    }

    @Test
    public void messagesItCannotDecodeGiveNull() {
        assertNull(converter.converterWarp("00{"));          // too short
        assertNull(converter.converterWarp("00port"));       // no JSON body
        assertNull(converter.converterWarp("01{\"port\":1}")); // unknown cmd
        assertNull(converter.converterWarp("00{\"port\":\"x\"}")); // broken body
    }
}
