/*
 * Shows a compact weather tile with condition icon and text, temperature and city, in a layout
 * picked by ThemeSettings.getWeatherMiniLayout. Every field is bound as optional, so a layout may
 * omit any view and the weather handler checks before writing. Data comes from
 * WeatherManager.requestLast, on attach and after a layout switch, delivered through
 * onItemsChanged, and from posted WeatherRefreshEvents.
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
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.weather.WeatherManager;
import com.torlarex.carlauncher.ex.weather.WeatherRefreshEvent;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LWeatherMiniView extends BaseItemView implements DataListener {
    /**
     * Id of the layout currently inflated; applySkin re-inflates only when the theme's id differs
     * from it.
     */
    private int layoutId;
    @BindView(R.id.rl_base)
    View rl_base;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tianqi)
    TextView tv_tianqi;
    @BindView(R.id.tv_wendu1)
    TextView tv_wendu1;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_tianqi)
    ImageView iv_tianqi;


    public LWeatherMiniView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        layoutId = ThemeSettings.getWeatherMiniLayout();
        return layoutId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WeatherManager.getInstance().requestLast(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    public void onEvent(WeatherRefreshEvent event) {
        // Without the condition text or temperature view the whole update is skipped, the city
        // line included.
        if (tv_tianqi == null || tv_wendu1 == null) return;
        if(StringUtils.isNotEmpty((Object) event.getWeather())){
            if(iv_tianqi != null) {
                iv_tianqi.setImageResource(WeatherIcons.getWeatherIconLegacy(event.getWeather()));
            }
            tv_tianqi.setText(WeatherStrings.getWeatherTextId(event.getWeather()));
            tv_wendu1.setText(event.getTemperature() + "");
        }
        // Same "City-District" merge as the expanded card; an empty city clears the text.
        if(tv_city != null){
            if(StringUtils.isNotEmpty((Object) event.getCity())) {
                if (StringUtils.isNotEmpty((Object) event.getDistrict())) {
                    tv_city.setText(String.valueOf(event.getCity() + "-" + event.getDistrict()));
                } else {
                    tv_city.setText(String.valueOf(event.getCity()));
                }
            } else {
                tv_city.setText("");
            }
        }
    }

    @Override
    public void onItemsChanged(List<Object> list) {
        for (Object obj : list) {
            if (obj instanceof WeatherRefreshEvent) {
                onEvent((WeatherRefreshEvent) obj);
            }
        }
    }

    @Override
    public void applySkin() {
        int newlayoutId = ThemeSettings.getWeatherMiniLayout();
        if (layoutId != newlayoutId) {
            layoutId = newlayoutId;
            removeAllViews();
            View v = View.inflate(getContext(), layoutId, null);
            addView(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            // Clears the references to views of the removed layout before binding the fields to
            // the new one.
            tv_tianqi = null;
            tv_wendu1 = null;
            tv_city = null;
            iv_tianqi = null;
            ButterKnife.bind(this, v);
            // The new views start empty, so the cached weather is requested again to fill them.
            WeatherManager.getInstance().requestLast(this);
        }
    }
}
