// Stands in for the realtime link SDK's TripPathPoint (net.nio.sdk): one point of a trip path the
// server sends back.
package net.nio.sdk.client.api.protocol.packet.message.trip;

public class TripPathPoint {
    /** Latitude. */
    public double x;
    /** Longitude. */
    public double y;
    public short speed;
    /** Seconds since the epoch. */
    public long time;
}
