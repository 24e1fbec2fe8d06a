// Stands in for the realtime link SDK's packet base (net.nio.sdk, not served by any registry): a
// packet is a plain object whose public fields travel as one JSON line.
package net.nio.sdk.client.api.protocol.base;

/**
 * Base of every packet on the link. The wire form is PacketCodec's.
 */
public abstract class Packet {
    @Override
    public String toString() {
        return PacketCodec.encode(this);
    }
}
