/*
 * Shows an expanded weather card: condition text and icon, temperature, humidity, wind power and
 * direction, city and district, altitude, and an animated weather scene. The layout id comes from
 * ThemeSettings.getWeatherExLayout at first inflation and again on each applySkin; when it
 * changes, the view re-inflates, rebinds its fields and asks WeatherManager again so the new views
 * get filled. Weather arrives from requestLast through onItemsChanged or from posted
 * WeatherRefreshEvents. The last weather kind is kept in weatherType so refreshWeatherAnim can
 * rebuild the scene after a skin change.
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
import com.torlarex.carlauncher.appmenu.WeatherAnimFactory;
import com.torlarex.carlauncher.common.device.WeatherIcons;
import com.torlarex.carlauncher.common.device.WeatherStrings;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.location.GpsTimeoutEvent;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.weather.WeatherManager;
import com.torlarex.carlauncher.ex.weather.WeatherRefreshEvent;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.libs.weatherAnim.WeatherAnimView;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.scene.BackgroundScene;
import com.zhy.android.percent.support.PercentLayoutHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LWeatherExView extends BaseItemView implements DataListener {
    /**
     * Empty until an event with weather text arrives; refreshWeatherAnim does nothing while it is
     * empty.
     */
    private String weatherType = "";
    /**
     * Id of the layout currently inflated; applySkin compares the theme's current id against it to
     * decide whether to re-inflate.
     */
    private int layoutId;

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
    @BindView(R.id.tv_fl)
    TextView tv_fl;
    @BindView(R.id.tv_fx)
    TextView tv_fx;
    @BindView(R.id.iv_tianqi)
    ImageView iv_tianqi;
    @BindView(R.id.weather_view)
    WeatherAnimView weather_view;
    
    @BindView(R.id.tv_hb)
    TextView tv_hb;

    public LWeatherExView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        layoutId = ThemeSettings.getWeatherExLayout();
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
        // Weather fields change only when weather text is present; the city block below runs
        // either way.
        if(StringUtils.isNotEmpty((Object) event.getWeather())){
            tv_tianqi.setText(WeatherStrings.getWeatherTextId(event.getWeather()));
            tv_wendu1.setText(event.getTemperature() + "");
            tv_kqsd.setText(String.valueOf(event.getHumidity()));
            tv_fl.setText(String.valueOf(event.getWindpower()));
            tv_fx.setText(getContext().getString(R.string.word_weather_wind_direction, event.getWinddirection()));
            iv_tianqi.setImageResource(WeatherIcons.getWeatherIconLegacy(event.getWeather()));
            // Forced visible here, but refreshWeatherAnim right after hides it again unless the
            // scene is a BackgroundScene.
            iv_tianqi.setVisibility(VISIBLE);

            if (event.getWeather() != null)
                weatherType = event.getWeather();
            refreshWeatherAnim();
        }

        // An empty city clears tv_city; otherwise the text is "City-District", e.g.
        // "Hangzhou-Xihu", or the city alone when the district is empty.
        if(StringUtils.isNotEmpty((Object) event.getCity())) {
            if (ThemeSettings.isOptionEnabled(SettingKey.WEATHER_EX_TITLE_SHOW_DISTRICT)) {
                // tv_title is bound as optional, so some layouts have no title.
                if (tv_title != null) {
                    tv_title.setText(event.getDistrict());
                }
            }

            if (StringUtils.isNotEmpty((Object) event.getDistrict())) {
                tv_city.setText(String.valueOf(event.getCity() + "-" + event.getDistrict()));
            } else {
                tv_city.setText(String.valueOf(event.getCity()));
            }
        } else {
            tv_city.setText("");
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
        int newlayoutId = ThemeSettings.getWeatherExLayout();
        if (layoutId != newlayoutId) {
            layoutId = newlayoutId;
            // Old children are removed and the new layout, inflated without a parent, is added
            // filling this view.
            removeAllViews();
            View v = View.inflate(getContext(), layoutId, null);
            addView(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            // Drops the removed layout's title reference before the fields are bound to the new
            // layout.
            tv_title = null;
            ButterKnife.bind(this, v);
            // The freshly inflated views start empty, so the cached weather is requested again to
            // fill them.
            WeatherManager.getInstance().requestLast(this);
        }

        if (tv_title != null) {
            PercentLayoutHelper.PercentLayoutParams params = (PercentLayoutHelper.PercentLayoutParams) tv_title.getLayoutParams();
            // The title's top margin becomes 15% of the parent when the bottom-align option is on,
            // 0% otherwise.
            if (ThemeSettings.isOptionEnabled(SettingKey.THEME_ITEM_TITLE_ALIGN_BUTTOM))
                params.getPercentLayoutInfo().topMarginPercent.percent = 0.15f;
            else
                params.getPercentLayoutInfo().topMarginPercent.percent = 0f;
            // Setting the params back makes the view lay out again with the changed percentage.
            tv_title.setLayoutParams(tv_title.getLayoutParams());
        }
        // Runs on every skin change because the chosen scene depends on the active theme.
        refreshWeatherAnim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationInfo event) {
        // Altitude is shown on every fix here, with no preference check.
        String hbStr = getContext().getString(R.string.word_weather_baro_altitude_rb, event.getAltitude());
        tv_hb.setText(hbStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GpsTimeoutEvent event) {
        tv_hb.setText(getContext().getString(2131624081));
    }

    private void refreshWeatherAnim() {
        if (StringUtils.isEmpty(weatherType)) return;
        // isDefaultTheme comes from the skin's key_theme string and selects which scene set
        // WeatherAnimFactory builds.
        boolean isDefaultTheme = StringUtils.objectEquals(SkinManager.getInstance().getString(R.string.key_theme), "");
        WeatherScene scene = WeatherAnimFactory.createWeatherAnim(isDefaultTheme, weatherType);
        weather_view.setImageDrawable(scene);
        // the static icon is only shown over background scenes
        if (scene instanceof BackgroundScene)
            iv_tianqi.setVisibility(VISIBLE);
        else
            iv_tianqi.setVisibility(INVISIBLE);
    }
}
