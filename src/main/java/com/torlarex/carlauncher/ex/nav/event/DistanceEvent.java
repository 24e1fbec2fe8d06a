/*
 * Event object wrapping one VehicleData value; its setter returns the same event, so a caller can
 * swap the payload and keep chaining calls.
 */
package com.torlarex.carlauncher.ex.nav.event;

import com.torlarex.carlauncher.ex.nav.model.VehicleData;

public class DistanceEvent {
    private VehicleData distance;

    public DistanceEvent(VehicleData distance) {
        this.distance = distance;
    }

    public VehicleData getDistance() {
        return distance;
    }

    public DistanceEvent setDistance(VehicleData distance) {
        this.distance = distance;
        return this;
    }
}
