// Stand-in for the hex helper of the third-party Bluetooth client library that
// ex/light/color/ForwarderLightDevice calls for its log line (the library can't be had here).
package thirdparty.bluetooth.library.core.client.data.utils;

public class HexUtils {
    /** Two upper-case hex digits per byte, e.g. {0x2E, 0x01} gives "2E01"; null gives "". */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }
}
