/*
 * Immutable rounded rectangle: the constructor copies five of its seven int arguments into final
 * fields, and the getters return them unchanged, so a Bounds never changes after it is built.
 */
package com.torlarex.carlauncher.ex.base.hud.data.model;

public class Bounds {
    private final int originX;
    private final int originY;
    private final int width;
    private final int height;
    /**
     * Radius is stored as given, and nothing checks it against width or height.
     */
    private final int radius;

    // the fourth and sixth arguments are accepted but not kept
    public Bounds(int originX, int originY, int width, int reserved1, int height, int reserved2, int radius) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.radius = radius;
    }

    public int getOriginY() {
        return originY;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getOriginX() {
        return originX;
    }

    public int getRadius() {
        return radius;
    }
}
