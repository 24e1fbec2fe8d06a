/*
 * Fills MemberPackageDialog's title, content row and message views from the inflated view, and
 * nulls them on unbind. The title field is looked up under the id title. Each lookup throws if the
 * view is missing or has the wrong type.
 */
package com.torlarex.carlauncher.view.activity.persion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class MemberPackageDialog_ViewBinding implements Unbinder {
    private MemberPackageDialog target;

    public MemberPackageDialog_ViewBinding(MemberPackageDialog target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberPackageDialog target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.content = null;
        target.tv_message = null;
    }
}
