/*
 * Immutable holder for one int position, fixed at construction and read-only afterwards.
 */
package com.torlarex.carlauncher.view.activity.launcher.layout;

public class ItemPosition {
    private final int position;

    public ItemPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
