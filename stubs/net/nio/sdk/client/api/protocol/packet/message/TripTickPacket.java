// Stands in for the realtime link SDK's TripTickPacket (net.nio.sdk): its fields, carried on the link as one PacketCodec line.
package net.nio.sdk.client.api.protocol.packet.message;

import net.nio.sdk.client.api.protocol.base.Packet;

public class TripTickPacket extends Packet {
    /** Seconds since the epoch. */
    public long time;
    public double speed;
    public double bearing;
    public double latitude;
    public double longitude;
    public double altitude;
    public double odometer;
    public double duration;
    public double accuracy;
}
