/*
 * Fills BindWxDialog's two view fields from an inflated view by id and clears them again on
 * unbind. findRequiredViewAsType throws if a view is missing or has the wrong type, so the
 * inflated layout must contain both ids.
 */
package com.torlarex.carlauncher.view.activity.persion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class BindWxDialog_ViewBinding implements Unbinder {
    private BindWxDialog target;

    public BindWxDialog_ViewBinding(BindWxDialog target, View source) {
        this.target = target;

        target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        BindWxDialog target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_qrcode = null;
        target.tv_msg = null;
    }
}
