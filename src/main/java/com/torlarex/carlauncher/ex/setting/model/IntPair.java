/*
 * Immutable pair of two ints, kept in constructor order as first and second.
 */
package com.torlarex.carlauncher.ex.setting.model;

public class IntPair {
    public IntPair(int x, int y) {
        first = x;
        second = y;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    private final int first;
    private final int second;
}
