// Stands in for the realtime link SDK's wire codec (net.nio.sdk): one packet per line,
// {"t":"<packet class simple name>","id":<request id or 0>,"d":{<the packet's fields>}}.
package net.nio.sdk.client.api.protocol.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.nio.sdk.client.api.protocol.packet.data.DeviceStatus;
import net.nio.sdk.client.api.protocol.packet.data.MusicListPacket;
import net.nio.sdk.client.api.protocol.packet.data.TripState;
import net.nio.sdk.client.api.protocol.packet.message.ControlPackets;
import net.nio.sdk.client.api.protocol.packet.message.DriveDataPacket;
import net.nio.sdk.client.api.protocol.packet.message.InitSyncPacket;
import net.nio.sdk.client.api.protocol.packet.message.LocationPacket;
import net.nio.sdk.client.api.protocol.packet.message.MusicTitlePacket;
import net.nio.sdk.client.api.protocol.packet.message.NavReplyPacket;
import net.nio.sdk.client.api.protocol.packet.message.NavRequestPacket;
import net.nio.sdk.client.api.protocol.packet.message.NavStatusPacket;
import net.nio.sdk.client.api.protocol.packet.message.NavTargetPacket;
import net.nio.sdk.client.api.protocol.packet.message.ShuffleModePacket;
import net.nio.sdk.client.api.protocol.packet.message.TripTickPacket;

import java.util.HashMap;
import java.util.Map;

public final class PacketCodec {
    private static final Gson GSON = new Gson();
    private static final Map<String, Class<? extends Packet>> TYPES = new HashMap<>();

    static {
        Class<?>[] all = {DeviceStatus.class, MusicListPacket.class, TripState.class, DriveDataPacket.class,
                InitSyncPacket.class, LocationPacket.class, MusicTitlePacket.class, NavReplyPacket.class,
                NavRequestPacket.class, NavStatusPacket.class, NavTargetPacket.class, ShuffleModePacket.class,
                TripTickPacket.class, ControlPackets.Bind.class, ControlPackets.BindResult.class,
                ControlPackets.Request.class, ControlPackets.Error.class, ControlPackets.KickedOut.class,
                ControlPackets.TripStateNotice.class, ControlPackets.DeviceCommand.class,
                ControlPackets.PlayMusic.class, ControlPackets.SyncTripPath.class,
                ControlPackets.MusicListRequest.class};
        for (Class<?> c : all) {
            TYPES.put(c.getSimpleName(), c.asSubclass(Packet.class));
        }
    }

    private PacketCodec() {
    }

    public static String encode(Packet p) {
        return encode(p, 0);
    }

    public static String encode(Packet p, int id) {
        JsonObject o = new JsonObject();
        o.addProperty("t", p.getClass().getSimpleName());
        o.addProperty("id", id);
        o.add("d", GSON.toJsonTree(p));
        return o.toString();
    }

    /**
     * Null for a line that is no packet of a known type.
     */
    public static Packet decode(String line) {
        try {
            JsonObject o = new JsonParser().parse(line).getAsJsonObject();
            Class<? extends Packet> c = TYPES.get(o.get("t").getAsString());
            JsonElement d = o.get("d");
            return c == null ? null : GSON.fromJson(d == null ? new JsonObject() : d, c);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static int idOf(String line) {
        try {
            JsonElement id = new JsonParser().parse(line).getAsJsonObject().get("id");
            return id == null ? 0 : id.getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
