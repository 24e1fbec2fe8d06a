/*
 * Fills ten view fields of a DrivingCoolBlackView from views found under a root view, and nulls
 * them again in unbind(). Each lookup uses ButterKnife's required-view helpers, which throw when
 * an id is absent or the view has another type, so a layout lacking any of these ids fails in the
 * constructor. The constructor must run before unbind(), and unbind() succeeds only once.
 */
package com.torlarex.carlauncher.view.activity.driving.coolBlack;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlarex.carlauncher.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DrivingCoolBlackView_ViewBinding implements Unbinder {
    private DrivingCoolBlackView target;

    /**
     * view is the root searched for every id below; target receives the results and is kept so
     * unbind() can later clear the same fields.
     */
    public DrivingCoolBlackView_ViewBinding(DrivingCoolBlackView target, View view) {
        this.target = target;

        target.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_trip_time = Utils.findRequiredViewAsType(view, R.id.tv_trip_time, "field 'tv_trip_time'", TextView.class);
        target.iv_navicon = Utils.findRequiredViewAsType(view, R.id.iv_navicon, "field 'iv_navicon'", ImageView.class);
        target.ll_navinfo = Utils.findRequiredViewAsType(view, R.id.ll_navinfo, "field 'll_navinfo'", LinearLayout.class);
        target.ll_tp = Utils.findRequiredViewAsType(view, R.id.ll_tp, "field 'll_tp'", FrameLayout.class);
        target.ll_music = Utils.findRequiredViewAsType(view, R.id.ll_music, "field 'll_music'", FrameLayout.class);
        target.tv_amaproad = Utils.findRequiredViewAsType(view, R.id.tv_amaproad, "field 'tv_amaproad'", TextView.class);
        target.tv_amapmsg = Utils.findRequiredViewAsType(view, R.id.tv_amapmsg, "field 'tv_amapmsg'", TextView.class);
        // Unlike the other nine, btn_back is looked up without a type, so its field holds a plain
        // View.
        target.btn_back = Utils.findRequiredView(view, R.id.btn_back, "field 'btn_back'");
    }

    @Override
    public void unbind() {
        DrivingCoolBlackView target = this.target;
        // A second unbind() lands here because the first one set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call hits the check above rather than nulling
        // fields twice.
        this.target = null;

        target.tv_time = null;
        target.tv_date = null;
        target.tv_trip_time = null;
        target.iv_navicon = null;
        target.ll_navinfo = null;
        target.ll_tp = null;
        target.ll_music = null;
        target.tv_amaproad = null;
        target.tv_amapmsg = null;
        target.btn_back = null;
    }
}
