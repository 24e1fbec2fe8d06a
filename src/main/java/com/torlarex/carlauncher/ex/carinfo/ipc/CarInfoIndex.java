/*
 * Linear search for a key's slot in CarInfoKeys.keys; a missing key also yields 0, the same result
 * as a match in the first slot.
 */
package com.torlarex.carlauncher.ex.carinfo.ipc;

public final class CarInfoIndex {
    public static int indexOf(int key) {
        int index = 0;
        while (true) {
            int[] keys = CarInfoKeys.keys;
            if (index >= keys.length) {
                return 0;
            }
            if (key == keys[index]) {
                return index;
            }
            index++;
        }
    }
}
