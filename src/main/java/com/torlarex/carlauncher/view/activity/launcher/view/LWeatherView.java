/*
 * Shows current weather, location and altitude on a launcher tile whose layout comes from the
 * theme. applySkin inflates the themed layout, binds whatever views it contains, and then asks
 * WeatherManager for the last weather data, passing itself as the DataListener. onItemsChanged and
 * the event-bus WeatherRefreshEvent handler both apply weather through the same method. Location
 * and GPS-timeout events only touch the altitude text. Any bound view may be absent from a given
 * layout, so every handler checks for null before writing.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.device.WeatherIcons;
import com.torlarex.carlauncher.common.device.WeatherStrings;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.location.GpsTimeoutEvent;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.weather.WeatherManager;
import com.torlarex.carlauncher.ex.weather.WeatherRefreshEvent;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.zhy.android.percent.support.PercentLayoutHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LWeatherView extends BaseItemView implements DataListener {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_tianqi)
    TextView tv_tianqi;
    @BindView(R.id.tv_wendu1)
    TextView tv_wendu1;
    @BindView(R.id.tv_kqsd)
    TextView tv_kqsd;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_tianqi)
    ImageView iv_tianqi;
    @BindView(R.id.tv_fl)
    TextView tv_fl;
    @BindView(R.id.tv_fx)
    TextView tv_fx;
    @BindView(R.id.tv_hb)
    TextView tv_hb;

    /**
     * Holds the layout resource currently inflated. applySkin compares it with the theme's current
     * layout id and skips rebuilding when the two match.
     */
    private int contentLayout;

    public LWeatherView(Context context) {
        super(context);
    }

    @Override
    public void applySkin() {
        int layoutResId = ThemeSettings.getAppGridLayout();
        // Re-inflate and rebind only when the themed layout changed
        if (contentLayout != layoutResId) {
            contentLayout = layoutResId;
            removeAllViews();
            View content = View.inflate(getContext(), contentLayout, null);
            addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Fields are cleared before rebinding. The binding treats every id as optional, so any
            // view the new layout lacks stays null, and the null checks throughout the class
            // depend on that.
            tv_title = null;
            tv_tianqi = null;
            tv_wendu1 = null;
            tv_kqsd = null;
            tv_city = null;
            iv_tianqi = null;
            tv_fl = null;
            tv_fx = null;
            tv_hb = null;
            ButterKnife.bind(this, content);
            if (tv_title != null) tv_title.setText("天气");
            // The freshly inflated views start empty, so the last known weather is requested at
            // once to fill them.
            WeatherManager.getInstance().requestLast(this);
            // Only this layout variant takes its city alignment from the theme's title gravity.
            if (contentLayout == R.layout.item_weather_e) {
                if (tv_city != null)
                    tv_city.setGravity(ThemeSettings.getTitleGravity());
            }
        }
        // This block runs on every applySkin, even without re-inflation, so toggling the
        // title-bottom option still takes effect. The title's top margin percent becomes 0.15 when
        // the option is enabled and 0 otherwise.
        if (tv_title != null) {
            PercentLayoutHelper.PercentLayoutParams lp = (PercentLayoutHelper.PercentLayoutParams) tv_title.getLayoutParams();
            if (ThemeSettings.isOptionEnabled(SettingKey.THEME_ITEM_TITLE_ALIGN_BUTTOM)) {
                lp.getPercentLayoutInfo().topMarginPercent.percent = 0.15f;
            } else {
                lp.getPercentLayoutInfo().topMarginPercent.percent = 0.0f;
            }
            // Setting the same params object back makes the view lay out again, so the changed
            // percent is applied.
            tv_title.setLayoutParams(tv_title.getLayoutParams());
        }
    }

    @Override
    protected int getContent() {
        // Records the returned id so that a later applySkin with an unchanged theme layout does
        // not inflate again.
        contentLayout = ThemeSettings.getAppGridLayout();
        return contentLayout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Requests the last weather on every attach, so the tile shows data without waiting for
        // the next refresh.
        WeatherManager.getInstance().requestLast(this);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherRefreshEvent event) {
        // Rendering requires iv_tianqi and six text views. tv_title and tv_hb are optional here,
        // so a layout without them still shows weather.
        if (iv_tianqi == null) {
            return;
        }
        if (tv_kqsd == null || tv_tianqi == null || tv_wendu1 == null || tv_city == null || tv_fl == null || tv_fx == null) {
            return;
        }
        // Weather fields are written only when the event carries a weather value; otherwise the
        // previous icon and readings stay.
        if (StringUtils.isNotEmpty((Object) event.getWeather())) {
            // Cancels any Glide load still aimed at this ImageView, so it cannot replace the
            // resource icon set next.
            Glide.clear(iv_tianqi);
            iv_tianqi.setImageResource(WeatherIcons.getWeatherIconLegacy(event.getWeather()));
            tv_tianqi.setText(WeatherStrings.getWeatherTextId(event.getWeather()));
            tv_wendu1.setText(event.getTemperature() + "°");
            tv_kqsd.setText(String.valueOf(event.getHumidity()));
            tv_fl.setText(String.valueOf(event.getWindpower()));
            tv_fx.setText(getContext().getString(R.string.location_city_direction, event.getWinddirection()));
        }
        // With city A and district B the text is "A-B". With an empty district it is just "A". An
        // empty city shows a fixed prompt instead.
        if (StringUtils.isNotEmpty((Object) event.getCity())) {
            if (ThemeSettings.isOptionEnabled(SettingKey.WEATHER_EX_TITLE_SHOW_DISTRICT)) {
                if (tv_title != null) {
                    tv_title.setText(event.getDistrict());
                }
            }
            if (StringUtils.isNotEmpty((Object) event.getDistrict())) {
                tv_city.setText(event.getCity() + "-" + event.getDistrict());
            } else {
                tv_city.setText(event.getCity());
            }
        } else {
            tv_city.setText("点击设置城市");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationInfo location) {
        if (tv_hb == null) {
            return;
        }
        tv_hb.setText(getContext().getString(R.string.location_height, location.getAltitude()));
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GpsTimeoutEvent event) {
        if (tv_hb == null) {
            return;
        }
        // A GPS timeout replaces the altitude with a failure message until a later LocationInfo
        // event overwrites it.
        tv_hb.setText(getContext().getString(R.string.location_failed));
    }

    @Override
    public void onItemsChanged(List<Object> events) {
        // Only WeatherRefreshEvent entries are applied, in list order, so when several are present
        // the last one's values stay on screen. Other item types are ignored.
        for (Object event : events) {
            if (event instanceof WeatherRefreshEvent) {
                onEvent((WeatherRefreshEvent) event);
            }
        }
    }
}
