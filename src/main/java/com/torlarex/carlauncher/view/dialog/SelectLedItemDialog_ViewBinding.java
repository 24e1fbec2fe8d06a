/*
 * Connects a SelectLedItemDialog to its inflated view. The constructor finds the lv_list,
 * ll_console, v_line and label views by id and assigns them to the dialog's fields, then routes
 * two buttons' clicks to clickEvent through debouncing listeners. unbind clears those fields and
 * listeners, and only one unbind is allowed.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectLedItemDialog_ViewBinding implements Unbinder {
    private SelectLedItemDialog target;

    private View firstClickView;

    private View secondClickView;

    public SelectLedItemDialog_ViewBinding(final SelectLedItemDialog target, View view) {
        this.target = target;
        target.lv_list = Utils.findRequiredViewAsType(view, 2131296654, "field 'lv_list'", ListView.class);
        // ll_console and v_line are looked up without a type check because the dialog only calls
        // setVisibility on them.
        target.ll_console = Utils.findRequiredView(view, 2131296587, "field 'll_console'");
        target.v_line = Utils.findRequiredView(view, 2131297269, "field 'v_line'");
        target.tv_open_name = Utils.findRequiredViewAsType(view, 2131297205, "field 'tv_open_name'", TextView.class);
        View view2 = Utils.findRequiredView(view, 2131296626, "method 'clickEvent'");
        this.firstClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        View view3 = Utils.findRequiredView(view, 2131296633, "method 'clickEvent'");
        this.secondClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectLedItemDialog selectLedItemDialog = this.target;
        if (selectLedItemDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            selectLedItemDialog.lv_list = null;
            selectLedItemDialog.ll_console = null;
            selectLedItemDialog.v_line = null;
            selectLedItemDialog.tv_open_name = null;
            // Removing the listeners stops later clicks from reaching clickEvent on a dialog whose
            // view fields are now null.
            this.firstClickView.setOnClickListener(null);
            this.firstClickView = null;
            this.secondClickView.setOnClickListener(null);
            this.secondClickView = null;
        }
    }
}
