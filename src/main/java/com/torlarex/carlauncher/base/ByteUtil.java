package com.torlarex.carlauncher.base;

public class ByteUtil {
    /**
     * Two bytes as one unsigned 16-bit value, high byte first: 0x1A, 0xF8 gives 6904.
     */
    public static int combineBytes(byte high, byte low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }
}
