package com.torlarex.carlauncher.view.activity.persion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

/**
 * Binds the four views the pay dialog updates. Each id must exist in both layouts chosen in
 * onCreateView.
 */
public class MemberOrderPayDialog_ViewBinding implements Unbinder {
    private MemberOrderPayDialog target;

    public MemberOrderPayDialog_ViewBinding(MemberOrderPayDialog target, View source) {
        this.target = target;

        // The field tv_title is bound from R.id.title, not from an id named after the field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.iv_qcode = Utils.findRequiredViewAsType(source, R.id.iv_qcode, "field 'iv_qcode'", ImageView.class);
        target.iv_gzh = Utils.findRequiredViewAsType(source, R.id.iv_gzh, "field 'iv_gzh'", ImageView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberOrderPayDialog target = this.target;
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_qcode = null;
        target.iv_gzh = null;
        target.tv_message = null;
    }
}
