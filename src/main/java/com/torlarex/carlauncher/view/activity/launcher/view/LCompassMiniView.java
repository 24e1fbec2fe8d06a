/*
 * Small compass card whose layout comes from ThemeSettings.getCompassMiniLayout. LocationInfo
 * events turn the compass and fill two text fields, and GpsTimeoutEvent clears those fields.
 * getContent and applySkin both store the chosen layout id in contentId, and onEvent reads it to
 * choose which values and formats to show.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinCompassView;
import com.torlarex.carlauncher.common.util.AngleUtils;
import com.torlarex.carlauncher.ex.location.GpsTimeoutEvent;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LCompassMiniView extends BaseItemView {

    @BindView(R.id.clock_view)
    SkinCompassView clock_view;
    @BindView(R.id.tv_sd)
    TextView tv_sd;
    @BindView(R.id.tv_hb)
    TextView tv_hb;

    public LCompassMiniView(Context context) {
        super(context);
    }

    /**
     * Layout id last used. It is compared against one fixed id in onEvent and against the theme's
     * current choice in applySkin.
     */
    private int contentId;

    @Override
    protected int getContent() {
        contentId = ThemeSettings.getCompassMiniLayout();
        return contentId;
    }


    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationInfo event) {
        clock_view.setDirection(event.getBearing());

        // The layout with id 2131492926 shows compass direction and altitude. Any other layout
        // shows speed and altitude, each with its own format string.
        if (contentId == 2131492926) {
            tv_sd.setText(AngleUtils.toDirection(event.getBearing()));
            tv_hb.setText(getContext().getString(2131624034, event.getAltitude()));
        } else {
            tv_sd.setText(getContext().getString(2131624060, event.getSpeed()));
            tv_hb.setText(getContext().getString(2131624033, event.getAltitude()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GpsTimeoutEvent event) {
        // Only the text is cleared on a GPS timeout; the compass keeps its last direction.
        tv_sd.setText("");
        tv_hb.setText("");
    }

    @Override
    public void applySkin() {
        int newContent = ThemeSettings.getCompassMiniLayout();
        // Re-inflate and rebind only when the theme switched to another layout
        if (contentId != newContent) {
            contentId = newContent;
            // Old children are removed before inflating. ButterKnife.bind then points the bound
            // fields at the new views; without it they would still refer to the removed ones.
            removeAllViews();
            View bindView = View.inflate(getContext(), contentId, null);
            // Both -1 values are MATCH_PARENT, so the new layout fills this view.
            addView(bindView, -1, -1);
            ButterKnife.bind(this, bindView);
        }
    }


    @OnLongClick(2131296730)
    public boolean longClickEvent(View v) {
        // The long press is forwarded to this view's own long-click handling. Returning true marks
        // the inner press as consumed.
        performLongClick();
        return true;
    }
}
