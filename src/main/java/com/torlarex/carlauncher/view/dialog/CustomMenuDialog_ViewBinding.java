/*
 * Assigns CustomMenuDialog's five bound views from the inflated content and sets them to null on
 * unbind. Each lookup throws when the id is absent or the view type differs. So the layout must
 * contain the header and both menu containers even when onCreateView later skips the header or
 * hides ll_menu_v.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class CustomMenuDialog_ViewBinding implements Unbinder {
    private CustomMenuDialog target;

    public CustomMenuDialog_ViewBinding(CustomMenuDialog target, View source) {
        this.target = target;

        target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.ll_menu_v = Utils.findRequiredViewAsType(source, R.id.ll_menu_v, "field 'll_menu_v'", LinearLayout.class);
        target.ll_menu_h = Utils.findRequiredViewAsType(source, R.id.ll_menu_h, "field 'll_menu_h'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomMenuDialog target = this.target;
        // Only one unbind is allowed per binding; later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_head = null;
        target.icon = null;
        target.name = null;
        target.ll_menu_v = null;
        target.ll_menu_h = null;
    }
}
