package com.torlarex.carlauncher.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The phone book screen of the Bluetooth phone card; the head unit's phone app stands behind the
// contacts provider and the call intent.
@RunWith(RobolectricTestRunner.class)
public class BluetoothPhoneActivityTest {

    /** The phone app's phone book. */
    public static class PhoneBook extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"Ann", "10086"});
            cursor.addRow(new Object[]{"Bo", "10010"});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void listsThePhoneBookAndDialsTheTappedContactAndTheTypedNumber() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        BluetoothPhoneActivity activity = Robolectric.buildActivity(BluetoothPhoneActivity.class).setup().get();
        assertEquals(2, activity.lv_contacts.getCount());

        activity.lv_contacts.performItemClick(null, 1, 1);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10010", call.getDataString());

        // The pad keeps at most 11 digits.
        for (int i = 0; i < 12; i++) {
            activity.onClick(activity.findViewById(R.id.digit1));
        }
        activity.onClick(activity.findViewById(R.id.call));
        assertEquals("tel:11111111111", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
