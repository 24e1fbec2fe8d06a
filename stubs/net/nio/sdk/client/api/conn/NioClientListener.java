// Stands in for the realtime link SDK's listener (net.nio.sdk): NioClient calls it on its reader
// thread for state changes and for what the server pushes.
package net.nio.sdk.client.api.conn;

import net.nio.sdk.client.api.protocol.base.Packet;
import net.nio.sdk.client.api.protocol.packet.message.trip.TripPathPoint;

import java.util.List;

public interface NioClientListener {
    /** NioClient.STATE_*: -1 closed, 1 connecting, 2 binding, 3 ready. */
    void onStateChanged(int state);

    /** -1 refused device, -2 connection failed, -3 server error code. */
    void onError(int code);

    void onMusicListRequest();

    void onKickedOut();

    void onTripState(boolean started, long time);

    void onDeviceCommand(byte command);

    void onPlayMusic(String music);

    void onSyncTripPath(List<TripPathPoint> points);

    void onOtherPacket(Packet packet);
}
