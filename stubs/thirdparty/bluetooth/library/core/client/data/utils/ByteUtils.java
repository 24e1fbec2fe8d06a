// Stands in for the byte helper of the third-party Bluetooth library that the Liangshan ambient
// light (ex/light/color/ForwarderLightDevice) frames its packets with; only the member it calls.
package thirdparty.bluetooth.library.core.client.data.utils;

public class ByteUtils {

    /** The arrays one after another; a null array adds nothing. */
    public static byte[] concat(byte[]... arrays) {
        int length = 0;
        for (byte[] a : arrays) {
            length += a == null ? 0 : a.length;
        }
        byte[] out = new byte[length];
        int pos = 0;
        for (byte[] a : arrays) {
            if (a != null) {
                System.arraycopy(a, 0, out, pos, a.length);
                pos += a.length;
            }
        }
        return out;
    }
}
