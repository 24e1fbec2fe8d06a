/*
 * Shows the phone book from BluetoothManager in a list next to a dial pad, and places every call
 * through that manager. initWindow sets the layout, initViews creates the adapter and list
 * listeners, and loadData refills the adapter with the current contacts. loadData relies on the
 * contactAdapter that initViews creates, so initViews must run first. A PhoneBookUpdateEvent
 * delivered on the main thread reruns loadData, so the list follows phone book changes. Tapping a
 * contact dials it, a long press offers to save the number as a quick-dial preference, and the pad
 * builds a number in phoneNumber, which is mirrored in tv_phonenum.
 */
package com.torlarex.carlauncher.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.device.bluetooth.BluetoothManager;
import com.torlarex.carlauncher.ex.device.bluetooth.ContactInfo;
import com.torlarex.carlauncher.ex.device.bluetooth.event.PhoneBookUpdateEvent;
import com.torlarex.carlauncher.view.base.BaseActivity;
import com.torlarex.carlauncher.view.base.ListItemAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothPhoneActivity extends BaseActivity {
    /**
     * Created in initViews; loadData and both list listeners read it, so they depend on initViews
     * having run.
     */
    private ContactAdapter contactAdapter;
    @BindView(2131296636)
    ListView lv_contacts;
    /**
     * Number typed on the pad, kept to at most 11 characters by onClick; it starts empty, so del
     * does nothing until a digit is entered.
     */
    private String phoneNumber = "";
    @BindView(2131297157)
    TextView tv_phonenum;

    /**
     * Contact taps and the pad's call key both reach BluetoothManager through this method.
     */
    private void dialNumber(String str) {
        BluetoothManager.getInstance().dial(str);
    }

    @Override
    public void initWindow() {
        setContentLayout(R.layout.activity_bluetooth_phone);
    }

    @Override
    public void initViews() {
        setTitle("通讯录");
        getContentView().setBackgroundColor(-855310);
        this.contactAdapter = new ContactAdapter(this);
        this.lv_contacts.setAdapter(this.contactAdapter);
        // The adapter position indexes the items set by loadData.
        this.lv_contacts.setOnItemClickListener((adapterView, view, i, j) -> dialNumber(this.contactAdapter.getItem(i).number));
        this.lv_contacts.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
                BluetoothPhoneActivity.this.showQuickDialDialog(BluetoothPhoneActivity.this.contactAdapter.getItem(i).number);
                // Returning true consumes the long press, so the item click listener does not also
                // fire and dial the number straight away.
                return true;
            }
        });
    }

    @Override
    public void loadData() {
        // Clearing first keeps reloads from stacking up: with 5 contacts and two update events,
        // the list still shows 5 rows, not 15.
        this.contactAdapter.clear();
        this.contactAdapter.addAll(BluetoothManager.getInstance().getContacts());
        this.contactAdapter.notifyDataSetChanged();
    }

    // Dial pad: digits are appended up to 11 characters, del removes the last one, call dials the number.
    @OnClick({2131296423, 2131296424, 2131296425, 2131296426, 2131296427, 2131296428, 2131296429, 2131296430, 2131296431, 2131296422, 2131296433, 2131296432})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call:
                dialNumber(this.phoneNumber);
                return;
            // Any other id does nothing.
            default:
                return;
            case R.id.del:
                // The guard keeps substring from getting an end of -1 on an empty number; for
                // example, "138" becomes "13" and "" stays "".
                if (this.phoneNumber.length() > 0) {
                    String str = this.phoneNumber;
                    this.phoneNumber = str.substring(0, str.length() - 1);
                }
                // The display is refreshed even when the number did not change.
                this.tv_phonenum.setText(this.phoneNumber);
                return;
            case R.id.digit0:
                // Once the number reaches 11 characters, further digits are ignored: with
                // "13800000000" (length 11), pressing 0 leaves it unchanged, though the text is
                // rewritten.
                if (this.phoneNumber.length() < 11) {
                    this.phoneNumber += "0";
                }
                this.tv_phonenum.setText(this.phoneNumber);
                return;
            case R.id.digit1:
                if (this.phoneNumber.length() < 11) {
                    this.phoneNumber += "1";
                }
                this.tv_phonenum.setText(this.phoneNumber);
                return;
            case R.id.digit2:
                if (this.phoneNumber.length() < 11) {
                    this.phoneNumber += "2";
                }
                this.tv_phonenum.setText(this.phoneNumber);
                return;
            case R.id.digit3:
                if (this.phoneNumber.length() < 11) {
                    this.phoneNumber += "3";
                }
                this.tv_phonenum.setText(this.phoneNumber);
                return;
            case R.id.digit4:
                if (this.phoneNumber.length() < 11) {
                    this.phoneNumber += "4";
                }
                this.tv_phonenum.setText(this.phoneNumber);
                return;
            case R.id.digit5:
                if (this.phoneNumber.length() < 11) {
                    this.phoneNumber += "5";
                }
                this.tv_phonenum.setText(this.phoneNumber);
                return;
            case R.id.digit6:
                if (this.phoneNumber.length() < 11) {
                    this.phoneNumber += "6";
                }
                this.tv_phonenum.setText(this.phoneNumber);
                return;
            case R.id.digit7:
                if (this.phoneNumber.length() < 11) {
                    this.phoneNumber += "7";
                }
                this.tv_phonenum.setText(this.phoneNumber);
                return;
            case R.id.digit8:
                if (this.phoneNumber.length() < 11) {
                    this.phoneNumber += "8";
                }
                this.tv_phonenum.setText(this.phoneNumber);
                return;
            case R.id.digit9:
                if (this.phoneNumber.length() < 11) {
                    this.phoneNumber += "9";
                }
                this.tv_phonenum.setText(this.phoneNumber);
                return;
        }
    }

    /**
     * Delivered on the main thread because loadData changes the adapter that backs the visible
     * ListView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneBookUpdateEvent phoneBookUpdateEvent) {
        loadData();
    }

    // Offers to store the number as quick-dial slot 1 or 2.
    private void showQuickDialDialog(final String str) {
        final String[] strArr = {"设为快捷拨号1", "设为快捷拨号2"};
        // The two-entry array fixes the item indexes that the click listener below maps to
        // preference keys.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, strArr, null);
        dialog.isTitleShow(false);
        dialog.widthScale(0.5f).show();
        dialog.setOnOperItemClickL((adapterView, view, i, j) -> {
            // The sheet closes whichever row is picked, and only then is the choice saved.
            dialog.dismiss();
            // Index 0 stores the number under SDATA_BPHONE_NUM1 and index 1 under
            // SDATA_BPHONE_NUM2; no other index is possible with two rows.
            if (i == 0) {
                PrefUtils.setString("SDATA_BPHONE_NUM1", str);
            } else if (i == 1) {
                PrefUtils.setString("SDATA_BPHONE_NUM2", str);
            }
        });
    }

    /**
     * Fills each item_phone_contact row with a ContactInfo's name and number. It is static, so it
     * holds only the context passed in, not the enclosing activity.
     */
    public static class ContactAdapter extends ListItemAdapter<ContactInfo> {
        ContactAdapter(Context context) {
            super(context, R.layout.item_phone_contact);
        }

        @Override
        public void bindItem(ListItemAdapter.ViewHolder<ContactInfo> viewHolder, ContactInfo contactInfo, int i) {
            viewHolder.setText2(R.id.tv_name, contactInfo.name);
            viewHolder.setText2(R.id.tv_number, contactInfo.number);
        }
    }
}
