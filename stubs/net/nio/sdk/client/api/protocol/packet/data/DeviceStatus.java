// Stands in for the realtime link SDK's DeviceStatus (net.nio.sdk): the server's answer to a device
// status request.
package net.nio.sdk.client.api.protocol.packet.data;

import net.nio.sdk.client.api.protocol.base.Packet;

public class DeviceStatus extends Packet {
    public int status;
}
