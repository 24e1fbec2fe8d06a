/*
 * Drives the launcher's top info card: a clock with date and weekday, the user's avatar and
 * nickname, a weather icon with text, and an altitude-and-direction line. Each area has its own
 * handler. onAttachedToWindow calls the user, clock and last-weather paths directly, and after
 * that EventBus events refresh the areas on the main thread. Weather also arrives through the
 * DataListener callback, which sends it to the same weather handler. Tapping the avatar area
 * either starts login or opens PersionActivity, depending on whether a user is present.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.LoginManager;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.device.WeatherIcons;
import com.torlarex.carlauncher.common.device.WeatherStrings;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.AngleUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.location.GpsTimeoutEvent;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.weather.WeatherManager;
import com.torlarex.carlauncher.ex.weather.WeatherRefreshEvent;
import com.torlarex.carlauncher.view.activity.launcher.BaseThemeView;
import com.torlarex.carlauncher.view.activity.persion.PersionActivity;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LTopInfo2View extends BaseThemeView implements DataListener {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.iv_persion)
    ImageView iv_persion;
    @BindView(R.id.tv_tianqi)
    TextView tv_tianqi;
    @BindView(R.id.iv_tianqi)
    ImageView iv_tianqi;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_location)
    TextView tv_location;

    public LTopInfo2View(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.launcher_l_top_info_2;
    }

    @Override
    protected void initView() {

    }

    /**
     * Reads the current user from LauncherAppController. With a user, it loads the picture URL
     * through Glide and shows the nickname. Without one, it shows the default avatar and the login
     * prompt. It runs on attach and again on every LoginEvent.
     */
    private void refreshUser() {
        if (LauncherAppController.getInstance().getUser() != null) {
            iv_persion.setImageResource(0);
            DrawableTypeRequest request = Glide.with(getContext())
                    .load(UrlUtils.forceHttpOnOldDevices(LauncherAppController.getInstance().getUser().getUserPic()));
            // 加载中和加载失败时都显示默认头像
            request.placeholder(R.drawable.default_avatar);
            request.error(R.drawable.default_avatar);
            request.into(iv_persion);
            tv_nickname.setText(LauncherAppController.getInstance().getUser().getNickname());
        } else {
            iv_persion.setImageResource(R.drawable.default_avatar);
            tv_nickname.setText(R.string.click_to_login);
        }
    }

    /**
     * DataListener callback. This view is the listener handed to WeatherManager.requestLast on
     * attach. Only WeatherRefreshEvent items are acted on, each passed to the same handler as the
     * bus event. Other items are ignored, and an empty list changes nothing.
     */
    @Override
    public void onItemsChanged(List<Object> items) {
        for (Object item : items) {
            if (item instanceof WeatherRefreshEvent) {
                onEvent((WeatherRefreshEvent) item);
            }
        }
    }

    @OnClick({R.id.rl_persion})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_persion:
                // With no user, the tap starts login. Any exception from login is caught and
                // printed, so the tap cannot crash the view.
                if (LauncherAppController.getInstance().getUser() == null) {
                    try {
                        LoginManager.getInstance().login(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CarDialogs.runThrottled(() ->
                            ActivityUtils.startActivity(getActivity(), PersionActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Order of the first paint: the user comes first. The clock handler is then called
        // directly with a fresh event, so time and date appear before any bus tick. The last known
        // weather is requested after that.
        refreshUser();
        onEvent(new AdCodeRequestEvent());
        WeatherManager.getInstance().requestLast(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationInfo locationInfo) {
        // Builds the location line from two formatted resource strings joined by one space.
        // AngleUtils.toDirection turns the bearing into the direction text.
        String append = getContext().getString(
                R.string.altitude_m, locationInfo.getAltitude()) + " " +
                getContext().getString(
                        R.string.direction, AngleUtils.toDirection(locationInfo.getBearing()));
        tv_location.setText(append);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GpsTimeoutEvent event) {
        tv_location.setText("等待定位");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        refreshUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherRefreshEvent event) {
        // An empty weather value leaves the previous icon and text in place. Otherwise one weather
        // value picks both the icon and the text resource, and the temperature is concatenated
        // into a string for the format.
        if (StringUtils.isNotEmpty(event.getWeather())) {
            iv_tianqi.setImageResource(WeatherIcons.getWeatherIcon(event.getWeather()));
            tv_tianqi.setText(getContext().getString(R.string.weather_and_temperature,
                    getContext().getString(WeatherStrings.getWeatherTextId(event.getWeather())),
                    event.getTemperature() + ""));
        }
    }

    /**
     * Tick state owned by the clock handler. Each call passes the stored value to
     * CarDialogs.updateMinuteText and keeps its return value for the next call.
     */
    private long lastTimeTick = 0;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdCodeRequestEvent event) {
        // unbind nulls these fields, so the handler skips all work once tv_time is gone. It also
        // checks the other two fields on their own.
        if (tv_time != null) {
            lastTimeTick = CarDialogs.updateMinuteText(tv_time, lastTimeTick, "HH:mm");
            Date date = new Date();
            if (tv_date != null)
                tv_date.setText(DateUtils.formatDate(date, "yyyy年MMMd日"));
            if (tv_week != null)
                tv_week.setText(DateUtils.getChineseWeekday(date));
        }
    }

}
