/*
 * Connects BluetoothPhoneActivity to its inflated layout: it assigns the activity's tv_phonenum
 * and lv_contacts fields and routes clicks on the ten digit keys, del and call to the activity's
 * onClick, which tells them apart by view id. Each clicked view is kept in a field of its own so
 * that unbind can remove its listener. unbind also nulls the two activity fields and throws if it
 * is called a second time. The constructor must run before the activity touches either bound
 * field, and after unbind those fields are null.
 */
package com.torlarex.carlauncher.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class BluetoothPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: it is set in the constructor and cleared first in unbind.
     */
    private BluetoothPhoneActivity target;
    /**
     * One field per clickable key; these are unbind's only handles for removing the listeners,
     * because the activity keeps no reference to the key views.
     */
    private View delView;
    private View callView;
    private View digit1View;
    private View digit2View;
    private View digit3View;
    private View digit4View;
    private View digit5View;
    private View digit6View;
    private View digit7View;
    private View digit8View;
    private View digit9View;
    private View digit0View;

    public BluetoothPhoneActivity_ViewBinding(final BluetoothPhoneActivity bluetoothPhoneActivity, View view) {
        this.target = bluetoothPhoneActivity;
        // findRequiredViewAsType also checks the view's class, so a tv_phone_num that is not a
        // TextView fails here rather than at first use.
        bluetoothPhoneActivity.tv_phonenum = Utils.findRequiredViewAsType(view, R.id.tv_phone_num, "field 'tv_phonenum'", TextView.class);
        bluetoothPhoneActivity.lv_contacts = Utils.findRequiredViewAsType(view, R.id.lv_contact, "field 'lv_contacts'", ListView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.digit1, "method 'onClick'");
        this.digit1View = findRequiredView;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been handled, so a very fast double tap on a key can register as one press.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // All twelve keys share this one method, which switches on view2's id, so any key
                // added here also needs a matching case in onClick.
                bluetoothPhoneActivity.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.digit2, "method 'onClick'");
        this.digit2View = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bluetoothPhoneActivity.onClick(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.digit3, "method 'onClick'");
        this.digit3View = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bluetoothPhoneActivity.onClick(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.digit4, "method 'onClick'");
        this.digit4View = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bluetoothPhoneActivity.onClick(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.digit5, "method 'onClick'");
        this.digit5View = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bluetoothPhoneActivity.onClick(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.digit6, "method 'onClick'");
        this.digit6View = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bluetoothPhoneActivity.onClick(view2);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.digit7, "method 'onClick'");
        this.digit7View = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bluetoothPhoneActivity.onClick(view2);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.digit8, "method 'onClick'");
        this.digit8View = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bluetoothPhoneActivity.onClick(view2);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.digit9, "method 'onClick'");
        this.digit9View = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bluetoothPhoneActivity.onClick(view2);
            }
        });
        // The order of binding does not matter, because each key gets its own independent
        // listener.
        View findRequiredView10 = Utils.findRequiredView(view, R.id.digit0, "method 'onClick'");
        this.digit0View = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bluetoothPhoneActivity.onClick(view2);
            }
        });
        // del and call go through the same handler as the digits; onClick trims or dials
        // phoneNumber for them.
        View findRequiredView11 = Utils.findRequiredView(view, R.id.del, "method 'onClick'");
        this.delView = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bluetoothPhoneActivity.onClick(view2);
            }
        });
        View findRequiredView12 = Utils.findRequiredView(view, R.id.call, "method 'onClick'");
        this.callView = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                bluetoothPhoneActivity.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after target has been
        // set to null.
        BluetoothPhoneActivity bluetoothPhoneActivity = this.target;
        if (bluetoothPhoneActivity != null) {
            this.target = null;
            // Nulling these releases the views the activity held; activity code that runs after
            // unbind will see null here.
            bluetoothPhoneActivity.tv_phonenum = null;
            bluetoothPhoneActivity.lv_contacts = null;
            // Each listener is removed before its view is dropped, so the key no longer calls into
            // the activity.
            this.digit1View.setOnClickListener(null);
            this.digit1View = null;
            this.digit2View.setOnClickListener(null);
            this.digit2View = null;
            this.digit3View.setOnClickListener(null);
            this.digit3View = null;
            this.digit4View.setOnClickListener(null);
            this.digit4View = null;
            this.digit5View.setOnClickListener(null);
            this.digit5View = null;
            this.digit6View.setOnClickListener(null);
            this.digit6View = null;
            this.digit7View.setOnClickListener(null);
            this.digit7View = null;
            this.digit8View.setOnClickListener(null);
            this.digit8View = null;
            this.digit9View.setOnClickListener(null);
            this.digit9View = null;
            this.digit0View.setOnClickListener(null);
            this.digit0View = null;
            this.delView.setOnClickListener(null);
            this.delView = null;
            this.callView.setOnClickListener(null);
            this.callView = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
