/*
 * Renders the launcher's top bar: a user avatar with nickname and remark, a center slot holding
 * either a date text or a compass, a weather line and a location line. On attach it fills the user
 * block and asks WeatherManager for the last weather result, which comes back through
 * onItemsChanged. After that it reacts to EventBus events on the main thread: login changes,
 * location fixes, weather refreshes, GPS timeouts, FixedValueHolder commands and
 * AdCodeRequestEvent ticks. refreshCenterView rebuilds the center slot on each skin change and
 * sets the dateView and compassView fields that the later handlers update. The
 * SDATA_TOP_VIEW_HIDE_FXHB preference decides whether tv_location shows altitude and bearing or
 * the place name.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.LoginManager;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.device.WeatherIcons;
import com.torlarex.carlauncher.common.device.WeatherStrings;
import com.torlarex.carlauncher.common.theme.SkinCompassView;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.AngleUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.location.GpsTimeoutEvent;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.location.LocationService;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.weather.WeatherManager;
import com.torlarex.carlauncher.ex.weather.WeatherRefreshEvent;
import com.torlarex.carlauncher.view.activity.launcher.BaseThemeView;
import com.torlarex.carlauncher.view.activity.launcher.CenterPluginStore;
import com.torlarex.carlauncher.view.activity.persion.PersionActivity;
import com.torlarex.carlauncher.view.activity.set.support.FixedValueHolder;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LUserInfoView extends BaseThemeView implements DataListener {

    @BindView(R.id.rl_center_root)
    FrameLayout rl_center_root;
    @BindView(R.id.iv_persion)
    ImageView iv_persion;
    @BindView(R.id.tv_tianqi)
    TextView tv_tianqi;
    @BindView(R.id.iv_tianqi)
    ImageView iv_tianqi;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;
    @BindView(R.id.tv_location)
    TextView tv_location;

    /**
     * Assigned by refreshCenterView when the center style is not 2; the date refresh and the
     * AdCodeRequestEvent handler skip it while it is null.
     */
    TextView dateView;
    /**
     * Assigned by refreshCenterView when the center style is 2; location fixes rotate it only once
     * it exists.
     */
    SkinCompassView compassView;
    /**
     * Holds the value returned by the last CarDialogs.updateMinuteText call and is passed back
     * into the next one; 0 before the first call.
     */
    private long lastTime = 0;

    public LUserInfoView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.v_l_top;
    }

    private void refreshCenterView() {
        // The hide flag defaults to DeviceUtils.isCompact(), so on compact devices the center is
        // hidden unless false was stored.
        boolean isHideCenter = PrefUtils.getBoolean("SDATA_TOP_VIEW_HIDE_CENTER", DeviceUtils.isCompact());
        if (isHideCenter) {
            rl_center_root.setVisibility(INVISIBLE);
        }
        // Drops the previous clock or compass so repeated skin applications don't stack children
        // in the slot.
        rl_center_root.removeAllViews();
        // style 2 shows a compass instead of the clock
        if (CenterPluginStore.getSavedValue() != 2) {
            // Inflated with attachToRoot false so the parent's layout params are used, then added
            // explicitly on the next line.
            dateView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_datetime, rl_center_root, false);
            rl_center_root.addView(dateView);
        } else {
            compassView = new SkinCompassView(getContext(), true);
            // -1, -1 are MATCH_PARENT for width and height, so the compass fills the slot.
            rl_center_root.addView(compassView, -1, -1);
        }

        // Writes the date at once instead of waiting for the next AdCodeRequestEvent update.
        if (dateView != null)
            dateView.setText(DateUtils.formatDate(new Date(), "") );

    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Runs after the base skin is applied, so every skin change also rebuilds the center slot
        // with the currently saved style.
        refreshCenterView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshUserInfo();
        // Passing this as the DataListener lets a cached result fill the weather line through
        // onItemsChanged without waiting for a new WeatherRefreshEvent.
        WeatherManager.getInstance().requestLast(this);
    }

    @OnClick(R.id.top_ll_user)
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.top_ll_user:
                // With no logged-in user a tap starts login; with a user it opens PersionActivity.
                if (LauncherAppController.getInstance().getUser() == null) {
                    // Any exception from login is printed and swallowed, so a failed attempt
                    // leaves the view as it was.
                    try {
                        LoginManager.getInstance().login(getActivity());
                    } catch (Exception e ) {
                        e.printStackTrace();
                    }

                }
                else {
                    CarDialogs.runThrottled(() -> ActivityUtils.startActivity(getActivity(), PersionActivity.class));
                }

                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Re-reads the current user so avatar, nickname and remark follow the new login state.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        if(LauncherAppController.getInstance().getUser() != null){
            // Clears the previous picture before Glide loads the new one; the default head is
            // shown as placeholder and on load error.
            iv_persion.setImageResource(0);
            DrawableTypeRequest requestBuilder = com.bumptech.glide.Glide.with(getContext()).load(UrlUtils.forceHttpOnOldDevices(LauncherAppController.getInstance().getUser().getUserPic()));

            requestBuilder.placeholder(R.drawable.ic_default_head_2);
            requestBuilder.error(R.drawable.ic_default_head_2);
            requestBuilder.into(iv_persion);
            tv_nickname.setText(LauncherAppController.getInstance().getUser().getNickname());

            // An empty remark falls back to the word_user_remarks_tips string.
            if(StringUtils.isEmpty(LauncherAppController.getInstance().getUser().getRemark())){
                tv_welcome.setText(R.string.word_user_remarks_tips);
            }else{
                tv_welcome.setText( LauncherAppController.getInstance().getUser().getRemark());
            }

        }else {
            iv_persion.setImageResource(R.drawable.ic_default_head_2);
            tv_nickname.setText(R.string.message_login_tip);
            tv_welcome.setText(R.string.word_not_login_mind);
        }

    }

    @Override
    public void onItemsChanged(List<Object> list) {
        // Only WeatherRefreshEvent items are applied, in list order, so when several are present
        // the last one is what stays on screen; other objects are ignored.
        for (Object obj : list) {
            if (obj instanceof WeatherRefreshEvent) {
                onEvent((WeatherRefreshEvent) obj);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationInfo event) {
        // When the FXHB flag is set this line is left alone, because the weather and settings
        // handlers write the place name into tv_location instead.
        boolean isHbText = PrefUtils.getBoolean("SDATA_TOP_VIEW_HIDE_FXHB", false);
        if (!isHbText) {
            // Altitude text and the direction text that AngleUtils.toDirection derives from the
            // bearing are joined with a single space.
            String hbStr = getContext().getString(R.string.word_weather_baro_altitude, event.getAltitude())
                    + " " + getContext().getString(2131624037, AngleUtils.toDirection(event.getBearing()));
            tv_location.setText(hbStr);
        }

        // The compass, present only in center style 2, turns to the same bearing.
        if (compassView != null) {
            compassView.setDirection(event.getBearing());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherRefreshEvent event) {
        // The district is preferred as place name, falling back to the city; it stays empty when
        // LocationService has no area.
        String cityStr ="";
        if (LocationService.getInstance().getArea() != null) {
            cityStr = LocationService.getInstance().getArea().getDistrict();

            if (StringUtils.isEmpty(cityStr)) {
                cityStr = LocationService.getInstance().getArea().getCity();
            }
        }

        // An event without weather text changes nothing, so the previous weather stays shown.
        if(StringUtils.isNotEmpty((Object) event.getWeather())){
            iv_tianqi.setImageResource(WeatherIcons.getWeatherIcon(event.getWeather()));

            // With the FXHB flag the weather line omits the place and tv_location shows it;
            // otherwise the place is part of the weather line.
            if (PrefUtils.getBoolean("SDATA_TOP_VIEW_HIDE_FXHB", false)) {
                tv_tianqi.setText(getContext().getString(R.string.word_weather_tips3, getContext().getString(WeatherStrings.getWeatherTextId(event.getWeather())), event.getTemperature() + ""));

                if (LocationService.getInstance().getArea() != null) {
                    String city = LocationService.getInstance().getArea().getCity();
                    // With city "Shenzhen" and district "Nanshan" this gives "Shenzhen-Nanshan";
                    // when the district was empty cityStr already equals the city, so the prefix
                    // is skipped and "Shenzhen-Shenzhen" never appears.
                    if (StringUtils.isNotEmpty((Object) city) && !city.equals(cityStr))
                        cityStr = city + "-" + cityStr;
                }

                tv_location.setText(cityStr);
            } else {
                tv_tianqi.setText(getContext().getString(R.string.word_weather_tips, getContext().getString(WeatherStrings.getWeatherTextId(event.getWeather())), event.getTemperature() + "", cityStr));
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GpsTimeoutEvent event) {
        // Clears whichever text tv_location held once GPS times out.
        tv_location.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FixedValueHolder event) {
        // The event value acts as a command: 1 re-reads the hide-center flag, 2 re-requests
        // weather and redraws the place line, 3 rebuilds the center slot; other values do nothing.
        if (event.value == 1) {
            if(PrefUtils.getBoolean("SDATA_TOP_VIEW_HIDE_CENTER", false))
                rl_center_root.setVisibility(INVISIBLE);
            else
                rl_center_root.setVisibility(VISIBLE);
        } else if (event.value == 2) {
            WeatherManager.getInstance().requestLast(this);
            // tv_location carries the place only under the FXHB flag, so only then is it rewritten
            // here, using the same district and city merge as the weather handler.
            if (PrefUtils.getBoolean("SDATA_TOP_VIEW_HIDE_FXHB", false)) {
                if (LocationService.getInstance().getArea() != null) {
                    String cityStr = LocationService.getInstance().getArea().getDistrict();

                    if (StringUtils.isEmpty(cityStr)) {
                        cityStr = LocationService.getInstance().getArea().getCity();
                    }
                    String city = LocationService.getInstance().getArea().getCity();
                    if (StringUtils.isNotEmpty((Object) city) && !city.equals(cityStr)) {
                        cityStr = city + "-" + cityStr;
                    }
                    tv_location.setText(cityStr);
                }

            }

        }else if (event.value == 3) {
            refreshCenterView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdCodeRequestEvent event) {
        // Updates only once a date TextView has been inflated.
        if(dateView != null)
            lastTime = CarDialogs.updateMinuteText(dateView, lastTime,"");
    }
}
