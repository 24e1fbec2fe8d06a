package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Bluetooth serial (RFCOMM) client for one device, whose address the subclass gives. A failed
 * read or write, or the end of the input, counts as the link being lost: the socket is closed and
 * the listener told false.
 */
public abstract class BluetoothClient {
    public interface StateListener {
        void onStateChanged(boolean connected);
    }

    private final UUID uuid;
    private volatile BluetoothSocket socket;
    private volatile InputStream in;
    private volatile OutputStream out;
    private boolean connecting;
    private StateListener listener = new StateListener() {
        @Override
        public void onStateChanged(boolean connected) {
        }
    };

    public BluetoothClient(UUID uuid) {
        this.uuid = uuid;
    }

    public abstract String getDeviceAddress();

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return socket != null;
    }

    /**
     * Connects on the calling thread (connect blocks), unless a link exists or an attempt runs.
     */
    public void checkAndConnect() {
        synchronized (this) {
            if (socket != null || connecting) return;
            connecting = true;
        }
        BluetoothSocket s = null;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            String address = getDeviceAddress();
            if (adapter == null || !adapter.isEnabled() || TextUtils.isEmpty(address) || !BluetoothAdapter.checkBluetoothAddress(address)) {
                return;
            }
            BluetoothDevice device = adapter.getRemoteDevice(address);
            s = device.createRfcommSocketToServiceRecord(uuid);
            adapter.cancelDiscovery();
            s.connect();
            in = s.getInputStream();
            out = s.getOutputStream();
            socket = s;
            s = null;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        } finally {
            close(s);
            synchronized (this) {
                connecting = false;
            }
        }
        if (socket != null) {
            listener.onStateChanged(true);
        }
    }

    public void disconnect() {
        BluetoothSocket s;
        synchronized (this) {
            s = socket;
            socket = null;
        }
        if (s != null) {
            close(s);
            listener.onStateChanged(false);
        }
    }

    public InputStream getInputStream() throws IOException {
        final InputStream stream = in;
        if (socket == null || stream == null) throw new IOException("not connected");
        return new FilterInputStream(stream) {
            @Override
            public int read() throws IOException {
                try {
                    int b = super.read();
                    if (b < 0) disconnect();
                    return b;
                } catch (IOException e) {
                    disconnect();
                    throw e;
                }
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                try {
                    int n = super.read(b, off, len);
                    if (n < 0) disconnect();
                    return n;
                } catch (IOException e) {
                    disconnect();
                    throw e;
                }
            }
        };
    }

    public OutputStream getOutputStream() throws IOException {
        final OutputStream stream = out;
        if (socket == null || stream == null) throw new IOException("not connected");
        return new FilterOutputStream(stream) {
            @Override
            public void write(byte[] b) throws IOException {
                try {
                    stream.write(b);
                } catch (IOException e) {
                    disconnect();
                    throw e;
                }
            }

            @Override
            public void write(int b) throws IOException {
                try {
                    stream.write(b);
                } catch (IOException e) {
                    disconnect();
                    throw e;
                }
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                try {
                    stream.write(b, off, len);
                } catch (IOException e) {
                    disconnect();
                    throw e;
                }
            }
        };
    }

    private static void close(BluetoothSocket s) {
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
