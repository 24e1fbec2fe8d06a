// Stands in for the realtime link SDK's client (net.nio.sdk, not served by any registry): a TCP
// connection that carries PacketCodec lines; the server side is stub/server/NioStandIn.
package net.nio.sdk.client.api.conn;

import net.nio.sdk.client.api.protocol.base.Packet;
import net.nio.sdk.client.api.protocol.base.PacketCodec;
import net.nio.sdk.client.api.protocol.packet.data.DeviceStatus;
import net.nio.sdk.client.api.protocol.packet.data.TripState;
import net.nio.sdk.client.api.protocol.packet.message.ControlPackets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * connect() opens the socket on its own thread and sends the bound device id; the state is 3 once
 * the server accepts it. Listener calls run on the reader thread.
 */
public class NioClient {
    public static final int STATE_CLOSED = -1;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_BINDING = 2;
    public static final int STATE_READY = 3;

    public interface LogListener {
        void onLog(String info);
    }

    private final LogListener log;
    private volatile NioClientListener listener;
    private volatile int status = STATE_CLOSED;
    private volatile String deviceId;
    private volatile Socket socket;
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, NioCall<?>> pending = new ConcurrentHashMap<>();

    /**
     * The scheduler is the host's; this stand-in runs its own reader thread.
     */
    public NioClient(d.g.a.a.a.a.s scheduler, LogListener log) {
        this.log = log;
    }

    public void setListener(NioClientListener listener) {
        this.listener = listener;
    }

    public int getStatus() {
        return status;
    }

    public void bindDevice(String deviceId) {
        this.deviceId = deviceId;
    }

    public synchronized void connect(String host, int port) {
        if (status != STATE_CLOSED) {
            return;
        }
        setStatus(STATE_CONNECTING);
        Thread t = new Thread(() -> run(host, port), "nio-client");
        t.setDaemon(true);
        t.start();
    }

    private void run(String host, int port) {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), 10000);
            socket = s;
            setStatus(STATE_BINDING);
            ControlPackets.Bind bind = new ControlPackets.Bind();
            bind.deviceId = deviceId;
            write(PacketCodec.encode(bind));
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                dispatch(line);
            }
        } catch (IOException e) {
            if (status == STATE_CONNECTING) {
                error(-2);
            }
        } finally {
            closeSocket(s);
        }
    }

    private void dispatch(String line) {
        Packet p = PacketCodec.decode(line);
        NioClientListener l = listener;
        if (p == null) {
            return;
        }
        if (log != null) {
            log.onLog(line);
        }
        int id = PacketCodec.idOf(line);
        if (id != 0) {
            NioCall<?> call = pending.remove(id);
            if (call != null) {
                deliver(call, p);
            }
            return;
        }
        if (p instanceof ControlPackets.BindResult) {
            if (((ControlPackets.BindResult) p).ok) {
                setStatus(STATE_READY);
            } else {
                error(((ControlPackets.BindResult) p).error);
                close();
            }
        } else if (l == null) {
            return;
        } else if (p instanceof ControlPackets.Error) {
            l.onError(((ControlPackets.Error) p).code);
        } else if (p instanceof ControlPackets.KickedOut) {
            l.onKickedOut();
            close();
        } else if (p instanceof ControlPackets.TripStateNotice) {
            l.onTripState(((ControlPackets.TripStateNotice) p).started, ((ControlPackets.TripStateNotice) p).time);
        } else if (p instanceof ControlPackets.DeviceCommand) {
            l.onDeviceCommand(((ControlPackets.DeviceCommand) p).command);
        } else if (p instanceof ControlPackets.PlayMusic) {
            l.onPlayMusic(((ControlPackets.PlayMusic) p).music);
        } else if (p instanceof ControlPackets.SyncTripPath) {
            l.onSyncTripPath(((ControlPackets.SyncTripPath) p).points);
        } else if (p instanceof ControlPackets.MusicListRequest) {
            l.onMusicListRequest();
        } else {
            l.onOtherPacket(p);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(NioCall<T> call, Packet p) {
        try {
            call.deliver((T) p);
        } catch (ClassCastException e) {
            call.deliver(null);
        }
    }

    /**
     * Dropped while not connected.
     */
    public void send(Packet packet) {
        send(packet, 0);
    }

    private void send(Packet packet, int id) {
        if (status == STATE_READY) {
            write(PacketCodec.encode(packet, id));
        }
    }

    public NioCall<TripState> requestTripState() {
        return request("tripState");
    }

    public NioCall<DeviceStatus> requestDeviceStatus() {
        return request("deviceStatus");
    }

    private <T> NioCall<T> request(String what) {
        NioCall<T> call = new NioCall<>();
        if (status != STATE_READY) {
            return call;
        }
        int id = nextId.getAndIncrement();
        pending.put(id, call);
        ControlPackets.Request r = new ControlPackets.Request();
        r.what = what;
        send(r, id);
        return call;
    }

    private synchronized void write(String line) {
        Socket s = socket;
        if (s == null) {
            return;
        }
        try {
            OutputStream out = s.getOutputStream();
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            closeSocket(s);
        }
    }

    public void close() {
        Socket s = socket;
        if (s != null) {
            closeSocket(s);
        }
    }

    private void closeSocket(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
        if (socket == s || socket == null) {
            socket = null;
            for (NioCall<?> call : pending.values()) {
                call.deliver(null);
            }
            pending.clear();
            if (status != STATE_CLOSED) {
                setStatus(STATE_CLOSED);
            }
        }
    }

    private void error(int code) {
        NioClientListener l = listener;
        if (l != null) {
            l.onError(code);
        }
    }

    private void setStatus(int status) {
        this.status = status;
        NioClientListener l = listener;
        if (l != null) {
            l.onStateChanged(status);
        }
    }
}
