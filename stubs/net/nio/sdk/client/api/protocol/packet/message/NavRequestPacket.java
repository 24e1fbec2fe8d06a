// Stands in for the realtime link SDK's NavRequestPacket (net.nio.sdk): its fields, carried on the link as one PacketCodec line.
package net.nio.sdk.client.api.protocol.packet.message;

import net.nio.sdk.client.api.protocol.base.Packet;

public class NavRequestPacket extends Packet {
    public double x;
    public double y;
}
