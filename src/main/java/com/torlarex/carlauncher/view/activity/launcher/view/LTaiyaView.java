package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureManager;
import com.torlarex.carlauncher.ex.event.ready.PTyEventReady;
import com.torlarex.carlauncher.ex.event.ready.ReadyEvent;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.set.event.SkinMakeChangeEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The tyre card: pressure and temperature of the four wheels from TirePressureManager, with a
 * message instead while no sensor reports. Views are bound by LTaiyaView_ViewBinding.
 */
public class LTaiyaView extends BaseItemView implements DataListener {
    TextView tv_title;
    TextView tv_lt;
    TextView tv_rt;
    TextView tv_lb;
    TextView tv_rb;
    ImageView iv_img;
    View ll_ty;
    View ll_msg;
    ImageView iv_rb;
    ImageView iv_lb;
    ImageView iv_rf;
    ImageView iv_lf;

    private boolean tyActive = false;

    public LTaiyaView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.launcher_l_taiya;
    }

    public boolean longClickEvent(View view) {
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TirePressureManager.getInstance().provideLastData(this);
    }

    @Override
    public void onItemsChanged(List<Object> list) {
        for (Object o : list) {
            if (o instanceof ReadyEvent) {
                onEvent((ReadyEvent) o);
            }
            if (o instanceof PTyEventReady) {
                onEvent((PTyEventReady) o);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PTyEventReady event) {
        tyActive = event.isReady();
        refreshTexts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkinMakeChangeEvent event) {
        refreshTexts();
    }

    /**
     * In skin-make mode the panel shows the fixed sample 2.2 / 11 on every wheel even without a
     * sensor; otherwise the wheels are emptied until a ReadyEvent fills them.
     */
    private void refreshTexts() {
        boolean skinMake = PrefUtils.getBoolean("SDATA_SKIN_MAKE", false);
        ll_ty.setVisibility(tyActive || skinMake ? View.VISIBLE : View.GONE);
        ll_msg.setVisibility(tyActive || skinMake ? View.GONE : View.VISIBLE);
        for (TextView tv : new TextView[]{tv_lt, tv_lb, tv_rt, tv_rb}) {
            if (skinMake) {
                tv.setText(getContext().getString(R.string.txt_ty_data, 2.2, 11));
            } else {
                tv.setText(R.string.empty_ty_data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadyEvent readyEvent) {
        if (!tyActive) {
            tyActive = TirePressureManager.getInstance().isActive();
            refreshTexts();
        }
        float max = PrefUtils.getFloat("SDATA_TY_WARN_NUM_MAX", 3.5F);
        float min = PrefUtils.getFloat("SDATA_TY_WARN_NUM_MIN", 2.0F);
        // Wheel slots as TirePressureManager fills them: 0 left front, 1 right front, 2 left
        // back, 3 right back.
        showWheel(tv_lt, iv_lf, readyEvent.getLowerRatio(), readyEvent.getLowerLimit(), min, max);
        showWheel(tv_rt, iv_rf, readyEvent.getScaleRatio(), readyEvent.getScaleLimit(), min, max);
        showWheel(tv_lb, iv_lb, readyEvent.getUpperRatio(), readyEvent.getUpperLimit(), min, max);
        showWheel(tv_rb, iv_rb, readyEvent.getOffsetRatio(), readyEvent.getOffsetLimit(), min, max);
    }

    /**
     * A null pressure leaves the wheel as it was. A pressure strictly outside [min, max] warns.
     */
    private void showWheel(TextView tv, ImageView iv, Float pressure, Integer temperature, float min, float max) {
        if (pressure == null) {
            return;
        }
        if (temperature == null) {
            tv.setText(getContext().getString(R.string.txt_ty_data3, pressure));
        } else {
            tv.setText(getContext().getString(R.string.txt_ty_data, pressure, temperature));
        }
        if (iv != null) {
            iv.setImageResource(pressure > max || pressure < min ? R.drawable.ic_ty_chart_number2 : R.drawable.ic_ty_chart_number);
        }
    }
}
