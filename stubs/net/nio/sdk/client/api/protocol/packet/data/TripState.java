// Stands in for the realtime link SDK's trip state answer (net.nio.sdk): state 3 is a running trip,
// started at startTime (ms).
package net.nio.sdk.client.api.protocol.packet.data;

import net.nio.sdk.client.api.protocol.base.Packet;

public class TripState extends Packet {
    public int tripState;
    public long startTime;

    public int getTripState() {
        return tripState;
    }

    public long getStartTime() {
        return startTime;
    }
}
