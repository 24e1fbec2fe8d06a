/*
 * Receives a command code with its int, float and string payloads, split into result, status and
 * error callbacks.
 */
package com.torlarex.carlauncher.ex.fyt.control;

public interface ResultListener {
    void onResult(int command, int[] ints, float[] floats, String[] strings);
    void onStatus(int command, int[] ints, float[] floats, String[] strings);
    void onError(int command, int[] ints, float[] floats, String[] strings);
}
