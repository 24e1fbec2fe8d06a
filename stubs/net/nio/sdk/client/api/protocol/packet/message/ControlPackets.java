// Stands in for the realtime link SDK's session packets (net.nio.sdk): binding, requests and the
// server's pushes that NioClient turns into NioClientListener calls.
package net.nio.sdk.client.api.protocol.packet.message;

import net.nio.sdk.client.api.protocol.base.Packet;
import net.nio.sdk.client.api.protocol.packet.message.trip.TripPathPoint;

import java.util.List;

public final class ControlPackets {
    private ControlPackets() {
    }

    /** Client to server, first on a new connection. */
    public static class Bind extends Packet {
        public String deviceId;
    }

    /** Server to client: ok, or refused with an error code. */
    public static class BindResult extends Packet {
        public boolean ok;
        public int error;
    }

    /** Client to server; the reply carries the same id. what is "tripState" or "deviceStatus". */
    public static class Request extends Packet {
        public String what;
    }

    public static class Error extends Packet {
        public int code;
    }

    public static class KickedOut extends Packet {
    }

    public static class TripStateNotice extends Packet {
        public boolean started;
        public long time;
    }

    public static class DeviceCommand extends Packet {
        public byte command;
    }

    public static class PlayMusic extends Packet {
        public String music;
    }

    public static class SyncTripPath extends Packet {
        public List<TripPathPoint> points;
    }

    public static class MusicListRequest extends Packet {
    }
}
