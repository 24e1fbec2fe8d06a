// Stands in for the transport of the vendors' BLE HUD SDKs (the HUD devices' own wire formats are
// not available): every command goes out as one frame over the app's GATT client.
package app.util.hud.device.sdk.ble.client;

import android.content.Context;

import app.ble.gatt.BleGattClient;
import app.ble.gatt.WriteQueue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Frame: 0x5A 0xA5, command, payload length, payload, then the low byte of the sum of command,
 * length and payload. Numbers are big-endian; text is UTF-8. Frames longer than 20 bytes go out
 * in 20-byte writes (WriteQueue). Frames from the HUD use the same layout.
 */
public abstract class HudFrameClient extends BleGattClient {
    private final WriteQueue queue = new WriteQueue(this);
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();

    protected HudFrameClient(Context context, UUID service, UUID notify, UUID write) {
        super(context, service, notify, write);
        setNotifyEnabled(true);
        setListener(new GattListener() {
            @Override
            public void onData(byte[] data) {
                receive(data);
            }

            @Override
            public void onResult(boolean success) {
                onConnectionResult(success);
            }
        });
    }

    protected abstract void onConnectionResult(boolean connected);

    /**
     * A whole frame from the HUD, checksum checked.
     */
    protected void onFrame(int command, byte[] payload) {
    }

    protected void send(int command, Payload payload) {
        byte[] body = payload.bytes();
        byte[] frame = new byte[body.length + 5];
        frame[0] = 0x5A;
        frame[1] = (byte) 0xA5;
        frame[2] = (byte) command;
        frame[3] = (byte) body.length;
        System.arraycopy(body, 0, frame, 4, body.length);
        int sum = 0;
        for (int i = 2; i < frame.length - 1; i++) sum += frame[i] & 0xff;
        frame[frame.length - 1] = (byte) sum;
        queue.enqueue(frame);
    }

    private synchronized void receive(byte[] data) {
        incoming.write(data, 0, data.length);
        byte[] buf = incoming.toByteArray();
        int start = 0;
        while (buf.length - start >= 5) {
            if (buf[start] != 0x5A || buf[start + 1] != (byte) 0xA5) {
                start++;
                continue;
            }
            int len = buf[start + 3] & 0xff;
            if (buf.length - start < len + 5) break;
            int sum = 0;
            for (int i = start + 2; i < start + 4 + len; i++) sum += buf[i] & 0xff;
            if ((byte) sum == buf[start + 4 + len]) {
                byte[] payload = new byte[len];
                System.arraycopy(buf, start + 4, payload, 0, len);
                onFrame(buf[start + 2] & 0xff, payload);
            }
            start += len + 5;
        }
        incoming.reset();
        incoming.write(buf, start, buf.length - start);
    }

    protected static Payload payload() {
        return new Payload();
    }

    public static final class Payload {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public Payload u8(int v) {
            out.write(v);
            return this;
        }

        public Payload bool(boolean v) {
            return u8(v ? 1 : 0);
        }

        public Payload u16(int v) {
            return u8(v >> 8).u8(v);
        }

        public Payload i32(int v) {
            return u16(v >> 16).u16(v);
        }

        public Payload text(String s) {
            byte[] b = s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
            int n = Math.min(b.length, 200);
            u8(n);
            out.write(b, 0, n);
            return this;
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
