package com.torlarex.carlauncher.view.activity.set.setComponent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.items.BluetoothListPage;

import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen as a user drives it: rows, list dialogs, the scan list and the save button. */
public final class SetPageTestSupport {

    public static SetActivity startSettings() throws Exception {
        DeviceTestSupport.setUpApp();
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    /** Taps the row of the newest list dialog whose item matches. */
    @SuppressWarnings("unchecked")
    public static <T> void pick(Predicate<T> match) {
        shadowOf(Looper.getMainLooper()).idle(); // the dialog fills its list once attached to its window
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (match.test((T) list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no matching row");
    }

    /** Taps the binding row, lets the scan find the device at address and taps it in the list. */
    public static void chooseDevice(SetActivity activity, View row, String address) {
        row.performClick();
        BluetoothListPage page = (BluetoothListPage) activity.getCurrentPage();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        for (ScanCallback cb : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -40, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        findList(page).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void save(SetActivity activity) {
        activity.findViewById(R.id.set_content_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    private SetPageTestSupport() {
    }
}
