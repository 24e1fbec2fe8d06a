/*
 * Sets GroupListSelectDialog's lv_list from the given root view and clears it on unbind. The
 * lookup throws if the id is missing or is not a ListView.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GroupListSelectDialog_ViewBinding implements Unbinder {
    private GroupListSelectDialog target;

    public GroupListSelectDialog_ViewBinding(GroupListSelectDialog target, View source) {
        this.target = target;

        target.lv_list = Utils.findRequiredViewAsType(source, 2131296637, "field 'lv_list'", ListView.class);
    }

    @Override
    public void unbind() {
        GroupListSelectDialog target = this.target;
        // A repeated unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_list = null;
    }
}
