/*
 * Binds LObdMiniView's view fields and its long-click handler to the views of one inflated layout,
 * and unbind reverses all of it. Required lookups fail when an id is missing, while optional
 * lookups and plain findViewById calls leave the field null. That split is why LObdMiniView
 * null-checks only some of its fields.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinSpeedExView;

public class LObdMiniView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a second unbind call throws because this is null.
     */
    private LObdMiniView target;

    /**
     * Kept so that unbind can detach the long-click listener.
     */
    private View clickView;

    public LObdMiniView_ViewBinding(final LObdMiniView target, View source) {
        this.target = target;

        View view;
        // Optional lookups return null when a layout lacks the id instead of failing.
        target.c_speedex = Utils.findOptionalViewAsType(source, R.id.c_speedex, "field 'c_speedex'", SkinSpeedExView.class);
        target.tv_sd = Utils.findOptionalViewAsType(source, R.id.tv_sd, "field 'tv_sd'", TextView.class);
        target.tv_zs = Utils.findOptionalViewAsType(source, R.id.tv_zs, "field 'tv_zs'", TextView.class);
        // Required lookups fail with a message naming the field if the layout lacks the id.
        target.tv_sw = Utils.findRequiredViewAsType(source, R.id.tv_sw, "field 'tv_sw'", TextView.class);
        target.tv_yl = Utils.findRequiredViewAsType(source, R.id.tv_yl, "field 'tv_yl'", TextView.class);
        target.tv_dy = Utils.findRequiredViewAsType(source, R.id.tv_dy, "field 'tv_dy'", TextView.class);
        target.p_sd = Utils.findOptionalViewAsType(source, R.id.p_sd, "field 'p_sd'", ProgressBar.class);
        target.p_zs = Utils.findOptionalViewAsType(source, R.id.p_zs, "field 'p_zs'", ProgressBar.class);
        target.p_sw = Utils.findOptionalViewAsType(source, R.id.p_sw, "field 'p_sw'", ProgressBar.class);
        target.p_yl = Utils.findOptionalViewAsType(source, R.id.p_yl, "field 'p_yl'", ProgressBar.class);
        target.p_dy = Utils.findOptionalViewAsType(source, R.id.p_dy, "field 'p_dy'", ProgressBar.class);
        target.ll_msg = Utils.findRequiredView(source, R.id.ll_msg, "field 'll_msg'");
        target.ll_obd = Utils.findRequiredView(source, R.id.ll_obd, "field 'll_obd'");
        // Plain findViewById calls, so ll_yl and ll_dy are null in layouts without these rows.
        target.ll_yl = source.findViewById(R.id.ll_yl);
        target.ll_dy = source.findViewById(R.id.ll_dy);
        // Every layout must contain view_click. A long press on it is forwarded to longClickEvent,
        // whose return value tells Android whether the press was consumed.
        view = Utils.findRequiredView(source, R.id.view_click, "method 'longClickEvent'");
        clickView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                return target.longClickEvent(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulls the target first so that this binding cannot be unbound twice. It then drops every
        // view reference and the listener so the target no longer holds the old views.
        LObdMiniView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.c_speedex = null;
        target.tv_sd = null;
        target.tv_zs = null;
        target.tv_sw = null;
        target.tv_yl = null;
        target.tv_dy = null;
        target.p_sd = null;
        target.p_zs = null;
        target.p_sw = null;
        target.p_yl = null;
        target.p_dy = null;
        target.ll_msg = null;
        target.ll_obd = null;
        target.ll_yl = null;
        target.ll_dy = null;

        clickView.setOnLongClickListener(null);
        clickView = null;
    }
}
