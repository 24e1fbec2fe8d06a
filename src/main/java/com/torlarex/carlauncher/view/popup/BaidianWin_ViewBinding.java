/*
 * Binds BaidianWin's image view and dot view from its inflated layout, requiring iv_pic to be an
 * ImageView while baidian may be any View. unbind() clears both fields and throws on a second
 * call.
 */
package com.torlarex.carlauncher.view.popup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class BaidianWin_ViewBinding implements Unbinder {
    private BaidianWin target;

    public BaidianWin_ViewBinding(BaidianWin target, View source) {
        this.target = target;

        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.baidian = Utils.findRequiredView(source, R.id.baidian, "field 'baidian'");
    }

    @Override
    public void unbind() {
        BaidianWin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pic = null;
        target.baidian = null;
    }
}
