/*
 * Connects MeterInfoDialog's seven view fields to views under a root view and wires btn_xiazai to
 * the dialog's onClick through a debounced listener. unbind nulls those fields, detaches the
 * listener, and throws if it is called again.
 */
package com.torlarex.carlauncher.view.activity.meter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class MeterInfoDialog_ViewBinding implements Unbinder {
    private MeterInfoDialog target;

    private View btnXiazaiView;

    public MeterInfoDialog_ViewBinding(final MeterInfoDialog target, View source) {
        this.target = target;

        View view;
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.xiazai_num = Utils.findRequiredViewAsType(source, R.id.xiazai_num, "field 'xiazai_num'", TextView.class);
        target.update_msg = Utils.findRequiredViewAsType(source, R.id.update_msg, "field 'update_msg'", TextView.class);
        target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
        target.tv_vname = Utils.findRequiredViewAsType(source, R.id.tv_vname, "field 'tv_vname'", TextView.class);
        // btn_xiazai is the only view that is both a field and a click source, so its raw view is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_xiazai, "field 'btn_xiazai' and method 'onClick'");
        target.btn_xiazai = Utils.castView(view, R.id.btn_xiazai, "field 'btn_xiazai'", Button.class);
        btnXiazaiView = view;
        // Debouncing drops repeated taps, so a double tap does not start two download requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeterInfoDialog target = this.target;
        // Nulling the target right after this check makes any later unbind fail rather than clear
        // things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pic = null;
        target.name = null;
        target.xiazai_num = null;
        target.update_msg = null;
        target.about = null;
        target.tv_vname = null;
        target.btn_xiazai = null;

        // Detaching the listener stops a released button from calling into the dialog.
        btnXiazaiView.setOnClickListener(null);
        btnXiazaiView = null;
    }
}
