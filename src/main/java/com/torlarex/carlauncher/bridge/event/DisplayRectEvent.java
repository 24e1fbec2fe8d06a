package com.torlarex.carlauncher.bridge.event;

/**
 * Screen rectangle, in pixels, where the device picture is to be shown.
 */
public class DisplayRectEvent {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public DisplayRectEvent(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
