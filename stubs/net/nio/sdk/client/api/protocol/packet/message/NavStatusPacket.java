// Stands in for the realtime link SDK's NavStatusPacket (net.nio.sdk): its fields, carried on the link as one PacketCodec line.
package net.nio.sdk.client.api.protocol.packet.message;

import net.nio.sdk.client.api.protocol.base.Packet;

import java.util.List;

public class NavStatusPacket extends Packet {
    public boolean navigating;
    public double latitude;
    public double longitude;
    public int speedLimit;
    public double heading;
    public short tmcCount;
    public List<TmcItem> tmcItems;

    /** One stretch of the route's traffic: its number, share of the route and congestion. */
    public static class TmcItem {
        public short number;
        public byte percent;
        public byte status;
    }
}
