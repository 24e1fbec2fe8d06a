/*
 * Trip card whose layout comes from the theme. It shows either the live trip from
 * CarConnectManager or the monthly totals from MonthTripStats, and it relabels the same text views
 * for each mode. updateTripInfo does all the filling. It runs on attach, on trip-state,
 * trip-update and FlagHolder events, and after a layout swap. applySkin compares the layout id
 * recorded by getContent with the current theme value and rebinds a new layout when they differ. A
 * tap shows trip details while driving, or an image dialog otherwise.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.car.connect.CarConnectManager;
import com.torlarex.carlauncher.car.connect.TripStateEvent;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.ex.nio.client.FlagHolder;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.trip.MonthTripStats;
import com.torlarex.carlauncher.trip.TripUpdateEvent;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.persion.TripInfoDialog;
import com.torlarex.carlauncher.view.dialog.ImageShowDialog;
import com.zhy.android.percent.support.PercentLayoutHelper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Trip card. While driving it shows the current trip, otherwise the monthly summary from
 * MonthTripStats. The layout comes from ThemeSettings.getTripLayout and is rebuilt in refreshItem
 * when that value changes.
 */
public class LTripView extends BaseItemView {

    @BindView(R.id.tv_start_name)
    TextView tv_start_name;
    @BindView(R.id.tv_mspeed_name)
    TextView tv_mspeed_name;
    @BindView(R.id.tv_aspeed_name)
    TextView tv_aspeed_name;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_driving_time)
    TextView tv_driving_time;
    @BindView(R.id.tv_driving_distance)
    TextView tv_driving_distance;
    @BindView(R.id.tv_aspeed)
    TextView tv_aspeed;
    @BindView(R.id.tv_mspeed)
    TextView tv_mspeed;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Id of the layout last inflated, set by getContent and by applySkin. applySkin compares
     * against it to decide whether a rebuild is needed.
     */
    private int layoutRes;

    public LTripView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        layoutRes = ThemeSettings.getTripLayout();
        return layoutRes;
    }


    @OnClick({R.id.rl_content})
    public void clickEvent(View view) {
        String append = "clickEvent: " + view;
        switch (view.getId()) {
            case R.id.rl_content:
                if (CarConnectManager.getInstance().isDriving()) {
                    new TripInfoDialog(getActivity()).show();
                } else {
                    ImageShowDialog imageShowDialog = new ImageShowDialog(getActivity(), "微信扫码查看行程");
                    imageShowDialog.setImageResId(R.drawable.wachat_trip_qr_code_image);
                    imageShowDialog.show();
                }
                break;
        }
    }

    @OnLongClick(R.id.rl_content)
    public boolean longClickEvent(View view) {
        // Fires the card's own long-click handling and returns true, so the press counts as
        // consumed.
        performLongClick();
        return true;
    }

    @SuppressLint("SetTextI18n")
    private void updateTripInfo() {
        if (CarConnectManager.getInstance().isDriving()) {
            // tv_title is an optional binding, so a layout without a title leaves it null.
            if (tv_title != null) {
                tv_title.setText(R.string.current_trip);
            }
            tv_start_name.setText(R.string.travel_time);
            tv_mspeed_name.setText(R.string.avg_speed);
            tv_aspeed_name.setText(R.string.max_speed);
            // Distance is divided by 1000 and rounded half up to one decimal. For example, 12345
            // becomes 12.345 and is shown as 12.3KM.
            tv_driving_distance.setText(BigDecimal.valueOf(CarConnectManager.getInstance().getDistance() / 1000d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "KM");
            tv_mspeed.setText(CarConnectManager.getInstance().getAvgSpeed() + "KM/H");
            tv_aspeed.setText(CarConnectManager.getInstance().getMaxSpeed() + "KM/H");

            tv_start_time.setText(DateUtils.formatDate(new Date(CarConnectManager.getInstance().getStartTime()), "MM-dd HH:mm"));
            // Milliseconds since the trip started. Hours are the remainder within a day divided by
            // an hour, and minutes are the remainder within an hour divided by a minute. Example:
            // 5,400,000 gives 1 hour 30 minutes, while 1,500,000 gives hour 0, so only 25 minutes
            // are shown.
            long poor = System.currentTimeMillis() - CarConnectManager.getInstance().getStartTime();
            String hour = poor % (24 * 60 * 60 * 1000) / (60 * 60 * 1000) + "";
            String min = poor % (60 * 60 * 1000) / (60 * 1000) + "";
            if (!hour.equals("0")) {
                tv_driving_time.setText(hour + "小时" + min + "分钟");
            } else {
                tv_driving_time.setText(min + "分钟");
            }
        } else {
            if (tv_title != null) {
                tv_title.setText(R.string.overview_travel);
            }
            tv_start_name.setText(R.string.trip);
            tv_mspeed_name.setText(R.string.mileage);
            tv_aspeed_name.setText(R.string.travel_time_2);
            tv_start_time.setText(MonthTripStats.getInstance().getTripCount() + "次");
            tv_driving_distance.setText((MonthTripStats.getInstance().getDistance() / 1000) + "KM");
            // The monthly time is divided by 3600 and shown with one decimal, so 5400 becomes 1.5.
            // A zero is written as a plain 0 instead, and the daily average below follows the same
            // pattern.
            if (MonthTripStats.getInstance().getTime() == 0) {
                tv_driving_time.setText("0小时");
            } else {
                tv_driving_time.setText(String.format(Locale.getDefault(), "%.1f", MonthTripStats.getInstance().getTime() / 60D / 60D) + "小时");
            }
            tv_mspeed.setText((MonthTripStats.getInstance().getAvgDistance() / 1000) + "KM/天");
            if (MonthTripStats.getInstance().getAvgTime() == 0) {
                tv_aspeed.setText("0H/天");
            } else {
                tv_aspeed.setText(String.format(Locale.getDefault(), "%.1f", MonthTripStats.getInstance().getAvgTime() / 60D / 60D) + "H/天");
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MonthTripStats.getInstance().refreshIfDue();
        updateTripInfo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TripStateEvent event) {
        updateTripInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TripUpdateEvent event) {
        updateTripInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder event) {
        updateTripInfo();
    }

    @Override
    public void applySkin() {
        int layoutRes = ThemeSettings.getTripLayout();
        if (this.layoutRes != layoutRes) {
            this.layoutRes = layoutRes;
            // Replaces the whole child tree: old views are removed, the new layout fills this
            // view, and ButterKnife rebinds the fields to the new widgets.
            removeAllViews();
            View view = View.inflate(getContext(), this.layoutRes, null);
            addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Cleared before rebinding so that a title from the old layout is not kept.
            tv_title = null;
            ButterKnife.bind(this, view);
            updateTripInfo();
        }

        if (tv_title != null) {
            // The title's top margin is a percentage: 15% when the bottom-align theme option is
            // set and 0 otherwise. The cast requires the title to sit inside a percent layout.
            PercentLayoutHelper.PercentLayoutParams layoutParams = (PercentLayoutHelper.PercentLayoutParams) tv_title.getLayoutParams();
            if (ThemeSettings.isOptionEnabled(SettingKey.THEME_ITEM_TITLE_ALIGN_BUTTOM)) {
                layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0.15f;
            } else {
                layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0.0f;
            }
            // Setting the layout params again makes the changed percentage take effect in the next
            // layout pass.
            tv_title.setLayoutParams(tv_title.getLayoutParams());
        }
    }
}
