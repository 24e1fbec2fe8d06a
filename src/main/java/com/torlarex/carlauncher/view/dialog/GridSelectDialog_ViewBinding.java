/*
 * Connects GridSelectDialog to its inflated view with Butter Knife. The constructor finds the
 * required GridView by id and stores it in lv_list, failing if the view is absent or of another
 * type. unbind clears that field.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GridSelectDialog_ViewBinding implements Unbinder {
    private GridSelectDialog target;

    public GridSelectDialog_ViewBinding(GridSelectDialog target, View source) {
        this.target = target;

        target.lv_list = Utils.findRequiredViewAsType(source, 2131296637, "field 'lv_list'", GridView.class);
    }

    @Override
    public void unbind() {
        GridSelectDialog target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_list = null;
    }
}
