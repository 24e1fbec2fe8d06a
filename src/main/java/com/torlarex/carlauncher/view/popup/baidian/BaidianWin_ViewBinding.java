/*
 * Fills BaidianWin's baidian and iv_pic fields from the inflated view when ButterKnife.bind runs.
 * It fails if either id is missing or if iv_pic is not a NiceImageView, and unbind clears both
 * fields.
 */
package com.torlarex.carlauncher.view.popup.baidian;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.NiceImageView;

public class BaidianWin_ViewBinding implements Unbinder {
    private BaidianWin target;

    public BaidianWin_ViewBinding(BaidianWin target, View source) {
        this.target = target;

        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", NiceImageView.class);
        target.baidian = Utils.findRequiredView(source, R.id.baidian, "field 'baidian'");
    }

    @Override
    public void unbind() {
        BaidianWin target = this.target;
        // The first unbind sets target to null, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pic = null;
        target.baidian = null;
    }
}
