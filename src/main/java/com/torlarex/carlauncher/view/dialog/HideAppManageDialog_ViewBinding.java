/*
 * Binds HideAppManageDialog to its view with Butter Knife. The list view goes into lv_list, and
 * clicks on the save view go to clickEvent through a DebouncingOnClickListener, which drops rapid
 * repeat taps. unbind nulls the field, detaches the click listener and throws if it is called a
 * second time.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HideAppManageDialog_ViewBinding implements Unbinder {
    private HideAppManageDialog target;

    private View saveView;

    public HideAppManageDialog_ViewBinding(final HideAppManageDialog target, View source) {
        this.target = target;

        target.lv_list = Utils.findRequiredViewAsType(source, 2131296637, "field 'lv_list'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, 2131296324, "method 'clickEvent'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HideAppManageDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_list = null;

        // Removing the listener keeps a late click from reaching the released dialog.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
