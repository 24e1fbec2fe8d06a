// Stands in for the BLE library's manager under the pelrovan HUD SDK: it keeps the GATT clients
// the SDK opened, and destroy() closes them.
package com.ble.core;

import app.ble.gatt.BleGattClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private final List<BleGattClient> clients = new CopyOnWriteArrayList<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void add(BleGattClient client) {
        clients.add(client);
    }

    public void destroy() {
        for (BleGattClient client : clients) {
            client.disconnect();
        }
        clients.clear();
    }
}
