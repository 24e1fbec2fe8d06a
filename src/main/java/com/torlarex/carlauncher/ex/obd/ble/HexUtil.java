/*
 * Converts two-character hex text to a byte and formats byte arrays as space-separated hex.
 */
package com.torlarex.carlauncher.ex.obd.ble;

public class HexUtil {
    public static byte hexToByte(String hex) {
        // 如果有非法hex，会出现乱码，而不是返回null或者抛出异常
        char[] achar = hex.toUpperCase().toCharArray();
        // Only the first two characters are read, and a shorter string throws
        // ArrayIndexOutOfBoundsException. For example, "a5" gives 10 << 4 | 5 = 165, which is
        // stored as byte -91.
        return (byte) (HexUtil.hexDigit(achar[0]) << 4 | HexUtil.hexDigit(achar[1]));
    }

    private static byte hexDigit(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static String bytesToHex(byte[] data) {
        StringBuilder stringBuilder = new StringBuilder();
        if (data != null && data.length > 0) {
            int i = 0;
            int ii = data.length;
            while (i < ii) {
                // Masking with 255 gives 0 to 255, and single digits get a leading 0, so {0x0A,
                // (byte) 0xFF} becomes "0a ff " with a trailing space. Null or empty input returns
                // null.
                String hexString = Integer.toHexString(data[i] & 255);
                if (hexString.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hexString);
                stringBuilder.append(" ");
                i++;
            }
            return stringBuilder.toString();
        } else {
            return null;
        }
    }
}
