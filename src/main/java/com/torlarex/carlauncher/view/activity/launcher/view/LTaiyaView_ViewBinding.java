/*
 * Wires an LTaiyaView to views found under a source view, then releases them again. The
 * constructor fills the target's fields by id. tv_title and the four corner images iv_rb, iv_lb,
 * iv_rf and iv_lf are optional and stay null when the layout lacks them. The other text views,
 * iv_img, ll_ty and ll_msg are required, and the lookup throws if one is absent. A long press on
 * rl_base is forwarded to target.longClickEvent, and unbind nulls every field the constructor set
 * and detaches that listener.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LTaiyaView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null target marks the binding as already released.
     */
    private LTaiyaView target;

    /**
     * Held only so unbind can remove the long-click listener it installed.
     */
    private View rlBaseView;

    public LTaiyaView_ViewBinding(final LTaiyaView target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_lt = Utils.findRequiredViewAsType(source, R.id.tv_lt, "field 'tv_lt'", TextView.class);
        target.tv_rt = Utils.findRequiredViewAsType(source, R.id.tv_rt, "field 'tv_rt'", TextView.class);
        target.tv_lb = Utils.findRequiredViewAsType(source, R.id.tv_lb, "field 'tv_lb'", TextView.class);
        target.tv_rb = Utils.findRequiredViewAsType(source, R.id.tv_rb, "field 'tv_rb'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.ll_ty = Utils.findRequiredView(source, R.id.ll_ty, "field 'll_ty'");
        target.ll_msg = Utils.findRequiredView(source, R.id.ll_msg, "field 'll_msg'");
        target.iv_rb = Utils.findOptionalViewAsType(source, R.id.iv_rb, "field 'iv_rb'", ImageView.class);
        target.iv_lb = Utils.findOptionalViewAsType(source, R.id.iv_lb, "field 'iv_lb'", ImageView.class);
        target.iv_rf = Utils.findOptionalViewAsType(source, R.id.iv_rf, "field 'iv_rf'", ImageView.class);
        target.iv_lf = Utils.findOptionalViewAsType(source, R.id.iv_lf, "field 'iv_lf'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_base, "method 'longClickEvent'");
        rlBaseView = view;
        // The boolean from longClickEvent goes back to Android, where true marks the long press as
        // consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View view) {
                return target.longClickEvent(view);
            }
            });
    }

    @Override
    public void unbind() {
        LTaiyaView target = this.target;
        // A second call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_lt = null;
        target.tv_rt = null;
        target.tv_lb = null;
        target.tv_rb = null;
        target.iv_img = null;
        target.ll_ty = null;
        target.ll_msg = null;
        target.iv_rb = null;
        target.iv_lb = null;
        target.iv_rf = null;
        target.iv_lf = null;

        rlBaseView.setOnLongClickListener(null);
        rlBaseView = null;
    }
}
