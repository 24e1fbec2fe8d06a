/*
 * Fills SkinUpdateDialog's lv_list with the required ListView from the source view and clears it
 * in unbind, which may run only once and throws if called again.
 */
package com.torlarex.carlauncher.view.activity.skin;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class SkinUpdateDialog_ViewBinding implements Unbinder {
    private SkinUpdateDialog target;

    public SkinUpdateDialog_ViewBinding(SkinUpdateDialog target, View source) {
        this.target = target;

        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    }

    @Override
    public void unbind() {
        SkinUpdateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_list = null;
    }
}
