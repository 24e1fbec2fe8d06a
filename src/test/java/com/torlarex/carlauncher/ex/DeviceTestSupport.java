package com.torlarex.carlauncher.ex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.message.Notifier;

import app.util.MainLooperScheduler;
import app.util.TaskScheduler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * What init2 sets up before the device managers, and a BLE stand-in peer behind Robolectric's
 * Bluetooth shadows.
 */
public final class DeviceTestSupport {
    public static final String ADDRESS = "00:11:22:33:44:55";

    public static Application setUpApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field f = LauncherAppController.class.getDeclaredField("application");
        f.setAccessible(true);
        if (f.get(LauncherAppController.getInstance()) == null && f.getType().isInstance(app)) {
            f.set(LauncherAppController.getInstance(), app);
        }
        PrefUtils.init(app);
        ThreadManager.getInstance().init();
        TaskScheduler.setScheduler(new MainLooperScheduler());
        Notifier.getInstance().init(app);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return app;
    }

    /** The first button under v whose text is text, or null. */
    public static Button button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Installs an app package (another app the launcher looks for). */
    public static void installPackage(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Runs the main looper (and its virtual clock) while worker threads catch up, up to 5 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets about ms of virtual and real time pass. */
    public static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The device end of a link: offers services, records every write, sends notifications. */
    public static class Peer {
        public final List<byte[]> writes = new ArrayList<>();
        private final BluetoothGatt gatt;
        private final ShadowBluetoothGatt shadow;
        private final List<BluetoothGattService> services = new ArrayList<>();

        public Peer(BluetoothGatt gatt) {
            this.gatt = gatt;
            shadow = shadowOf(gatt);
            final BluetoothGattCallback client = shadow.getGattCallback();
            shadow.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    client.onConnectionStateChange(g, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    client.onServicesDiscovered(g, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    synchronized (writes) {
                        writes.add(c.getValue().clone());
                    }
                    client.onCharacteristicWrite(g, c, status);
                }

                @Override
                public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    client.onCharacteristicRead(g, c, status);
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                    client.onCharacteristicChanged(g, c);
                }
            });
        }

        public BluetoothGattCharacteristic offer(UUID serviceUuid, UUID uuid, int property) {
            BluetoothGattService service = null;
            for (BluetoothGattService s : services) {
                if (s.getUuid().equals(serviceUuid)) {
                    service = s;
                }
            }
            if (service == null) {
                service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
                services.add(service);
            }
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, property, BluetoothGattCharacteristic.PERMISSION_READ);
            c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(c);
            shadow.allowCharacteristicNotification(c);
            return c;
        }

        public void connect() {
            for (BluetoothGattService s : services) {
                shadow.addDiscoverableService(s);
            }
            shadow.notifyConnection(ADDRESS);
        }

        public void notify(BluetoothGattCharacteristic c, byte[] value) {
            c.setValue(value);
            shadow.getGattCallback().onCharacteristicChanged(gatt, c);
        }

        public void disconnect() {
            shadow.notifyDisconnection(ADDRESS);
        }

        public int count() {
            synchronized (writes) {
                return writes.size();
            }
        }
    }

    private DeviceTestSupport() {
    }
}
