/*
 * Binds LWeatherView's nine fields to views found under a given root and clears them again on
 * unbind. Every lookup is optional, so a layout that lacks an id leaves that field null instead of
 * failing. This lets LWeatherView work with several themed layouts.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LWeatherView_ViewBinding implements Unbinder {
    private LWeatherView target;

    public LWeatherView_ViewBinding(LWeatherView target, View source) {
        this.target = target;

        // A missing id yields null here, but an id that exists with an incompatible view type
        // still throws.
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_tianqi = Utils.findOptionalViewAsType(source, R.id.tv_tianqi, "field 'tv_tianqi'", TextView.class);
        target.tv_wendu1 = Utils.findOptionalViewAsType(source, R.id.tv_wendu1, "field 'tv_wendu1'", TextView.class);
        target.tv_kqsd = Utils.findOptionalViewAsType(source, R.id.tv_kqsd, "field 'tv_kqsd'", TextView.class);
        target.tv_city = Utils.findOptionalViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.iv_tianqi = Utils.findOptionalViewAsType(source, R.id.iv_tianqi, "field 'iv_tianqi'", ImageView.class);
        target.tv_fl = Utils.findOptionalViewAsType(source, R.id.tv_fl, "field 'tv_fl'", TextView.class);
        target.tv_fx = Utils.findOptionalViewAsType(source, R.id.tv_fx, "field 'tv_fx'", TextView.class);
        target.tv_hb = Utils.findOptionalViewAsType(source, R.id.tv_hb, "field 'tv_hb'", TextView.class);
    }

    @Override
    public void unbind() {
        LWeatherView target = this.target;
        // unbind may run only once: the first call drops the target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_tianqi = null;
        target.tv_wendu1 = null;
        target.tv_kqsd = null;
        target.tv_city = null;
        target.iv_tianqi = null;
        target.tv_fl = null;
        target.tv_fx = null;
        target.tv_hb = null;
    }
}
