/*
 * Drives a launcher item that combines a clock, Gregorian and lunar dates, current weather, the
 * located city and the altitude. applySkin swaps theme layouts in and rebinds the fields, and
 * updateClock redraws the time texts at most once per minute, keyed on lastMinute. Weather arrives
 * through onEvent(WeatherRefreshEvent), either from the EventBus or through onItemsChanged after
 * WeatherManager.requestLast. Location and GPS-timeout events write only the altitude line.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.device.WeatherIcons;
import com.torlarex.carlauncher.common.device.WeatherStrings;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.LunarCalendar;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.location.GpsTimeoutEvent;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.manager.time.event.TimeTickEvent;
import com.torlarex.carlauncher.ex.trip.SignatureGuard;
import com.torlarex.carlauncher.ex.weather.WeatherManager;
import com.torlarex.carlauncher.ex.weather.WeatherRefreshEvent;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.zhy.android.percent.support.PercentLayoutHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义Item视图类
 */
public class LTimeWeatherView extends BaseItemView implements DataListener {

    @BindView(R.id.rl_base)
    View rl_base;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_shijian)
    TextView tv_shijian;
    @BindView(R.id.tv_tianqi)
    TextView tv_tianqi;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.tv_kqsd)
    TextView tv_kqsd;
    @BindView(R.id.iv_tianqi)
    ImageView iv_tianqi;
    /**
     * The ids tv_kqsd1, tv_kqsd2 and tv_kqsd3 back the fields tv_fl, tv_fx and tv_hb, which show
     * wind power, wind direction and altitude.
     */
    @BindView(R.id.tv_kqsd1)
    TextView tv_fl;
    @BindView(R.id.tv_kqsd2)
    TextView tv_fx;
    @BindView(R.id.tv_kqsd3)
    TextView tv_hb;
    private int layoutId;
    /**
     * Whole minutes since the epoch at the last clock redraw; 0 forces the next updateClock to
     * redraw.
     */
    private long lastMinute = 0;

    /**
     * 构造方法
     * @param context
     */
    public LTimeWeatherView(Context context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    private void updateClock() {
        // Integer division to whole minutes makes repeated ticks within the same minute a no-op.
        long currentMinute = System.currentTimeMillis() / 60 / 1000;
        if (currentMinute != lastMinute) {
            lastMinute = currentMinute;
            Date date = new Date();
            if (tv_shijian != null) {
                tv_shijian.setText(DateUtils.formatDate(date, "HH:mm"));
            }
            if (tv_date1 != null) {
                tv_date1.setText(DateUtils.formatDate(date, "yyyy/MM/d ") + DateUtils.getChineseWeekday(date));
            }
            if (tv_date2 != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                try {
                    // Only the part after the first '-' of the lunar string is shown: for "a-b-c",
                    // index 1 gives "b". Any exception, such as from a string with no '-', is
                    // printed, and the previous text stays.
                    tv_date2.setText(new LunarCalendar(calendar).toString().split("-")[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 加载布局
     */
    @Override
    public void applySkin() {
        int layoutId2 = ThemeSettings.getTimeWeatherLayout();
        if (layoutId != layoutId2) {
            layoutId = layoutId2;
            removeAllViews();
            View view = View.inflate(getContext(), layoutId, null);
            addView(view, -1, -1);
            // tv_title and tv_date2 are the optional views, so they are cleared before the new
            // layout is bound.
            tv_title = null;
            tv_date2 = null;
            ButterKnife.bind(this, view);
            // Zeroing lastMinute makes the tick below fill the new clock views even within the
            // same minute, and requestLast then refills the weather views.
            lastMinute = 0;
            onEvent(new TimeTickEvent());
            WeatherManager.getInstance().requestLast(this);
        }

        // This runs on every applySkin, not only after a layout change, so the title position
        // follows the setting. The cast requires tv_title's layout params to be percent-based, and
        // the top-margin fraction becomes 0.15 when the align-bottom option is on, or 0 otherwise.
        if (tv_title != null) {
            PercentLayoutHelper.PercentLayoutParams layoutParams = (PercentLayoutHelper.PercentLayoutParams) tv_title.getLayoutParams();
            if (ThemeSettings.isOptionEnabled(SettingKey.THEME_ITEM_TITLE_ALIGN_BUTTOM)) {
                layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0.15f;
            } else {
                layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0;
            }
            tv_title.setLayoutParams(tv_title.getLayoutParams());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        SignatureGuard.verifySignature();
        // Fills the time texts at creation instead of waiting for the first TimeTickEvent.
        updateClock();
    }

    @Override
    protected int getContent() {
        layoutId = ThemeSettings.getTimeWeatherLayout();
        return layoutId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Weather is requested again on each attach, with this view as the DataListener.
        WeatherManager.getInstance().requestLast(this);
    }

    /**
     * 天气刷新事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherRefreshEvent event) {
        // The icon, weather text, humidity and wind update only when the event carries a weather
        // value; otherwise they keep their old content.
        if (StringUtils.isNotEmpty(event.getWeather())) {
            iv_tianqi.setImageResource(WeatherIcons.getWeatherIconLegacy(event.getWeather()));
            // layout_item_ltimeweather2 uses its own format string; both formats get the
            // temperature as text and the localized weather name.
            if (layoutId == R.layout.layout_item_ltimeweather2) {
                tv_tianqi.setText(getContext().getString(R.string.number_format_temp_kongqi,
                        "" + event.getTemperature(), getContext().getString(WeatherStrings.getWeatherTextId(event.getWeather()))));
            } else {
                tv_tianqi.setText(getContext().getString(R.string.number_format_temp,
                        "" + event.getTemperature(), getContext().getString(WeatherStrings.getWeatherTextId(event.getWeather()))));
            }
            tv_kqsd.setText(String.valueOf(event.getHumidity()));
            tv_fl.setText(String.valueOf(event.getWindpower()));
            tv_fx.setText(getContext().getString(R.string.xxstring, event.getWinddirection()));
        }

        if (tv_title != null) {
            // The title is set even without weather: the city name, or the waiting-for-location
            // text when the city is empty.
            if (StringUtils.isNotEmpty(event.getCity())) {
                tv_title.setText(event.getCity());
            } else {
                tv_title.setText(R.string.wait_location);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationInfo event) {
        // Altitude goes through the xx_hb format string; a later GpsTimeoutEvent replaces it with
        // the timeout text.
        tv_hb.setText(getContext().getString(R.string.xx_hb, event.getAltitude()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GpsTimeoutEvent event) {
        tv_hb.setText(getContext().getString(R.string.gps_timeout));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeTickEvent event) {
        updateClock();
    }

    @Override
    public void onItemsChanged(List<Object> items) {
        // Non-weather items are skipped, and several weather items are applied in order, so the
        // last one wins; a null list would throw.
        for (Object object : items) {
            if (object instanceof WeatherRefreshEvent) {
                onEvent((WeatherRefreshEvent) object);
            }
        }
    }
}
