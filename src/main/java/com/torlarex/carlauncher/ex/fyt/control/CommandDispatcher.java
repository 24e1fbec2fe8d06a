/*
 * Offers a static dispatch entry taking a listener, a command code and int, float and string
 * arrays.
 */
package com.torlarex.carlauncher.ex.fyt.control;

public final class CommandDispatcher {

    public static void dispatch(ResultListener listener, int command, int[] ints, float[] floats, String[] strings) {
    }
}
