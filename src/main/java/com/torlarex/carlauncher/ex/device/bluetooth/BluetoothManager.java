package com.torlarex.carlauncher.ex.device.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.device.bluetooth.event.PhoneBookUpdateEvent;
import com.torlarex.carlauncher.ex.plugin.bluetoothphone.event.BluetoothPhoneStateEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * The head unit's Bluetooth phone, which is another app: it keeps the connected phone's phone book
 * in the contacts provider and places the calls this class asks for. A change of the phone book is
 * posted as PhoneBookUpdateEvent.
 */
public class BluetoothManager {
    private static final BluetoothManager INSTANCE = new BluetoothManager();

    private boolean watching;
    private boolean watchingLinks;
    private final Set<String> phones = new HashSet<>();

    private final BroadcastReceiver linkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            BluetoothClass bluetoothClass = device == null ? null : device.getBluetoothClass();
            // Links of other devices (OBD, HUD, lights) leave the phone state alone.
            if (bluetoothClass == null || bluetoothClass.getMajorDeviceClass() != BluetoothClass.Device.Major.PHONE) {
                return;
            }
            synchronized (phones) {
                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
                    phones.add(device.getAddress());
                } else {
                    phones.remove(device.getAddress());
                }
            }
            EventBus.getDefault().post(new BluetoothPhoneStateEvent());
        }
    };

    public static BluetoothManager getInstance() {
        return INSTANCE;
    }

    private Context getContext() {
        return LauncherAppController.getInstance().getApplication();
    }

    /**
     * The phone book sorted by name; empty while the phone app has none or denies the read.
     */
    public List<ContactInfo> getContacts() {
        watchPhoneBook();
        List<ContactInfo> contacts = new ArrayList<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                columns, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                contacts.add(new ContactInfo(cursor.getString(0), cursor.getString(1)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return contacts;
    }

    /**
     * Hands the number to the phone app, which calls it over the connected phone.
     */
    public void dial(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True while a device of the phone class holds a Bluetooth link, followed from the system's
     * link broadcasts from the first call on; a change is posted as BluetoothPhoneStateEvent.
     */
    public boolean isConnected() {
        watchLinks();
        synchronized (phones) {
            return !phones.isEmpty();
        }
    }

    /**
     * Hands the listener the current phone state at once.
     */
    public void addListener(DataListener listener) {
        watchLinks();
        List<Object> list = new ArrayList<>();
        list.add(new BluetoothPhoneStateEvent());
        listener.onItemsChanged(list);
    }

    private synchronized void watchLinks() {
        if (!watchingLinks) {
            watchingLinks = true;
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            getContext().registerReceiver(linkReceiver, filter);
        }
    }

    private synchronized void watchPhoneBook() {
        if (!watching) {
            watching = true;
            getContext().getContentResolver().registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, true,
                    new ContentObserver(null) {
                        @Override
                        public void onChange(boolean selfChange) {
                            EventBus.getDefault().post(new PhoneBookUpdateEvent());
                        }
                    });
        }
    }
}
