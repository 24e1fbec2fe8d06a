/*
 * Shows OBD readings (speed, revs, water temperature, fuel level and voltage) in a launcher tile
 * whose layout is chosen by ThemeSettings. getContent supplies the first layout id, and applySkin
 * inflates and rebinds the content only when the theme picks a different layout, so views that a
 * layout lacks stay null. Values arrive from two sources: EventBus subscriptions on the main
 * thread, and onItemsChanged when ObdManager hands back its last data. Both sources feed the same
 * onEvent handlers. The connected flag and the SDATA_SKIN_MAKE preference decide whether the
 * message panel or the readings panel is visible.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.theme.SkinSpeedExView;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigFlag;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.set.event.ObdDisplaySettingsChangedEvent;
import com.torlarex.carlauncher.view.activity.set.event.SkinMakeChangeEvent;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher tile for OBD readings. Its layout follows ThemeSettings.getObdMiniLayout() and is
 * re-inflated and re-bound whenever that changes.
 */
public class LObdMiniView extends BaseItemView implements DataListener {

    /**
     * Resource id of the inflated layout. applySkin compares against it to skip needless
     * re-inflation, and onEvent(ConfigSecondary) checks it to decide on value prefixes.
     */
    private int layoutId;
    @BindView(R.id.c_speedex)
    SkinSpeedExView c_speedex;
    @BindView(R.id.tv_sd)
    TextView tv_sd;
    @BindView(R.id.tv_zs)
    TextView tv_zs;
    @BindView(R.id.tv_sw)
    TextView tv_sw;
    @BindView(R.id.tv_yl)
    TextView tv_yl;
    @BindView(R.id.tv_dy)
    TextView tv_dy;
    @BindView(R.id.p_sd)
    ProgressBar p_sd;
    @BindView(R.id.p_zs)
    ProgressBar p_zs;
    @BindView(R.id.p_sw)
    ProgressBar p_sw;
    @BindView(R.id.p_yl)
    ProgressBar p_yl;
    @BindView(R.id.p_dy)
    ProgressBar p_dy;
    @BindView(R.id.ll_msg)
    View ll_msg;
    @BindView(R.id.ll_obd)
    View ll_obd;
    @BindView(R.id.ll_yl)
    View ll_yl;
    @BindView(R.id.ll_dy)
    View ll_dy;
    /**
     * Starts false, so the message panel shows until a ConfigFlag arrives or ObdManager reports
     * that it is running.
     */
    private boolean connected = false;

    public LObdMiniView(Context context) {
        super(context);
    }

    /**
     * The two visibility expressions are complements, so exactly one of ll_obd and ll_msg is
     * shown. With SDATA_SKIN_MAKE on, the readings panel shows fixed sample values even while
     * disconnected. With it off, every reading is cleared to msg_null with zero progress.
     */
    private void updateValues() {
        ll_obd.setVisibility(connected || PrefUtils.getBoolean("SDATA_SKIN_MAKE", false) ? View.VISIBLE : View.GONE);
        ll_msg.setVisibility(!connected && !PrefUtils.getBoolean("SDATA_SKIN_MAKE", false) ? View.VISIBLE : View.GONE);

        if (PrefUtils.getBoolean("SDATA_SKIN_MAKE", false)) {
            if (tv_sd != null) tv_sd.setText("100KM/H");
            if (p_sd != null) p_sd.setProgress(100);
            if (tv_zs != null) tv_zs.setText("2000R/S");
            if (p_zs != null) p_zs.setProgress(2000);
            if (c_speedex != null) {
                c_speedex.setSpeed(100, 2000);
            }
            // tv_sw, tv_yl and tv_dy are required bindings, unlike the optional speed and rev
            // views, so they are written without null checks.
            tv_sw.setText("100℃");
            if (p_sw != null) p_sw.setProgress(100);
            tv_yl.setText("88%");
            if (p_yl != null) p_yl.setProgress(88);
            tv_dy.setText("12.2V");
            if (p_dy != null) p_dy.setProgress(12);
        } else {
            if (tv_sd != null) tv_sd.setText(R.string.msg_null);
            if (p_sd != null) p_sd.setProgress(0);
            if (tv_zs != null) tv_zs.setText(R.string.msg_null);
            if (p_zs != null) p_zs.setProgress(0);
            tv_sw.setText(R.string.msg_null);
            if (p_sw != null) p_sw.setProgress(0);
            tv_yl.setText(R.string.msg_null);
            if (p_yl != null) p_yl.setProgress(0);
            tv_dy.setText(R.string.msg_null);
            if (p_dy != null) p_dy.setProgress(0);
            if (c_speedex != null) {
                c_speedex.setSpeed(0, 0);
            }
        }
    }

    /**
     * When the preferences are unset, the fuel-level row defaults to shown and the voltage row to
     * hidden. The row containers may be absent from a layout, but the text views are always bound.
     */
    private void updateVisibility() {
        boolean yl = PrefUtils.getBoolean("SDATA_OBD_SHOW_YL", true);
        boolean dy = PrefUtils.getBoolean("SDATA_OBD_SHOW_DY", false);
        if (ll_yl != null) ll_yl.setVisibility(yl ? View.VISIBLE : View.GONE);
        tv_yl.setVisibility(yl ? View.VISIBLE : View.GONE);

        if (ll_dy != null) ll_dy.setVisibility(dy ? View.VISIBLE : View.GONE);
        tv_dy.setVisibility(dy ? View.VISIBLE : View.GONE);
    }

