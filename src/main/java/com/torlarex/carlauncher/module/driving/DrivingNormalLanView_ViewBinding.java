/*
 * Wires a DrivingNormalLanView's view fields and click handlers from an inflated layout, and
 * undoes that wiring on request. The constructor looks up each required child of the given root
 * and stores it into the target's fields. It attaches debouncing click listeners that all forward
 * to the target's clickEvent, plus one long-click listener that forwards to longClickEvent. The
 * views that carry listeners are also kept in this binder's own fields so unbind can detach them
 * later. unbind may be called only once; a second call throws.
 */
package com.torlarex.carlauncher.module.driving;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlarex.carlauncher.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DrivingNormalLanView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings have already been
     * cleared.
     */
    private DrivingNormalLanView target;

    /**
     * Kept only so unbind can remove the click listener; the same object is also stored in the
     * target's iv_music_cover field.
     */
    private View musicCoverView;

    private View navLayoutView;

    private View firstClickView;

    private View secondClickView;

    private View thirdClickView;

    private View longClickView;

    /**
     * Each required lookup throws if its id is missing from view, with the quoted field or method
     * text in the message. A layout change that drops one of these ids therefore breaks binding at
     * construction, not at first use.
     */
    public DrivingNormalLanView_ViewBinding(DrivingNormalLanView target, View view) {
        this.target = target;
        target.iv_speed_point = Utils.findRequiredViewAsType(view, R.id.iv_speed_point, "field 'iv_speed_point'", ImageView.class);
        target.iv_time_point = Utils.findRequiredViewAsType(view, R.id.iv_time_point, "field 'iv_time_point'", ImageView.class);
        target.tv_speed = Utils.findRequiredViewAsType(view, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(view, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_temp = Utils.findRequiredViewAsType(view, R.id.tv_temp, "field 'tv_temp'", TextView.class);
        target.iv_weather = Utils.findRequiredViewAsType(view, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
        target.tv_music_title = Utils.findRequiredViewAsType(view, R.id.tv_music_title, "field 'tv_music_title'", TextView.class);
        // The cover view both fills a field and takes a click listener, so it is looked up once as
        // a plain View and then cast to ImageView, giving one reference for both uses.
        View coverView = Utils.findRequiredView(view, R.id.img_cover, "field 'iv_music_cover' and method 'clickEvent'");
        target.iv_music_cover = Utils.castView(coverView, R.id.img_cover, "field 'iv_music_cover'", ImageView.class);
        this.musicCoverView = coverView;
        // DebouncingOnClickListener ignores rapid repeat clicks and then calls doClick. Every
        // click listener here passes the clicked view on, so clickEvent can tell which view was
        // pressed.
        coverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.iv_music_play = Utils.findRequiredViewAsType(view, R.id.iv_music_play, "field 'iv_music_play'", ImageView.class);
        target.iv_nav_icon = Utils.findRequiredViewAsType(view, R.id.iv_nav_icon, "field 'iv_nav_icon'", ImageView.class);
        target.tv_nav_msg = Utils.findRequiredViewAsType(view, R.id.tv_nav_msg, "field 'tv_nav_msg'", TextView.class);
        target.ll_center = Utils.findRequiredViewAsType(view, R.id.ll_center, "field 'll_center'", RelativeLayout.class);
        View navView = Utils.findRequiredView(view, R.id.ll_nav, "field 'll_nav' and method 'clickEvent'");
        // ll_nav is stored as a plain View, so unlike the cover view it needs no cast.
        target.ll_nav = navView;
        this.navLayoutView = navView;
        navView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.time_bg = Utils.findRequiredViewAsType(view, R.id.time_bg, "field 'time_bg'", LanYuanView.class);
        // The previous, next and play buttons are bound only for clicks and get no target field,
        // so this binder's fields are its only references to them.
        this.firstClickView = Utils.findRequiredView(view, R.id.img_music_pre, "method 'clickEvent'");
        this.firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        this.secondClickView = Utils.findRequiredView(view, R.id.img_music_next, "method 'clickEvent'");
        this.secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        this.thirdClickView = Utils.findRequiredView(view, R.id.img_music_play, "method 'clickEvent'");
        this.thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // This view is looked up by a numeric id rather than a named constant. It takes both a
        // click and a long-click listener, and unbind removes both.
        View clickAndLongClickView = Utils.findRequiredView(view, 2131296737, "method 'clickEvent' and method 'longClickEvent'");
        this.longClickView = clickAndLongClickView;
        clickAndLongClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // The result of longClickEvent is returned unchanged, so the target decides whether the
        // press is consumed. When it returns true, Android does not also deliver a click for that
        // press.
        clickAndLongClickView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.longClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared first, so a second unbind finds
        // null and throws instead of clearing the fields again.
        DrivingNormalLanView drivingNormalLanView = this.target;
        if (drivingNormalLanView != null) {
            this.target = null;
            drivingNormalLanView.iv_speed_point = null;
            drivingNormalLanView.iv_time_point = null;
            drivingNormalLanView.tv_speed = null;
            drivingNormalLanView.tv_time = null;
            drivingNormalLanView.tv_date = null;
            drivingNormalLanView.tv_city = null;
            drivingNormalLanView.tv_temp = null;
            drivingNormalLanView.iv_weather = null;
            drivingNormalLanView.tv_music_title = null;
            drivingNormalLanView.iv_music_cover = null;
            drivingNormalLanView.iv_music_play = null;
            drivingNormalLanView.iv_nav_icon = null;
            drivingNormalLanView.tv_nav_msg = null;
            drivingNormalLanView.ll_center = null;
            drivingNormalLanView.ll_nav = null;
            drivingNormalLanView.time_bg = null;
            // Each listener is removed before its reference is dropped, so the views no longer
            // hold callbacks that call into the target.
            this.musicCoverView.setOnClickListener((View.OnClickListener) null);
            this.musicCoverView = null;
            this.navLayoutView.setOnClickListener((View.OnClickListener) null);
            this.navLayoutView = null;
            this.firstClickView.setOnClickListener((View.OnClickListener) null);
            this.firstClickView = null;
            this.secondClickView.setOnClickListener((View.OnClickListener) null);
            this.secondClickView = null;
            this.thirdClickView.setOnClickListener((View.OnClickListener) null);
            this.thirdClickView = null;
            this.longClickView.setOnClickListener((View.OnClickListener) null);
            this.longClickView.setOnLongClickListener((View.OnLongClickListener) null);
            this.longClickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
