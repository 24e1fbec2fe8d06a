package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigFlag;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.set.event.ObdDisplaySettingsChangedEvent;
import com.torlarex.carlauncher.view.activity.set.event.SkinMakeChangeEvent;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The car condition card: speed, engine speed, water temperature, fuel level and voltage from
 * ObdManager, or a message while no OBD adapter is connected.
 */
public class LObdView extends BaseItemView implements DataListener {
    private TextView tv_sd;
    private TextView tv_zs;
    private TextView tv_sw;
    private TextView tv_yl;
    private TextView tv_dy;
    private View ll_msg;
    private View ll_obd;
    private View ll_yl;
    private View ll_dy;
    private boolean connected = false;

    public LObdView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.launcher_l_obd;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_sd = findViewById(R.id.tv_sd);
        tv_zs = findViewById(R.id.tv_zs);
        tv_sw = findViewById(R.id.tv_sw);
        tv_yl = findViewById(R.id.tv_yl);
        tv_dy = findViewById(R.id.tv_dy);
        ll_msg = findViewById(R.id.ll_msg);
        ll_obd = findViewById(R.id.ll_obd);
        ll_yl = findViewById(R.id.ll_yl);
        ll_dy = findViewById(R.id.ll_dy);
        findViewById(R.id.view_click).setOnLongClickListener(v -> {
            performLongClick();
            return true;
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ObdManager.getInstance().requestLast(this);
        updateVisibility();
    }

    /**
     * Skin-make mode shows fixed sample values without a car; otherwise placeholders until data
     * arrives.
     */
    private void updateValues() {
        boolean skinMake = PrefUtils.getBoolean("SDATA_SKIN_MAKE", false);
        ll_obd.setVisibility(connected || skinMake ? View.VISIBLE : View.GONE);
        ll_msg.setVisibility(!connected && !skinMake ? View.VISIBLE : View.GONE);
        if (skinMake) {
            tv_sd.setText("100KM/H");
            tv_zs.setText("2000R/S");
            tv_sw.setText("100℃");
            tv_yl.setText("88%");
            tv_dy.setText("12.2V");
        } else {
            tv_sd.setText(R.string.msg_null);
            tv_zs.setText(R.string.msg_null);
            tv_sw.setText(R.string.msg_null);
            tv_yl.setText(R.string.msg_null);
            tv_dy.setText(R.string.msg_null);
        }
    }

    private void updateVisibility() {
        boolean yl = PrefUtils.getBoolean("SDATA_OBD_SHOW_YL", true);
        boolean dy = PrefUtils.getBoolean("SDATA_OBD_SHOW_DY", false);
        ll_yl.setVisibility(yl ? View.VISIBLE : View.GONE);
        ll_dy.setVisibility(dy ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConfigFlag configFlag) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConfigSecondary data) {
        if (!connected) {
            connected = ObdManager.getInstance().isRunning();
            updateValues();
        }
        if (data.getSpeed() != -1) {
            tv_sd.setText(data.getSpeed() + "KM/H");
        } else {
            tv_sd.setText(R.string.msg_loading);
        }
        if (data.getRev() != -1) {
            tv_zs.setText(data.getRev() + "R/S");
        } else {
            tv_zs.setText(R.string.msg_loading);
        }
        if (data.getWaterTemp() != -40) {
            tv_sw.setText(data.getWaterTemp() + "℃");
        } else {
            tv_sw.setText(R.string.msg_loading);
        }
        if (data.getOilConsumption() != -1) {
            tv_yl.setText(data.getOilConsumption() + "%");
        } else {
            tv_yl.setText(R.string.msg_loading);
        }
        if (data.getVoltage() != 0d) {
            tv_dy.setText(String.format(Locale.getDefault(), "%.1fV", data.getVoltage()));
        } else {
            tv_dy.setText(R.string.msg_loading);
        }
    }

    @Override
    public void onItemsChanged(List<Object> items) {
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
