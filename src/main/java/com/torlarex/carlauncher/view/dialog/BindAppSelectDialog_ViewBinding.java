/*
 * Sets the dialog's ListView field and sends cancel-button taps to clickEvent through a
 * ButterKnife DebouncingOnClickListener, which drops rapid repeat taps. unbind undoes both and may
 * run only once.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class BindAppSelectDialog_ViewBinding implements Unbinder {
    private BindAppSelectDialog target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View clickView;

    public BindAppSelectDialog_ViewBinding(final BindAppSelectDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id or the view is not a ListView.
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickEvent'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        BindAppSelectDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_list = null;
        // Removing the listener drops the anonymous class, which holds a reference to the target.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
