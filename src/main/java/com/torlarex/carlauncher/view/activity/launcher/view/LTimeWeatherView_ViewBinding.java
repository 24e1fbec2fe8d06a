/*
 * Fills an LTimeWeatherView's fields from a source view and nulls them again in unbind. No
 * listeners are attached, so the binding keeps no view of its own. tv_title and tv_date2 are
 * optional and may stay null. Every other lookup is required and throws when the layout lacks that
 * id, so each theme layout that applySkin inflates must contain them.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LTimeWeatherView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated call is detected.
     */
    private LTimeWeatherView target;

    public LTimeWeatherView_ViewBinding(LTimeWeatherView target, View source) {
        this.target = target;

        target.rl_base = Utils.findRequiredView(source, R.id.rl_base, "field 'rl_base'");
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_shijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tv_shijian'", TextView.class);
        target.tv_tianqi = Utils.findRequiredViewAsType(source, R.id.tv_tianqi, "field 'tv_tianqi'", TextView.class);
        target.tv_date1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tv_date1'", TextView.class);
        target.tv_date2 = Utils.findOptionalViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
        target.tv_kqsd = Utils.findRequiredViewAsType(source, R.id.tv_kqsd, "field 'tv_kqsd'", TextView.class);
        target.iv_tianqi = Utils.findRequiredViewAsType(source, R.id.iv_tianqi, "field 'iv_tianqi'", ImageView.class);
        // Field names differ from ids here: tv_kqsd1 feeds tv_fl, tv_kqsd2 feeds tv_fx and
        // tv_kqsd3 feeds tv_hb.
        target.tv_fl = Utils.findRequiredViewAsType(source, R.id.tv_kqsd1, "field 'tv_fl'", TextView.class);
        target.tv_fx = Utils.findRequiredViewAsType(source, R.id.tv_kqsd2, "field 'tv_fx'", TextView.class);
        target.tv_hb = Utils.findRequiredViewAsType(source, R.id.tv_kqsd3, "field 'tv_hb'", TextView.class);
    }

    @Override
    public void unbind() {
        LTimeWeatherView target = this.target;
        // A second unbind throws before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_base = null;
        target.tv_title = null;
        target.tv_shijian = null;
        target.tv_tianqi = null;
        target.tv_date1 = null;
        target.tv_date2 = null;
        target.tv_kqsd = null;
        target.iv_tianqi = null;
        target.tv_fl = null;
        target.tv_fx = null;
        target.tv_hb = null;
    }
}
