/*
 * Immutable holder for one int index, set once at construction.
 */
package com.torlarex.carlauncher.view.activity.launcher.layout;

public class PageIndex {
    private final int index;

    public PageIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
