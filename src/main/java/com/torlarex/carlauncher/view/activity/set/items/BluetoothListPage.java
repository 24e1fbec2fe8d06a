/*
 * Settings page that scans for nearby Bluetooth devices, lists them, and passes the tapped one to
 * a subclass. A click on the owning item clears the list, turns Bluetooth on if needed and starts
 * a scan, then opens this page. On API 21 and up the scan uses BluetoothLeScanner; below that it
 * uses classic discovery reported through a broadcast receiver. Both scan paths skip addresses
 * already listed, can keep only LE or dual-mode devices, and post notifyDataSetChanged to the UI
 * thread. Detaching from the window stops whichever scan the API level selects.
 */
package com.torlarex.carlauncher.view.activity.set.items;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.device.DeviceNameFormatter;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

public abstract class BluetoothListPage extends SetItemView2 implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final BluetoothDeviceAdapter adapter;
    /**
     * Set only on API 21 and up in onClick, and stopped in onDetachedFromWindow.
     */
    private BluetoothLeScanner leScanner;
    private ScanCallback scanCallback;
    /**
     * When true, only devices whose type is 2 or 3 (LE or dual-mode in BluetoothDevice's
     * constants) are added.
     */
    private final boolean filterUnsupported;
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_FOUND is handled; the discovery-finished action that the filter also
            // registers falls through.
            if (StringUtils.objectEquals(intent.getAction(), "android.bluetooth.device.action.FOUND")) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                boolean exists = false;
                // Linear search by MAC address, so a device reported several times during
                // discovery appears only once.
                for (BluetoothDeviceItem device : adapter.getItems()) {
                    if (device.device.getAddress().equals(bluetoothDevice.getAddress())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    // Below API 18 getType is unavailable, so with filtering on no device passes.
                    boolean supported = !filterUnsupported || (Build.VERSION.SDK_INT >= 18 && (bluetoothDevice.getType() == 2 || bluetoothDevice.getType() == 3));
                    if (supported)
                        adapter.addItem(new BluetoothDeviceItem(bluetoothDevice, bluetoothDevice.getName()));
                    // Logged even when the filter rejects the device.
                    Logger.log(BluetoothListPage.class, "find:" + bluetoothDevice.getName() + "  " + bluetoothDevice.getAddress());
                    ThreadManager.getInstance().runOnUiThread(adapter::notifyDataSetChanged);
                } else {
                    Logger.log(BluetoothListPage.class, "device exist" + bluetoothDevice.getAddress());
                }
            }
        }
    };
    private final String title;
    private ListView listView;

    public BluetoothListPage(SetActivity activity, String title, boolean filterUnsupported) {
        super(activity);
        this.title = title;
        this.filterUnsupported = filterUnsupported;
        this.adapter = new BluetoothDeviceAdapter(activity);
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131493171, 2131493172};
    }

    @Override
    public String getName() {
        return title;
    }

    public IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        return filter;
    }


    @Override
    public void onClick(View view) {
        // Each click starts from an empty list, and setAdapter reattaches it before any results
        // arrive.
        adapter.clear();
        listView.setAdapter(adapter);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        if (bt == null) {
            new SweetAlertDialog(getActivity(), 1).setTitleText("设备不支持蓝牙!").setConfirmText("确定").show();
            return;
        }
        if (!bt.isEnabled())
            bt.enable();

        // API 21 and up use the BLE scanner; older releases fall back to classic discovery and the
        // broadcast receiver.
        if (Build.VERSION.SDK_INT >= 21) {
            leScanner = bt.getBluetoothLeScanner();
            if (leScanner != null) {
                scanCallback = new ScanCallback() {
                    @Override
                    public void onScanResult(int callbackType, ScanResult result) {
                        BluetoothDevice bluetoothDevice = result.getDevice();
                        boolean exists = false;
                        for (BluetoothDeviceItem device : adapter.getItems()) {
                            if (device.device.getAddress().equals(bluetoothDevice.getAddress())) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            boolean supported = !filterUnsupported || (Build.VERSION.SDK_INT >= 18 && (bluetoothDevice.getType() == 2 || bluetoothDevice.getType() == 3));
                            if (supported) {
                                // Prefers the advertised name from the scan record when one
                                // exists. That name can be null, in which case bindItem falls back
                                // to the device's own name.
                                String name = result.getDevice().getName();
                                if (result.getScanRecord() != null) {
                                    name = result.getScanRecord().getDeviceName();
                                }
                                adapter.addItem(new BluetoothDeviceItem(bluetoothDevice, name));
                            }
                            Logger.log(BluetoothListPage.class, "find2:" + bluetoothDevice.getName() + "  " + bluetoothDevice.getAddress());
                            ThreadManager.getInstance().runOnUiThread(adapter::notifyDataSetChanged);
                        } else {
                            Logger.log(BluetoothListPage.class, "device2 exist" + bluetoothDevice.getAddress());
                        }
                    }
                };
                leScanner.startScan(scanCallback);
            } else {
                // Without a scanner the alert is shown, but the page is still opened below, with
                // an empty list.
                new SweetAlertDialog(getActivity(), 1).setTitleText("设备不支持蓝牙!").setConfirmText("确定").show();
            }

        } else {
            getActivity().registerReceiver(discoveryReceiver, createIntentFilter());
            // Any discovery already running is cancelled first, so startDiscovery begins a fresh
            // pass.
            if (bt.isDiscovering()) {
                bt.cancelDiscovery();
            }
            bt.startDiscovery();
        }
        // The page opens after scanning starts, whichever branch ran.
        getActivity().openPage(this);
        IntegrityCheck.checkIntegrity();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Make sure we're not doing discovery anymore
        if (Build.VERSION.SDK_INT >= 21) {
            // leScanner is null if onClick never ran or the adapter had no scanner, and then there
            // is nothing to stop.
            if (leScanner != null) {
                leScanner.stopScan(scanCallback);
            }
        } else {
            BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
            if (bt != null) {
                bt.cancelDiscovery();
            }
            // Unregister broadcast listeners
            getActivity().unregisterReceiver(discoveryReceiver);
        }
    }

    /**
     * Subclass hook for the tapped device; returning true makes the page go back.
     */
    public abstract boolean onDeviceSelected(BluetoothDeviceItem device);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BluetoothDeviceItem item = adapter.getItem(position);
        if (onDeviceSelected(item))
            getActivity().goBack();
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(2131296572);
        listView.setOnItemClickListener(this);
    }

    public static class BluetoothDeviceItem {
        /**
         * The platform device object, kept for its type and for the fallback name in bindItem.
         */
        final BluetoothDevice device;
        final String address;
        /**
         * Name chosen at discovery time, which may differ from device.getName() or be empty.
         */
        final String name;

        public BluetoothDeviceItem(BluetoothDevice device, String name) {
            this.device = device;
            this.address = device.getAddress();
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public String getName2() {
            return name;
        }
    }

    static class BluetoothDeviceAdapter extends ListItemAdapter<BluetoothDeviceItem> {
        BluetoothDeviceAdapter(Context ctx) {
            // The row layout is chosen by pad versus non-pad and by ActivityGuard.isAllowed.
            super(ctx, DeviceUtils.isPad() ?
                    (ActivityGuard.isAllowed(ctx) ? 2131493401 : 2131493402) :
                    (ActivityGuard.isAllowed(ctx) ? 2131493399 : 2131493400));
        }

        @Override
        public void bindItem(ViewHolder<BluetoothDeviceItem> holder, BluetoothDeviceItem item, int position) {
            // Same LE-or-dual test as the scan filter, passed to the name formatter.
            boolean isLeDevice = Build.VERSION.SDK_INT >= 18 && (item.device.getType() == 2 || item.device.getType() == 3);
            // Falls back to the platform name when the stored name is null or empty.
            if (StringUtils.isNotEmpty(item.name))
                holder.setText2(2131297264, DeviceNameFormatter.formatDeviceName(item.name, isLeDevice));
            else
                holder.setText2(2131297264, DeviceNameFormatter.formatDeviceName(item.device.getName(), isLeDevice));
            holder.setText2(2131297212, item.device.getAddress());
        }
    }
}
