/*
 * Compass card that turns a compass to the bearing and shows direction, altitude and a location
 * line, each filled from its own bus event. As in the mini card, getContent and applySkin store
 * the theme's layout id in contentId, and onEvent picks the direction format from it. applySkin
 * also sets the optional title's top margin percent from a theme option on every call, not only
 * when the layout changes.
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
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.location.AreaInfo;
import com.torlarex.carlauncher.ex.location.GpsTimeoutEvent;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.zhy.android.percent.support.PercentLayoutHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Compass card showing bearing, altitude and a location line, with its layout chosen by
 * ThemeSettings.getCompassLayout.
 */
public class LCompassView extends BaseItemView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_hb)
    TextView tv_hb;
    @BindView(R.id.tv_fx)
    TextView tv_fx;
    @BindView(R.id.tv_local)
    TextView tv_local;
    @BindView(R.id.clock_view)
    SkinCompassView clock_view;

    public LCompassView(Context context) {
        super(context);
    }

    /**
     * Layout id last inflated. It is read in onEvent to choose the direction format and in
     * applySkin to detect a layout switch.
     */
    private int contentId;

    @Override
    protected int getContent() {
        contentId = ThemeSettings.getCompassLayout();
        return contentId;
    }


    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationInfo event) {
        clock_view.setDirection(event.getBearing());

        // Layout id 2131492923 shows the bare direction text; other layouts wrap it in a format
        // string. Altitude uses the same format for every layout.
        if (contentId == 2131492923) {
            tv_fx.setText(AngleUtils.toDirection(event.getBearing()));
        } else {
            tv_fx.setText(getContext().getString(2131624037, AngleUtils.toDirection(event.getBearing())));
        }
        tv_hb.setText(getContext().getString(2131624032, event.getAltitude()));
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GpsTimeoutEvent event) {
        // Only the altitude field gets a placeholder on a GPS timeout; direction and compass keep
        // their last values.
        tv_hb.setText(getContext().getString(2131624081));
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AreaInfo event) {
        // Joins city, ad code and street with single spaces and skips empty parts. For example,
        // city "A", empty code and street "B" give "A B", while only code "C" gives "C". If all
        // three are empty, the same string used on a GPS timeout is shown.
        String localInfo = event.getCity();
        if (StringUtils.isNotEmpty((Object) event.getAdCode())) {
            if (StringUtils.isNotEmpty((Object) localInfo)) {
                localInfo += " " + event.getAdCode();
            } else {
                localInfo = event.getAdCode();
            }
        }
        if (StringUtils.isNotEmpty((Object) event.getStreet())) {
            if (StringUtils.isNotEmpty((Object) localInfo)) {
                localInfo += " " + event.getStreet();
            } else {
                localInfo = event.getStreet();
            }
        }
        if (StringUtils.isNotEmpty((Object) localInfo)) {
            tv_local.setText(localInfo);
        } else {
            tv_local.setText(2131624081);
        }
    }

    @Override
    public void applySkin() {
        int newContent = ThemeSettings.getCompassLayout();
        // Re-inflate and rebind only when the theme switched to another layout
        if (contentId != newContent) {
            contentId = newContent;
            removeAllViews();
            View bindView = View.inflate(getContext(), contentId, null);
            addView(bindView, -1, -1);
            // Cleared before rebinding so that, when the new layout has no title, no view from the
            // removed layout is adjusted below.
            tv_title = null;
            ButterKnife.bind(this, bindView);
        }
        // The title is optional; some layouts do not contain it
        if (tv_title != null) {
            PercentLayoutHelper.PercentLayoutParams lp = (PercentLayoutHelper.PercentLayoutParams) tv_title.getLayoutParams();
            // The top margin percent becomes 0.15 when the bottom-align option is on and 0
            // otherwise. The value is written into the existing params object.
            if (ThemeSettings.isOptionEnabled(SettingKey.THEME_ITEM_TITLE_ALIGN_BUTTOM)) {
                lp.getPercentLayoutInfo().topMarginPercent.percent = .15f;
            } else {
                lp.getPercentLayoutInfo().topMarginPercent.percent = 0f;
            }
            // Setting the params back requests a new layout pass, so the changed percent takes
            // effect.
            tv_title.setLayoutParams(tv_title.getLayoutParams());
        }
    }


    @OnLongClick(2131296730)
    public boolean longClickEvent(View v) {
        // The long press is forwarded to this view's own long-click handling. Returning true marks
        // it as consumed.
        performLongClick();
        return true;
    }

}
