// Stands in for the realtime link SDK's InitSyncPacket (net.nio.sdk): its fields, carried on the link as one PacketCodec line.
package net.nio.sdk.client.api.protocol.packet.message;

import net.nio.sdk.client.api.protocol.base.Packet;

public class InitSyncPacket extends Packet {
}
