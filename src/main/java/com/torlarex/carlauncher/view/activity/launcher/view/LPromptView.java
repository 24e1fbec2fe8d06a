/*
 * Shows the launcher's top status strip: clock and date lines, plus small indicators for network,
 * mobile data, the user, location and several add-on devices. Most indicators live in ViewStubs
 * that are inflated once, on first need, by inflateStub, and then cached in fields. Each
 * updateXxxView method combines a manager's connection state with a SharedPreferences flag to show
 * or hide its indicator. All of them run in onAttachedToWindow and again when EventBus delivers
 * the matching event. Location, weather, area and sensor data held in fields are filled into the
 * time text on each TimeTickEvent.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Optional;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.car.connect.CarConnectManager;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.NetworkUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.common.util.AngleUtils;
import com.torlarex.carlauncher.common.util.LunarCalendar;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.SystemPropertiesReader;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.appmenu.LoginManager;
import com.torlarex.carlauncher.event.MarkerEvent;
import com.torlarex.carlauncher.ex.location.LocationService;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.location.GpsTimeoutEvent;
import com.torlarex.carlauncher.ex.location.AreaInfo;
import com.torlarex.carlauncher.ex.nio.client.ValueHolder;
import com.torlarex.carlauncher.ex.nio.client.FlagHolder;
import com.torlarex.carlauncher.ex.nio.client.NioConnectionManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.weather.WeatherManager;
import com.torlarex.carlauncher.ex.weather.WeatherRefreshEvent;
import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.ex.manager.time.event.TimeTickEvent;
import com.torlarex.carlauncher.ex.fangkong.ProtocolManager;
import com.torlarex.carlauncher.ex.b.e.params.FlagParams;
import com.torlarex.carlauncher.ex.forward.ForwardManager;
import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.ex.flag.FlagConfig;
import com.torlarex.carlauncher.ex.base.incar.event.ReadingState;
import com.torlarex.carlauncher.ex.base.incar.event.SwitchState;
import com.torlarex.carlauncher.ex.base.led.LedManager;
import com.torlarex.carlauncher.ex.b.i.event.Toggle;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigFlag;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureManager;
import com.torlarex.carlauncher.ex.event.ready.PTyEventReady;
import com.torlarex.carlauncher.ex.event.ready.ReadyEvent;
import com.torlarex.carlauncher.view.activity.launcher.BaseThemeView;
import com.torlarex.carlauncher.view.activity.launcher.layout.PageIndex;
import com.torlarex.carlauncher.view.activity.persion.PersionActivity;
import com.torlarex.carlauncher.view.activity.persion.TripInfoDialog;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.support.ConstValueHolder;
import com.torlarex.carlauncher.view.activity.set.event.SkinMakeChangeEvent;
import com.torlarex.carlauncher.view.dialog.CodeDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LPromptView extends BaseThemeView {
    private ImageView tyView;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.iv_set)
    ImageView iv_set;
    private View obdView;
    private View obdSwView;
    private View obdYlView;
    private View obdDlView;
    private View fkView;
    private View fwdView;
    private View hudView;
    private View ledView;
    private ImageView nioView;
    private View usbMountView;
    private ImageView wifiView;
    private View personView;
    private ImageView personImage;
    private View sjView;
    private ImageView sjImage, sjSignalImage;
    private View incarView;
    private View incarSdView;
    private View incarDashView;
    /**
     * Current layout mode used by setLayoutEnum; because it starts at 1, a call of
     * setLayoutEnum(1) changes nothing.
     */
    private int layoutEnum = 1;
    /**
     * Latest location fix; null until a LocationInfo event arrives and again after a
     * GpsTimeoutEvent, which hides iv_location.
     */
    private LocationInfo carInfo;
    /**
     * Weather and area snapshots, read by replacePlaceholders; seeded in onAttachedToWindow and
     * replaced by background-thread events.
     */
    private WeatherRefreshEvent weatherInfo;
    private AreaInfo vehicleInfo;
    private TelephonyManager telephonyManager;
    /**
     * Latest sensor reading, set on a background thread and read on the next clock refresh.
     */
    private ReadingState sensorInfo;
    private PhoneStateListener phoneStateListener;
    /**
     * Index into signalIcons, kept in 0..5 by the phone state listener and checked again before
     * use in updateSignalIcon.
     */
    private int signalLevel = 0;
    private WifiManager wifiManager;
    /**
     * Mobile signal icons indexed by signalLevel; six entries cover indices 0 to 5.
     */
    private static final int[] signalIcons = new int[]{
            R.mipmap.ic_f_signal_0,
            R.mipmap.ic_f_signal_1,
            R.mipmap.ic_f_signal_2,
            R.mipmap.ic_f_signal_3,
            R.mipmap.ic_f_signal_4,
            R.mipmap.ic_f_signal_5
    };
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    @BindView(R.id.tv_time3)
    TextView tv_time3;
    @BindView(R.id.fl_base)
    View fl_base;

    public LPromptView(Context context) {
        super(context);
    }

    public LPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the ViewStub with the given id using the given layout and attaches the shared
     * clickListener. A ViewStub can be inflated only once and leaves the hierarchy afterwards, so
     * each caller stores the result in a field and calls this only while that field is null.
     */
    private View inflateStub(int resid, int layoutResource) {
        ViewStub stubNio = (ViewStub) findViewById(resid);
        stubNio.setLayoutResource(layoutResource);
        View view = stubNio.inflate();
        view.setOnClickListener(clickListener);
        return view;
    }

    /**
     * Swaps the nio icon by CarConnectManager state; it only changes the image, never visibility,
     * so FlagHolder events can refresh it without re-evaluating whether the view should show.
     */
    private void updateNioIcon() {
        if (nioView != null) {
            if (CarConnectManager.getInstance().isConnected()) {
                nioView.setImageResource(R.mipmap.ic_nio_data_3);
            } else {
                nioView.setImageResource(R.mipmap.ic_nio_data_2);
            }
        }
    }

    /**
     * Shows the nio indicator only while the connection state equals 3 and the
     * SDATA_LAUNCHER_PROMPT_SHOW_NIO preference (default true) allows it; the view is inflated
     * lazily and only hidden, never removed, afterwards.
     */
    private void updateNioView() {
        if (NioConnectionManager.getInstance().getConnectionState() == 3
                && PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_NIO", true)) {
            if (nioView == null) {
                nioView = (ImageView) inflateStub(R.id.nio_view, R.layout.p_nio_view);
            }
            nioView.setVisibility(View.VISIBLE);
            updateNioIcon();
        } else if (nioView != null) {
            nioView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the Wi-Fi icon when NetworkUtils reports network type 1 and the preference allows it;
     * the signal bars themselves are set later by updateWifiSignal on each time tick.
     */
    private void updateWifiView() {
        if (NetworkUtils.getNetworkType(getContext()) == 1
                && PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_WIFI", true)) {
            if (wifiView == null) {
                wifiView = (ImageView) inflateStub(R.id.wifi_view, R.layout.p_wifi_view);
            }
            wifiView.setVisibility(View.VISIBLE);
        } else if (wifiView != null) {
            wifiView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike most indicators this one depends only on a preference, which defaults to false, so
     * the stub stays uninflated until the user enables it.
     */
    public void updateUsbMountView() {
        if (PrefUtils.getBoolean("SDATA_SHOW_USB_MOUNT", false)) {
            if (usbMountView == null) {
                usbMountView = inflateStub(R.id.usb_mount_view, R.layout.p_usb_mount_view);
            }
            usbMountView.setVisibility(View.VISIBLE);
        } else if (usbMountView != null) {
            usbMountView.setVisibility(View.GONE);
        }
    }

    /**
     * iv_set is bound directly from the layout, so it is toggled without any lazy inflation.
     */
    public void updateSetView() {
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_SET", true)) {
            iv_set.setVisibility(View.VISIBLE);
        } else {
            iv_set.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the current Wi-Fi RSSI in dBm to one of four icons; does nothing until the Wi-Fi view
     * has been inflated.
     */
    public void updateWifiSignal() {
        if (wifiView != null && wifiManager != null) {
            int rssi = wifiManager.getConnectionInfo().getRssi();
            // Example: -65 gives the strongest icon, -75 the second, -90 the third; -70, -80 and
            // anything at or below -100 fall through to the last branch.
            if (rssi > -70) {
                wifiView.setImageResource(R.mipmap.ic_wifi_2_3);
            } else if (rssi > -80 && rssi < -70) {
                wifiView.setImageResource(R.mipmap.ic_wifi_2_2);
            } else if (rssi > -100 && rssi < -80) {
                wifiView.setImageResource(R.mipmap.ic_wifi_2_1);
            } else {
                wifiView.setImageResource(R.mipmap.ic_wifi_2_0);
            }

        }
    }

    /**
     * iv_location shows only when the preference allows it and a location fix is held.
     */
    private void updateLocation() {
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_LOCATION", true) && carInfo != null) {
            iv_location.setVisibility(View.VISIBLE);
        } else {
            iv_location.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the mobile data indicator with a generation icon when mobile data is enabled and the
     * preference allows it.
     */
    private void updateSjView() {
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_SJ", true)) {
            boolean sjDataEnable = NetworkUtils.isMobileDataEnabled(getContext());
            int networkType = 0;
            // If reading the network type throws, the data indicator is treated as disabled and
            // hidden.
            try {
                networkType = NetworkUtils.getNetworkType(getContext());
            } catch (Exception e) {
                sjDataEnable = false;
            }
            // Network type 1 is not matched in the switch below, so it gets the generic data icon.
            if (sjDataEnable) {
                if (sjView == null) {
                    sjView = inflateStub(R.id.sj_view, R.layout.p_sj_view);
                    // The two image children are looked up only on first inflation; sjImage is the
                    // target of updateSignalIcon, which does nothing while it is still null.
                    sjImage = sjView.findViewById(R.id.iv_sj);
                    sjSignalImage = sjView.findViewById(R.id.sj_signal_img);
                }
                sjView.setVisibility(View.VISIBLE);
                switch (networkType) {
                    case 2:
                        sjSignalImage.setImageResource(R.mipmap.ic_2g_data);
                        break;
                    case 3:
                        sjSignalImage.setImageResource(R.mipmap.ic_3g_data);
                        break;
                    case 4:
                        sjSignalImage.setImageResource(R.mipmap.ic_4g_data);
                        break;
                    default:
                        sjSignalImage.setImageResource(R.mipmap.ic_x_data);
                        break;
                }
            } else if (sjView != null) {
                sjView.setVisibility(View.GONE);
            }

        } else if (sjView != null) {
            sjView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the user avatar when the preference (default false) allows it, loading the user's
     * picture through Glide or falling back to the launcher icon.
     */
    private void updatePersonView() {
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_PERSON", false)) {
            if (personView == null) {
                personView = inflateStub(R.id.person_view, R.layout.p_person_view);
                personImage = personView.findViewById(R.id.iv_p);
            }
            personView.setVisibility(View.VISIBLE);

            if (LauncherAppController.getInstance().getUser() != null) {
                // Clearing the image first removes any earlier avatar before Glide's placeholder
                // and result are applied.
                personImage.setImageResource(0);
                DrawableTypeRequest requestBuilder = Glide.with(getActivity())
                        .load(UrlUtils.forceHttpOnOldDevices(LauncherAppController.getInstance().getUser().getUserPic()));
                requestBuilder.placeholder(R.mipmap.ic_launcher);
                requestBuilder.error(R.mipmap.ic_launcher);
                requestBuilder.into(personImage);
            } else {
                personImage.setImageResource(R.mipmap.ic_launcher);
                // Without a logged-in user this also hides the nio indicator if it exists.
                if (nioView != null) {
                    nioView.setVisibility(View.GONE);
                }
            }
        } else if (personView != null) {
            personView.setVisibility(View.GONE);
        }
    }

    /**
     * Visible while the forward manager is connected and its preference allows it; when
     * SDATA_SKIN_MAKE is true it is shown regardless of connection.
     */
    private void updateFwdView() {
        if ((ForwardManager.getInstance().isConnected()
                && PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_FWD", true))
                || PrefUtils.getBoolean("SDATA_SKIN_MAKE", false)) {
            if (fwdView == null) {
                fwdView = inflateStub(R.id.fwd_view, R.layout.p_fwd_view);
            }
            fwdView.setVisibility(View.VISIBLE);
        } else if (fwdView != null) {
            fwdView.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as updateFwdView, driven by the HUD protocol manager's connection state.
     */
    private void updateHudView() {
        if ((HudProtocolManager.getInstance().isConnected()
                && PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_HUD", true))
                || PrefUtils.getBoolean("SDATA_SKIN_MAKE", false)) {
            if (hudView == null) {
                hudView = inflateStub(R.id.hud_view, R.layout.p_hud_view);
            }
            hudView.setVisibility(View.VISIBLE);
        } else if (hudView != null) {
            hudView.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as updateFwdView, driven by the LED manager's connection state.
     */
    private void updateLedView() {
        if ((LedManager.getInstance().isConnected()
                && PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_LED", true))
                || PrefUtils.getBoolean("SDATA_SKIN_MAKE", false)) {
            if (ledView == null) {
                ledView = inflateStub(R.id.led_view, R.layout.p_led_view);
            }
            ledView.setVisibility(View.VISIBLE);
        } else if (ledView != null) {
            ledView.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as updateFwdView, but it tests ProtocolManager.isActive rather than a connection.
     */
    private void updateFkView() {
        if ((ProtocolManager.getInstance().isActive()
                && PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_FK", true))
                || PrefUtils.getBoolean("SDATA_SKIN_MAKE", false)) {
            if (fkView == null) {
                fkView = inflateStub(R.id.fk_view, R.layout.p_fk_view);
            }
            fkView.setVisibility(View.VISIBLE);
        } else if (fkView != null) {
            fkView.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as updateFwdView, using the incar ProtocolManager, a different class from the one
     * imported for updateFkView.
     */
    private void updateIncarView() {
        if ((com.torlarex.carlauncher.ex.base.incar.ProtocolManager.getInstance().isConnected()
                && PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_INCAR", true))
                || PrefUtils.getBoolean("SDATA_SKIN_MAKE", false)) {
            if (incarView == null) {
                incarView = inflateStub(R.id.incar_view, R.layout.p_incar_view);
            }
            incarView.setVisibility(View.VISIBLE);
        } else if (incarView != null) {
            incarView.setVisibility(View.GONE);
        }
    }

    /**
     * Depends only on its preference (default false); no device state is checked.
     */
    private void updateIncarSdView() {
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_INCAR_SD_VIEW", false)) {
            if (incarSdView == null) {
                incarSdView = inflateStub(R.id.incar_sd_view, R.layout.p_incar_sd_view);
            }
            incarSdView.setVisibility(View.VISIBLE);
        } else if (incarSdView != null) {
            incarSdView.setVisibility(View.GONE);
        }
    }

    /**
     * Depends only on its preference (default false); note the key differs from the incar view key
     * used in updateIncarView.
     */
    private void updateIncarDashView() {
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_INCAR_VIEW", false)) {
            if (incarDashView == null) {
                incarDashView = inflateStub(R.id.incar_dash_view, R.layout.p_incar_dash_view);
            }
            incarDashView.setVisibility(View.VISIBLE);
        } else if (incarDashView != null) {
            incarDashView.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as updateFwdView, driven by whether ObdManager is running.
     */
    private void updateObdView() {
        if ((ObdManager.getInstance().isRunning()
                && PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_OBD", true))
                || PrefUtils.getBoolean("SDATA_SKIN_MAKE", false)) {
            if (obdView == null) {
                obdView = inflateStub(R.id.obd_view, R.layout.p_obd_view);
            }
            obdView.setVisibility(View.VISIBLE);
        } else if (obdView != null) {
            obdView.setVisibility(View.GONE);
        }
    }

    /**
     * These three OBD sub-indicators each depend only on their own preference, default false, and
     * are refreshed by ConstValueHolder values 18, 19 and 20.
     */
    private void updateObdYlView() {
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_OBD_YL_VIEW", false)) {
            if (obdYlView == null) {
                obdYlView = inflateStub(R.id.obd_yl_view, R.layout.p_obd_yl_view);
            }
            obdYlView.setVisibility(View.VISIBLE);
        } else if (obdYlView != null) {
            obdYlView.setVisibility(View.GONE);
        }
    }

    private void updateObdDlView() {
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_OBD_DL_VIEW", false)) {
            if (obdDlView == null) {
                obdDlView = inflateStub(R.id.obd_dl_view, R.layout.p_obd_dl_view);
            }
            obdDlView.setVisibility(View.VISIBLE);
        } else if (obdDlView != null) {
            obdDlView.setVisibility(View.GONE);
        }
    }

    private void updateObdSwView() {
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_OBD_SW_VIEW", false)) {
            if (obdSwView == null) {
                obdSwView = inflateStub(R.id.obd_sw_view, R.layout.p_obd_sw_view);
            }
            obdSwView.setVisibility(View.VISIBLE);
        } else if (obdSwView != null) {
            obdSwView.setVisibility(View.GONE);
        }
    }

    /**
     * Tire indicator shows while TirePressureManager is active and its preference allows it;
     * SDATA_SKIN_MAKE does not force it. Its icon is later switched by the ReadyEvent handler.
     */
    private void updateTyView() {
        if (TirePressureManager.getInstance().isActive()
                && PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW_TY", true)) {
            if (tyView == null) {
                tyView = (ImageView) inflateStub(R.id.ty_view, R.layout.p_ty_view);
            }
            tyView.setVisibility(View.VISIBLE);
        } else if (tyView != null) {
            tyView.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the three time text views from the current time: tv_time3 if present, tv_time from
     * the stored date pattern and tv_time2 from the stored time pattern.
     */
    private void updateTime() {
        Date now = new Date();
        if (tv_time3 != null) {
            tv_time3.setText(DateUtils.formatDate(now, ""));
        }

        // A stored pattern equal to the empty string blanks tv_time; otherwise the text is built
        // and passed through replacePlaceholders.
        String format = PrefUtils.getString("SDATA_DATE_FROMAT", "yyyy年MMMd日 EEEE HH:mm");
        if (StringUtils.objectEquals(format, "")) {
            tv_time.setText("");
        } else {
            // A null pattern is turned into an empty one before formatting.
            if (StringUtils.isEmpty(format)) {
                format = "";
            }
            // If formatting throws or yields an empty result, the default pattern is used instead,
            // so tv_time is never left blank when a pattern is set.
            String formatDate = null;
            try {
                formatDate = DateUtils.formatDate(now, format);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also covers a pattern that formats to nothing, such as the null case turned empty
            // above.
            if (StringUtils.isEmpty(formatDate)) {
                formatDate = DateUtils.formatDate(now, "yyyy年MMMd日 EEEE HH:mm");
            }

            formatDate = replacePlaceholders(formatDate);
            tv_time.setText(formatDate);
        }

        // The time line defaults to empty, so tv_time2 stays blank until a pattern is stored; a
        // pattern that throws gives an empty string, which still goes through replacePlaceholders.
        String format1 = PrefUtils.getString("SDATA_TIME_FROMAT", "");
        if (StringUtils.objectEquals(format1, "")) {
            tv_time2.setText("");
        } else if (StringUtils.isNotEmpty(format1)) {
            try {
                format1 = DateUtils.formatDate(now, format1);
            } catch (Exception e) {
                e.printStackTrace();
                format1 = "";
            }
            format1 = replacePlaceholders(format1);
            tv_time2.setText(format1);
        } else {
            tv_time2.setText("");
        }
    }

    /**
     * Fills live values into the formatted text: lunar date parts, speed and compass direction,
     * weather temperature, city, sensor temperature and sensor status. Each one uses a fallback
     * when its source field is null or empty, and the speed fallback is "0.0".
     */
    private String replacePlaceholders(String formatDate) {
        if (formatDate.contains("")) {
            Calendar calendar = Calendar.getInstance();
            Date date = new Date();
            calendar.setTime(date);
            LunarCalendar lunar = new LunarCalendar(calendar);
            // LunarCalendar's text is split on '-', and the first two parts are used separately
            // and joined; fewer than two parts would throw ArrayIndexOutOfBoundsException.
            String[] split = lunar.toString().split("-");
            formatDate = formatDate.replace("", split[0]).replace("", split[1]).replace("", split[0] + split[1]);
        }

        if (carInfo != null) {
            // Bearing is turned into a direction text by AngleUtils.toDirection; speed is inserted
            // as its plain string form.
            formatDate = formatDate.replace("", carInfo.getSpeed() + "").replace("", AngleUtils.toDirection(carInfo.getBearing()));
        } else {
            formatDate = formatDate.replace("", "0.0").replace("", "");
        }
        if (weatherInfo != null) {
            formatDate = formatDate.replace("", weatherInfo.getTemperature() + "");
        } else {
            formatDate = formatDate.replace("", "");
        }
        if (vehicleInfo != null && StringUtils.isNotEmpty(vehicleInfo.getCity())) {
            formatDate = formatDate.replace("", vehicleInfo.getCity() + "");
        } else {
            formatDate = formatDate.replace("", "");
        }

        if (sensorInfo != null && sensorInfo.getTemperature() != null) {
            // Truncates the temperature to one decimal place by scaling, casting to int and
            // dividing: 23.47 becomes 234, then 23.4; -1.25 becomes -12, then -1.2.
            formatDate = formatDate.replace("", ((int) (sensorInfo.getTemperature() * 10) / 10F) + "");
        } else {
            formatDate = formatDate.replace("", "");
        }
        if (sensorInfo != null) {
            formatDate = formatDate.replace("", sensorInfo.getStatus() + "");
        } else {
            formatDate = formatDate.replace("", "");
        }
        return formatDate;
    }

    /**
     * Shared by every view made through inflateStub; it decides what to do by comparing the
     * clicked view with the cached indicator fields, so views that match no branch do nothing.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nio click opens a dialog whose confirm button turns off auto-connect in preferences
            // before disconnecting.
            if (StringUtils.objectEquals(v, nioView)) {
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 2)
                        .setTitleText("实时服务已连接!")
                        .setConfirmText("").setConfirmClickListener(sDialog -> {
                            sDialog.dismiss();
                            PrefUtils.putBoolean("SDATA_ALLOW_NIO_AUTO_CONNECT", false);
                            NioConnectionManager.getInstance().disconnect();
                        });
                // The extra button, which opens TripInfoDialog, is added only while
                // CarConnectManager reports a connection.
                if (CarConnectManager.getInstance().isConnected()) {
                    dialog.setCancelText("").setCancelClickListener(It -> {
                        It.dismiss();
                        new TripInfoDialog(getActivity()).show();
                    });
                }
                dialog.show();

            } else if (StringUtils.objectEquals(v, usbMountView)) {
                // If starting the settings activity throws, for example when no activity handles
                // the intent, a toast is shown instead of crashing.
                try {
                    Intent intent = new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                } catch (Exception ex) {
                    Notifier.getInstance().showToast("这个功能被删掉了");
                }
            } else if (StringUtils.objectEquals(v, personView)) {
                // Without a user this starts login, and any exception from it is only logged; with
                // a user it opens PersionActivity.
                if (LauncherAppController.getInstance().getUser() == null) {
                    try {
                        LoginManager.getInstance().login(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ActivityUtils.startActivity(getActivity(), PersionActivity.class);
                }
            } else if (StringUtils.objectEquals(v, wifiView)) {
                try {
                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    wifiSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(wifiSettingsIntent);
                } catch (Exception ex) {
                    Notifier.getInstance().showToast("车机系统的这项功能被删掉了!!!");
                }
            }
        }
    };

    /**
     * Handles taps on the directly bound views: location shows a dialog with address and
     * coordinates, settings opens SetActivity, and the time posts events to other listeners.
     */
    @OnClick({R.id.iv_set, R.id.tv_time, R.id.iv_location})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                String locationInfo = "";
                // When carInfo is null the dialog is shown with empty content.
                if (carInfo != null) {
                    if (StringUtils.isNotEmpty(locationInfo)) {
                        locationInfo = locationInfo + "\n";
                    }
                    locationInfo = locationInfo + "" + carInfo.getAddress() + "" + String.format(Locale.getDefault(), "", carInfo.getLatitude()) + "-" + String.format(Locale.getDefault(), "", carInfo.getLongitude());
                }
                new SweetAlertDialog(getActivity(), 0)
                        .setTitleText("")
                        .setContentText(locationInfo)
                        .setConfirmText("")
                        .show();
                break;
            case R.id.iv_set:
                ActivityUtils.startActivity(getActivity(), SetActivity.class);
                break;
            case R.id.tv_time:
                // Posts a PageIndex of 0 and an IntOption of 9999 for other EventBus subscribers
                // to act on.
                EventBus.getDefault().post(new PageIndex(0));
                EventBus.getDefault().post(new IntOption(9999));
                break;
        }
    }

    /**
     * Long-press on nio asks for confirmation, then turns off auto-connect and disconnects, as the
     * nio click dialog does. Any other bound view triggers performLongClick on this view. Both
     * paths return true, so the long press counts as consumed.
     */
    @OnLongClick({R.id.tv_time, R.id.nio_view})
    public boolean longClickEvent(View view) {
        switch (view.getId()) {
            case R.id.nio_view:
                new SweetAlertDialog(getActivity(), 3).setTitleText("")
                        .setContentText("是否切断实时服务??打开个人中心可进行重连")
                        .setCancelText("").setConfirmText("").setConfirmClickListener(It -> {
                    It.dismiss();
                    PrefUtils.putBoolean("SDATA_ALLOW_NIO_AUTO_CONNECT", false);
                    NioConnectionManager.getInstance().disconnect();
                }).show();
                return true;
            default:
                performLongClick();
                return true;
        }
    }

    @Override
    protected int getContent() {
        if (BuildEdition.isTrialEdition()) {
            return R.layout.p_layout_trial_edition;
        }
        return R.layout.p_layout;
    }

    @Override
    protected void initView() {
        super.initView();

        // WifiManager is taken from the application context, as Android expects for this service,
        // so the view's context is not kept by it.
        wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Turns each signal-strength change into a 1..5 index into signalIcons and updates the
        // mobile data icon.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                int level = 0;
                // API 23 and above use SignalStrength.getLevel; older versions call getLteLevel
                // through reflection, and if that fails level stays 0.
                if (Build.VERSION.SDK_INT >= 23) {
                    level = signalStrength.getLevel();
                } else {
                    try {
                        Method method = signalStrength.getClass().getMethod("getLteLevel");
                        Object o = method.invoke(signalStrength);
                        if (o instanceof Integer) {
                            level = (int) o;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Shifts the level up by one and caps it at 5: level 0 gives index 1 and level 4
                // gives 5, so index 0 is never set by this listener.
                signalLevel = level + 1;
                if (signalLevel > 5) {
                    signalLevel = 5;
                }
                updateSignalIcon();
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
        updateWifiView();
        updateTime();
        updatePersonView();
        updateUsbMountView();
        updateFwdView();
        updateHudView();
        updateLedView();
        updateFkView();
        updateTyView();
        updateObdView();
        updateNioView();
        updateSjView();
        updateSetView();
        updateIncarView();
        updateIncarDashView();
        updateIncarSdView();
        updateObdYlView();
        updateObdDlView();
        updateObdSwView();
        // Weather and area are read only after updateTime has run, so the first clock text after
        // attach uses the values held before; the next TimeTickEvent includes them.
        weatherInfo = WeatherManager.getInstance().getWeatherInfo();
        vehicleInfo = LocationService.getInstance().getArea();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

    }

    /**
     * SDATA_SKIN_MAKE forces several indicators on, so each indicator that reads it is
     * re-evaluated here; the tire view is refreshed too, although its rule does not read that
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkinMakeChangeEvent event) {
        updateFwdView();
        updateHudView();
        updateLedView();
        updateFkView();
        updateTyView();
        updateObdView();
        updateIncarView();
    }

    /**
     * Login or logout changes the avatar and, when no user is left, may hide the nio indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        updatePersonView();
    }

    /**
     * Refreshes one indicator chosen by the event value, for example 2 for HUD and 9 for Wi-Fi;
     * value 11 and any value outside 1 to 20 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConstValueHolder event) {
        switch (event.value) {
            case 1:
                updatePersonView();
                break;
            case 2:
                updateHudView();
                break;
            case 3:
                updateLedView();
                break;
            case 4:
                updateObdView();
                break;
            case 5:
                updateFkView();
                break;
            case 6:
                updateFwdView();
                break;
            case 7:
                updateTyView();
                break;
            case 8:
                updateLocation();
                break;
            case 9:
                updateWifiView();
                break;
            case 10:
                updateNioView();
                break;
            case 12:
                updateUsbMountView();
                break;
            case 13:
                updateSjView();
                break;
            case 14:
                updateSetView();
                break;
            case 15:
                updateIncarView();
                break;
            case 16:
                updateIncarDashView();
                break;
            case 17:
                updateIncarSdView();
                break;
            case 18:
                updateObdYlView();
                break;
            case 19:
                updateObdDlView();
                break;
            case 20:
                updateObdSwView();
                break;
        }
    }

    /**
     * Switches background and clock visibility for a layout mode, and only when the mode actually
     * changes.
     */
    public void setLayoutEnum(int layoutEnum) {
        if (layoutEnum != this.layoutEnum) {
            this.layoutEnum = layoutEnum;
            // Mode 5 shows only tv_time3; mode 8 hides all three time views; mode 7 and any other
            // mode show tv_time and tv_time2. Modes 5, 7 and 8 use y_s_bg, and all other modes use
            // ic_prompt_bg.
            if (layoutEnum == 5) {
                fl_base.setBackgroundResource(R.mipmap.y_s_bg);
                if (tv_time3 != null) {
                    tv_time3.setVisibility(View.VISIBLE);
                }
                tv_time.setVisibility(View.GONE);
                tv_time2.setVisibility(View.GONE);
            } else if (layoutEnum == 8) {
                fl_base.setBackgroundResource(R.mipmap.y_s_bg);
                if (tv_time3 != null) {
                    tv_time3.setVisibility(View.GONE);
                }
                tv_time.setVisibility(View.GONE);
                tv_time2.setVisibility(View.GONE);
            } else {
                if (layoutEnum == 7) {
                    fl_base.setBackgroundResource(R.mipmap.y_s_bg);
                } else {
                    fl_base.setBackgroundResource(R.mipmap.ic_prompt_bg);
                }
                if (tv_time3 != null) {
                    tv_time3.setVisibility(View.GONE);
                }
                tv_time.setVisibility(View.VISIBLE);
                tv_time2.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Optional binding, because tv_time3 may be missing from the inflated layout. A long-press
     * encodes the ro.serialno system property as a QR code and shows it in CodeDialog with the
     * text. Any failure, including an encoding error, shows a toast, and the press is always
     * consumed.
     */
    @Optional
    @OnLongClick(R.id.tv_time3)
    public boolean titleClickEvent(View view) {
        int width = 500;
        int height = 500;
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            String text = SystemPropertiesReader.getProperty("ro.serialno");
            BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height);
            // The encoder may return a matrix of a different size from the 500 by 500 requested,
            // so the bitmap uses the matrix's own dimensions.
            width = bitMatrix.getWidth();
            height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row: with width 500, x=3 and y=2 land at index
                        // 2*500+3 = 1003; set modules become opaque black and the rest opaque
                        // white.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            CodeDialog codeDialog = new CodeDialog(getActivity(), "");
            codeDialog.setContent(bitmap, SystemPropertiesReader.getProperty("ro.serialno"));
            codeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Notifier.getInstance().showToast("");
        }
        return true;
    }

    /**
     * Each tick reformats the time lines, which also picks up the latest location, weather, area
     * and sensor values, and updates the Wi-Fi bars.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeTickEvent event) {
        updateTime();
        updateWifiSignal();
    }

    /**
     * Stores the fix for the location dialog and for placeholder filling, then shows the location
     * icon if the preference allows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationInfo event) {
        carInfo = event;
        updateLocation();
    }

    /**
     * Dropping the fix hides the location icon and makes placeholders fall back to their defaults
     * at the next tick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GpsTimeoutEvent event) {
        carInfo = null;
        updateLocation();
    }

    /**
     * Runs on a background thread and only stores the data; the text changes at the next
     * TimeTickEvent.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(WeatherRefreshEvent event) {
        weatherInfo = event;
    }

    /**
     * Background-thread store like the weather handler; an empty city counts as absent in
     * replacePlaceholders.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AreaInfo event) {
        vehicleInfo = event;
    }

    /**
     * Sets the tire icon to warning when any of the four ratios is positive and lies outside the
     * range stored in preferences (defaults 2.0 to 3.5). With those defaults, 1.8 or 3.6 warns,
     * 2.5 does not, and null or non-positive values are skipped. Icons come from SkinManager, so
     * the active skin applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadyEvent event) {
        boolean b = false;
        if (TirePressureManager.getInstance().isActive()) {
            float ty_warn_max = PrefUtils.getFloat("SDATA_TY_WARN_NUM_MAX", 3.5f);
            float ty_warn_min = PrefUtils.getFloat("SDATA_TY_WARN_NUM_MIN", 2.0f);
            if ((event.getLowerRatio() != null && event.getLowerRatio() > 0 && (event.getLowerRatio() < ty_warn_min || event.getLowerRatio() > ty_warn_max))
                    || (event.getScaleRatio() != null && event.getScaleRatio() > 0 && (event.getScaleRatio() < ty_warn_min || event.getScaleRatio() > ty_warn_max))
                    || (event.getUpperRatio() != null && event.getUpperRatio() > 0 && (event.getUpperRatio() < ty_warn_min || event.getUpperRatio() > ty_warn_max))
                    || (event.getOffsetRatio() != null && event.getOffsetRatio() > 0 && (event.getOffsetRatio() < ty_warn_min || event.getOffsetRatio() > ty_warn_max))) {
                b = true;
            }
            if (tyView != null) {
                if (b) {
                    tyView.setImageDrawable(SkinManager.getInstance().getDrawable(R.mipmap.ic_tyj_w));
                } else {
                    tyView.setImageDrawable(SkinManager.getInstance().getDrawable(R.mipmap.ic_tyj_n));
                }

            }
        }

    }


    /**
     * Applies signalLevel to the mobile data icon; does nothing until the data view has been
     * inflated and sjImage found.
     */
    private void updateSignalIcon() {
        if (sjImage != null && signalLevel >= 0 && signalLevel <= 5) {
            sjImage.setImageResource(signalIcons[signalLevel]);
        }
    }

    /**
     * Re-evaluates both network indicators, since either kind of connection may have changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarkerEvent event) {
        updateWifiView();
        updateSjView();
    }

    /**
     * Tire pressure readiness changed, so re-check whether the tire indicator should show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PTyEventReady event) {
        updateTyView();
    }


    /**
     * Re-evaluates the indicator driven by ProtocolManager.isActive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagParams event) {
        updateFkView();
    }

    //OBD
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConfigFlag event) {
        // OBD running state may have changed; this re-checks the main OBD indicator only, not its
        // three sub-indicators.
        updateObdView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder event) {
        // Re-checks nio visibility, which depends on the connection state being 3.
        updateNioView();
    }

    //led
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Toggle event) {
        // Re-checks the LED indicator against LedManager's connection state.
        updateLedView();
    }

    //hud
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagConfig event) {
        // This FlagConfig is the HUD one; the forward one below is a different class of the same
        // simple name.
        updateHudView();
    }

    //fwd
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(com.torlarex.carlauncher.ex.base.forward.config.FlagConfig event) {
        // Fully qualified because another FlagConfig is already imported for the HUD handler.
        updateFwdView();
    }

    //incar
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchState event) {
        // Incar connection state changed, so re-check the incar indicator.
        updateIncarView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder event) {
        updateNioIcon();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ReadingState event) {
        sensorInfo = event;
    }
}
