// Stands in for the realtime link server (the TCP host that api/app/nio/getServerInfo names), on
// loopback only: it speaks net.nio.sdk's PacketCodec lines with the stand-in NioClient.
package com.torlarex.carlauncher.stub.server;

import net.nio.sdk.client.api.protocol.base.Packet;
import net.nio.sdk.client.api.protocol.base.PacketCodec;
import net.nio.sdk.client.api.protocol.packet.data.DeviceStatus;
import net.nio.sdk.client.api.protocol.packet.data.TripState;
import net.nio.sdk.client.api.protocol.packet.message.ControlPackets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Accepts one device at a time: a new bind kicks the one before. A bind with a device id other than
 * the one set by acceptDevice is refused. Every packet a device sends is kept in received, in order.
 */
public class NioStandIn {
    private ServerSocket server;
    private volatile Socket current;
    private volatile String acceptedDevice;
    /** What a trip state request is answered with. */
    public volatile int tripState = 0;
    public volatile long tripStartTime = 0;
    public volatile int deviceStatus = 1;
    public final List<Packet> received = new ArrayList<>();
    public final List<String> boundDevices = new ArrayList<>();

    public NioStandIn start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "nio-stand-in");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() throws IOException {
        server.close();
        Socket s = current;
        if (s != null) {
            s.close();
        }
    }

    public String host() {
        return server.getInetAddress().getHostAddress();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Null accepts any device id. */
    public void acceptDevice(String deviceId) {
        acceptedDevice = deviceId;
    }

    /** Sends a packet to the bound device; false when none is bound. */
    public boolean push(Packet p) {
        Socket s = current;
        return s != null && write(s, PacketCodec.encode(p));
    }

    /** The first received packet of the type, waiting up to timeoutMs for it; null if none came. */
    public <T extends Packet> T await(Class<T> type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                for (Packet p : received) {
                    if (type.isInstance(p)) {
                        return type.cast(p);
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "nio-stand-in-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                Packet p = PacketCodec.decode(line);
                if (p instanceof ControlPackets.Bind) {
                    bind(s, ((ControlPackets.Bind) p).deviceId);
                } else if (p instanceof ControlPackets.Request) {
                    answer(s, (ControlPackets.Request) p, PacketCodec.idOf(line));
                } else if (p != null) {
                    synchronized (received) {
                        received.add(p);
                        received.notifyAll();
                    }
                }
            }
        } catch (IOException ignored) {
        } finally {
            if (current == s) {
                current = null;
            }
        }
    }

    private void bind(Socket s, String deviceId) throws IOException {
        ControlPackets.BindResult r = new ControlPackets.BindResult();
        String accepted = acceptedDevice;
        if (deviceId == null || (accepted != null && !accepted.equals(deviceId))) {
            r.ok = false;
            r.error = -1;
            write(s, PacketCodec.encode(r));
            s.close();
            return;
        }
        Socket old = current;
        if (old != null && old != s) {
            write(old, PacketCodec.encode(new ControlPackets.KickedOut()));
            old.close();
        }
        current = s;
        synchronized (received) {
            boundDevices.add(deviceId);
            received.notifyAll();
        }
        r.ok = true;
        write(s, PacketCodec.encode(r));
    }

    private void answer(Socket s, ControlPackets.Request r, int id) {
        if ("tripState".equals(r.what)) {
            TripState ts = new TripState();
            ts.tripState = tripState;
            ts.startTime = tripStartTime;
            write(s, PacketCodec.encode(ts, id));
        } else if ("deviceStatus".equals(r.what)) {
            DeviceStatus ds = new DeviceStatus();
            ds.status = deviceStatus;
            write(s, PacketCodec.encode(ds, id));
        }
    }

    private static synchronized boolean write(Socket s, String line) {
        try {
            OutputStream out = s.getOutputStream();
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