    /**
     * The view is left alone if the theme's layout id is unchanged. Otherwise the old content is
     * removed, the new layout is inflated to fill the tile, and the fields are rebound to the new
     * views. Visibility is then reapplied, and the last OBD data is requested because the fresh
     * views start empty.
     */
    @Override
    public void applySkin() {
        int contentLayout = ThemeSettings.getObdMiniLayout();
        if (layoutId != contentLayout) {
            layoutId = contentLayout;
            removeAllViews();
            View content = View.inflate(getContext(), layoutId, null);
            addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ButterKnife.bind(this, content);
            updateVisibility();

            ObdManager.getInstance().requestLast(this);
        }
    }

    /**
     * Recording the id here means the first applySkin call with the same layout does not inflate
     * it again.
     */
    @Override
    protected int getContent() {
        layoutId = ThemeSettings.getObdMiniLayout();
        return layoutId;
    }

    /**
     * Forwards a long press on the view_click area to the tile's own long-click handling and
     * reports it as consumed.
     */
    @OnLongClick(R.id.view_click)
    public boolean longClickEvent(View v) {
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes this tile to ObdManager as the DataListener, so a re-attached tile can show the
        // latest values without waiting for the next event.
        ObdManager.getInstance().requestLast(this);
        updateVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConfigFlag configFlag) {
        // The flag's enabled state becomes the connection status. updateValues then resets every
        // reading to placeholders or sample values.
        connected = configFlag.isEnabled();
        updateValues();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkinMakeChangeEvent event) {
        updateValues();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ObdDisplaySettingsChangedEvent event) {
        updateVisibility();
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConfigSecondary configSecondary) {
        // Secondary data may arrive before any ConfigFlag. While not connected, the tile adopts
        // ObdManager's running state and refreshes the panels, which resets the readings before
        // the new values below are written.
        if (!connected) {
            connected = ObdManager.getInstance().isRunning();
            updateValues();
        }

        // A value of -1 marks an unread speed and shows the loading text. For example, a speed of
        // 60 shows "60KM/H" with progress 60.
        if (configSecondary.getSpeed() != -1) {
            if (tv_sd != null) tv_sd.setText(configSecondary.getSpeed() + "KM/H");
            if (p_sd != null) p_sd.setProgress(configSecondary.getSpeed());
        } else {
            if (tv_sd != null) tv_sd.setText(R.string.msg_loading);
            if (p_sd != null) p_sd.setProgress(0);
        }

        if (configSecondary.getRev() != -1) {
            if (tv_zs != null) tv_zs.setText(configSecondary.getRev() + "R/S");
            if (p_zs != null) p_zs.setProgress(configSecondary.getRev());
        } else {
            if (tv_zs != null) tv_zs.setText(R.string.msg_loading);
            if (p_zs != null) p_zs.setProgress(0);
        }

        // This layout shows a label in front of each value
        if (configSecondary.getWaterTemp() != -40) {
            // Water temperature uses -40 instead of -1 as its unread marker. Only the
            // panel_obd_x_us layout puts a fixed text prefix before the value, as it does for fuel
            // and voltage.
            String value = configSecondary.getWaterTemp() + "℃";
            if (layoutId == R.layout.panel_obd_x_us) value = "水温:" + value;
            tv_sw.setText(value);
            if (p_sw != null) p_sw.setProgress(configSecondary.getWaterTemp());
        } else {
            tv_sw.setText(R.string.msg_loading);
            if (p_sw != null) p_sw.setProgress(0);
        }

        // A value of -1 means the fuel level is unread. Otherwise the value is shown as a
        // percentage and used directly as the bar's progress.
        if (configSecondary.getOilConsumption() != -1) {
            String value = configSecondary.getOilConsumption() + "%";
            if (layoutId == R.layout.panel_obd_x_us) value = "油量:" + value;
            tv_yl.setText(value);
            if (p_yl != null) p_yl.setProgress(configSecondary.getOilConsumption());
        } else {
            tv_yl.setText(R.string.msg_loading);
            if (p_yl != null) p_yl.setProgress(0);
        }

        // Zero volts counts as unread. The text keeps one decimal in the default locale, so 12.46
        // shows as 12.5V, while the bar gets the truncated integer 12.
        if (configSecondary.getVoltage() != 0d) {
            String value = String.format(Locale.getDefault(), "%.1fV", configSecondary.getVoltage());
            if (layoutId == R.layout.panel_obd_x_us) value = "电压:" + value;
            tv_dy.setText(value);
            if (p_dy != null) p_dy.setProgress((int) configSecondary.getVoltage());
        } else {
            tv_dy.setText(R.string.msg_loading);
            if (p_dy != null) p_dy.setProgress(0);
        }

        // The gauge receives the raw speed and revs, including -1 when they are unread.
        if (c_speedex != null) {
            c_speedex.setSpeed(configSecondary.getSpeed(), configSecondary.getRev());
        }
    }

    @Override
    public void onItemsChanged(List<Object> items) {
        // Items are handled in list order. A ConfigFlag placed after a ConfigSecondary makes
        // updateValues overwrite the readings that were just drawn.
        for (Object obj : items) {
            if (obj instanceof ConfigSecondary) {
                onEvent((ConfigSecondary) obj);
            }
            if (obj instanceof ConfigFlag) {
                onEvent((ConfigFlag) obj);
            }
        }
    }
}
