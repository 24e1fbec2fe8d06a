/*
 * Both PointBatch constructors have empty bodies; the list argument is not stored. TrackPoint is
 * an immutable index, speed and timestamp.
 */
package com.torlarex.carlauncher.ex.track.model;

import java.util.List;

public class PointBatch {

    public PointBatch() {
    }

    public PointBatch(List<TrackPoint> list) {
    }

    public static class TrackPoint {

        public final int index;
        public final int speed;
        public final long timestamp;

        public TrackPoint(int index, int speed, long timestamp) {
            this.index = index;
            this.speed = speed;
            this.timestamp = timestamp;
        }
    }
}
