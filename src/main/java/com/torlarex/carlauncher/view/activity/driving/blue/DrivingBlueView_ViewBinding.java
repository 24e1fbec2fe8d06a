/*
 * Wires a DrivingBlueView to the views of an inflated layout. The constructor looks up each
 * required view by resource id and stores it in a field of the target. It also attaches click
 * listeners to five controls and keeps its own reference to each of those five. unbind reverses
 * this by clearing the target's view fields and detaching the listeners, and it may run only once
 * per binding.
 */
package com.torlarex.carlauncher.view.activity.driving.blue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlarex.carlauncher.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DrivingBlueView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null here to detect a second
     * call.
     */
    private DrivingBlueView target;
    /**
     * These five references exist so unbind can remove the listeners; only btn_back is also stored
     * on the target.
     */
    private View btnBackView;
    private View musicSkipPreView;
    private View musicSkipNexView;
    private View musicPlayView;
    private View btnRouteView;

    /**
     * Every lookup is required, so a layout missing any of these ids, or holding one with an
     * unexpected view class, makes construction throw an exception carrying the description
     * string, before later fields are bound.
     */
    public DrivingBlueView_ViewBinding(DrivingBlueView target, View source) {
        this.target = target;

        // findRequiredViewAsType casts the found view to the given class, so the target's field
        // can keep its specific widget type.
        target.iv_center = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'iv_center'", ImageView.class);
        target.iv_vss_cursor = Utils.findRequiredViewAsType(source, R.id.iv_vss_cursor, "field 'iv_vss_cursor'", ImageView.class);
        target.iv_fuel_cursor = Utils.findRequiredViewAsType(source, R.id.iv_fuel_cursor, "field 'iv_fuel_cursor'", ImageView.class);
        target.iv_fuel_mask = Utils.findRequiredViewAsType(source, R.id.iv_fuel_mask, "field 'iv_fuel_mask'", ImageView.class);
        target.iv_rpm_mask = Utils.findRequiredViewAsType(source, R.id.iv_rpm_mask, "field 'iv_rpm_mask'", ImageView.class);
        target.iv_rpm_cursor = Utils.findRequiredViewAsType(source, R.id.iv_rpm_cursor, "field 'iv_rpm_cursor'", ImageView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        target.tv_tp_lf = Utils.findRequiredViewAsType(source, R.id.tv_tp_lf, "field 'tv_tp_lf'", TextView.class);
        target.tv_tp_lb = Utils.findRequiredViewAsType(source, R.id.tv_tp_lb, "field 'tv_tp_lb'", TextView.class);
        target.tv_tp_rf = Utils.findRequiredViewAsType(source, R.id.tv_tp_rf, "field 'tv_tp_rf'", TextView.class);
        target.tv_tp_rb = Utils.findRequiredViewAsType(source, R.id.tv_tp_rb, "field 'tv_tp_rb'", TextView.class);
        target.music_iv_play = Utils.findRequiredViewAsType(source, R.id.music_iv_play, "field 'music_iv_play'", ImageView.class);
        target.tv_music_title = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tv_music_title'", TextView.class);
        target.tv_shui_temp = Utils.findRequiredViewAsType(source, R.id.tv_shui_temp, "field 'tv_shui_temp'", TextView.class);
        target.tv_shengyu_oil = Utils.findRequiredViewAsType(source, R.id.tv_shengyu_oil, "field 'tv_shengyu_oil'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        // Plain findRequiredView returns an untyped View, used for the containers that the target
        // only needs as View.
        target.rl_item1_not_nav_tp = Utils.findRequiredView(source, R.id.rl_item1_not_nav_tp, "field 'rl_item1_not_nav_tp'");
        target.rl_item1_not_nav_music = Utils.findRequiredView(source, R.id.rl_item1_not_nav_music, "field 'rl_item1_not_nav_music'");
        target.music_iv_cover = Utils.findRequiredViewAsType(source, R.id.music_iv_cover, "field 'music_iv_cover'", ImageView.class);
        target.ll_obd_not_connect = Utils.findRequiredView(source, R.id.ll_obd_not_connect, "field 'll_obd_not_connect'");
        target.ll_obd_connect = Utils.findRequiredView(source, R.id.ll_obd_connect, "field 'll_obd_connect'");
        target.fl_item1_nav = Utils.findRequiredView(source, R.id.fl_item1_nav, "field 'fl_item1_nav'");
        target.fl_item1_not_nav = Utils.findRequiredView(source, R.id.fl_item1_not_nav, "field 'fl_item1_not_nav'");
        target.iv_nav_icon = Utils.findRequiredViewAsType(source, R.id.iv_nav_icon, "field 'iv_nav_icon'", ImageView.class);
        target.tv_nav_dis = Utils.findRequiredViewAsType(source, R.id.tv_nav_dis, "field 'tv_nav_dis'", TextView.class);
        target.tv_nav_msg = Utils.findRequiredViewAsType(source, R.id.tv_nav_msg, "field 'tv_nav_msg'", TextView.class);
        target.rl_main_info = Utils.findRequiredView(source, R.id.rl_main_info, "field 'rl_main_info'");
        // One local is reused for each clickable control: it is looked up, remembered in a binding
        // field, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'clickEvent'");
        target.btn_back = view;
        btnBackView = view;
        // Each listener receives both this binding and the target, so the listener object ties the
        // click back to the view being bound.
        view.setOnClickListener(new BackClickListener(this, target));
        // The remaining four clickable views are not stored on the target, only in this binding's
        // fields.
        view = Utils.findRequiredView(source, R.id.music_skip_pre, "method 'clickEvent'");
        musicSkipPreView = view;
        view.setOnClickListener(new MusicSkipPreClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.music_skip_nex, "method 'clickEvent'");
        musicSkipNexView = view;
        view.setOnClickListener(new MusicSkipNexClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.music_play, "method 'clickEvent'");
        musicPlayView = view;
        view.setOnClickListener(new MusicPlayClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_route, "method 'clickEvent'");
        btnRouteView = view;
        view.setOnClickListener(new RouteClickListener(this, target));
    }

    /**
     * Must be called at most once, after the constructor has run; a second call throws instead of
     * silently doing nothing.
     */
    @Override
    public void unbind() {
        // Reads the field into a local so the binding's own reference can be cleared first while
        // the target's fields are still reachable.
        DrivingBlueView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this before the field resets means any later call to unbind finds null and
        // throws.
        this.target = null;

        // Nulling every bound field drops the target's references to the layout's views, so the
        // views are not kept alive through the target after unbinding.
        target.iv_center = null;
        target.iv_vss_cursor = null;
        target.iv_fuel_cursor = null;
        target.iv_fuel_mask = null;
        target.iv_rpm_mask = null;
        target.iv_rpm_cursor = null;
        target.tv_speed = null;
        target.ll_right = null;
        target.tv_tp_lf = null;
        target.tv_tp_lb = null;
        target.tv_tp_rf = null;
        target.tv_tp_rb = null;
        target.music_iv_play = null;
        target.tv_music_title = null;
        target.tv_shui_temp = null;
        target.tv_shengyu_oil = null;
        target.tv_date = null;
        target.rl_item1_not_nav_tp = null;
        target.rl_item1_not_nav_music = null;
        target.music_iv_cover = null;
        target.ll_obd_not_connect = null;
        target.ll_obd_connect = null;
        target.fl_item1_nav = null;
        target.fl_item1_not_nav = null;
        target.iv_nav_icon = null;
        target.tv_nav_dis = null;
        target.tv_nav_msg = null;
        target.rl_main_info = null;
        target.btn_back = null;

        // Listeners are removed from the views themselves as well, since the views may outlive
        // this binding and would otherwise still point back to it and the target.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        musicSkipPreView.setOnClickListener(null);
        musicSkipPreView = null;
        musicSkipNexView.setOnClickListener(null);
        musicSkipNexView = null;
        musicPlayView.setOnClickListener(null);
        musicPlayView = null;
        btnRouteView.setOnClickListener(null);
        btnRouteView = null;
    }
}
