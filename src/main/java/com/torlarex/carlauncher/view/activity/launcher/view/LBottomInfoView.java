/*
 * Shows the launcher's bottom info strip: four dock items, the signed-in user's avatar, name and
 * greeting, the current weather, and an altitude and heading line. User info is re-read from
 * LauncherAppController on each attach and on every LoginEvent. Weather arrives either as a
 * WeatherRefreshEvent on the bus or through onItemsChanged, because onAttachedToWindow passes this
 * view to WeatherManager.requestLast as the DataListener. Location text comes from LocationInfo
 * events. Clicking the view with id 2131296630 starts login when no user is held, and opens
 * PersionActivity otherwise.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.LoginManager;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.device.WeatherIcons;
import com.torlarex.carlauncher.common.device.WeatherStrings;
import com.torlarex.carlauncher.common.theme.SkinDockItemView;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.AngleUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.weather.WeatherManager;
import com.torlarex.carlauncher.ex.weather.WeatherRefreshEvent;
import com.torlarex.carlauncher.view.activity.launcher.BaseThemeView;
import com.torlarex.carlauncher.view.activity.persion.PersionActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LBottomInfoView extends BaseThemeView implements DataListener {

    @BindView(R.id.ll_dock1)
    SkinDockItemView ll_dock1;
    @BindView(R.id.ll_dock2)
    SkinDockItemView ll_dock2;
    @BindView(R.id.ll_dock3)
    SkinDockItemView ll_dock3;
    @BindView(R.id.ll_dock4)
    SkinDockItemView ll_dock4;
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

    public LBottomInfoView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return 2131492922;
    }

    @Override
    protected void initView() {
        // Each dock slot gets its own key string, so the four items are set up independently. All
        // four have their titles hidden.
        ll_dock1.setClazz("DOCK1_BEAN");
        ll_dock2.setClazz("DOCK2_BEAN");
        ll_dock3.setClazz("DOCK3_BEAN");
        ll_dock4.setClazz("DOCK4_BEAN");

        ll_dock1.setTitleShow(false);
        ll_dock2.setTitleShow(false);
        ll_dock3.setTitleShow(false);
        ll_dock4.setTitleShow(false);
    }

    @OnClick({2131296630})
    public void clickEvent(View view) {
        // Only the single bound id is handled, so a click from any other view does nothing here.
        if (view.getId() == 2131296630) {
            // With no user, login is attempted and any exception is only printed, so a failed
            // login leaves the strip as it was. With a user, opening the person screen goes
            // through CarDialogs.runThrottled.
            if (LauncherAppController.getInstance().getUser() == null) {
                try {
                    LoginManager.getInstance().login(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                CarDialogs.runThrottled(() -> ActivityUtils.startActivity(getActivity(), PersionActivity.class));
            }
        }
    }

    @Override
    public void onItemsChanged(List<Object> list) {
        // Only WeatherRefreshEvent entries are used and other objects are skipped. An empty list
        // changes nothing, and a null list would throw here.
        for (Object object : list) {
            if (object instanceof WeatherRefreshEvent) {
                onEvent((WeatherRefreshEvent) object);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so user info and weather are refreshed each time the strip is
        // shown again. Because this view is the listener, replies go to onItemsChanged.
        updateUserInfo();
        WeatherManager.getInstance().requestLast(this);
    }

    private void updateUserInfo() {
        if (LauncherAppController.getInstance().getUser() != null) {
            // Clearing the image first keeps the previous avatar from showing while Glide loads.
            // The same resource id is used as placeholder and error image, so a failed load ends
            // on the picture that is also shown when logged out.
            iv_persion.setImageResource(0);
            DrawableTypeRequest request = Glide.with(getContext())
                    .load(UrlUtils.forceHttpOnOldDevices(LauncherAppController.getInstance().getUser().getUserPic()));
            request.placeholder(2131558498);
            request.error(2131558498);
            request.into(iv_persion);
            tv_nickname.setText(LauncherAppController.getInstance().getUser().getNickname());
            // An empty remark falls back to a fixed welcome string; otherwise the user's remark is
            // the greeting.
            if (StringUtils.isEmpty(LauncherAppController.getInstance().getUser().getRemark())) {
                tv_welcome.setText(2131624264);
            } else {
                tv_welcome.setText(LauncherAppController.getInstance().getUser().getRemark());
            }
        } else {
            // Logged-out state uses fixed resources for the avatar, nickname and welcome text.
            iv_persion.setImageResource(2131558498);
            tv_nickname.setText(2131624007);
            tv_welcome.setText(2131624263);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationInfo event) {
        StringBuilder text = new StringBuilder();
        // Both parts use format strings and are joined by one space. The bearing is first turned
        // into a direction by AngleUtils.toDirection.
        text.append(getContext().getString(2131624032, event.getAltitude()));
        text.append(" ");
        text.append(getContext().getString(2131624037, AngleUtils.toDirection(event.getBearing())));

        tv_location.setText(text.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherRefreshEvent event) {
        // Empty weather leaves the previous icon and text in place. The text fills one format
        // string with the localized weather name and the temperature converted to a string.
        if (StringUtils.isNotEmpty((Object) event.getWeather())) {
            iv_tianqi.setImageResource(WeatherIcons.getWeatherIcon(event.getWeather()));
            tv_tianqi.setText(getContext().getString(2131624097, getContext().getString(WeatherStrings.getWeatherTextId(event.getWeather())), "" + event.getTemperature()));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // The event's contents are not used; the user is read again from LauncherAppController.
        updateUserInfo();
    }
}
