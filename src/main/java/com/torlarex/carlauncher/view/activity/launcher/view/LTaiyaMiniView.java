/*
 * Shows four values from ReadyEvent in four text slots, with optional images that mark each value
 * outside a warning range. The layout is chosen by ThemeSettings. Data arrives through main-thread
 * EventBus handlers and through TirePressureManager.provideLastData, which receives this view as a
 * DataListener; onItemsChanged routes each item to the matching handler. The tyActive flag and the
 * SDATA_SKIN_MAKE preference decide whether the data block or the message block is visible. In
 * skin-make mode fixed sample texts are shown. applySkin re-inflates and rebinds only when the
 * themed layout id has changed.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureManager;
import com.torlarex.carlauncher.ex.event.ready.PTyEventReady;
import com.torlarex.carlauncher.ex.event.ready.ReadyEvent;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.set.event.SkinMakeChangeEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LTaiyaMiniView extends BaseItemView implements DataListener {
    /**
     * Filled by LTaiyaMiniView_ViewBinding; the four iv_ images below use optional lookups and may
     * be null.
     */
    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.tv_lt)
    TextView tv_lt;

    @BindView(R.id.tv_lb)
    TextView tv_lb;

    @BindView(R.id.tv_rt)
    TextView tv_rt;

    @BindView(R.id.tv_rb)
    TextView tv_rb;

    @BindView(R.id.ll_ty)
    View ll_ty;

    @BindView(R.id.ll_msg)
    View ll_msg;

    @BindView(R.id.iv_rb)
    ImageView iv_rb;

    @BindView(R.id.iv_lb)
    ImageView iv_lb;

    @BindView(R.id.iv_rf)
    ImageView iv_rf;

    @BindView(R.id.iv_lf)
    ImageView iv_lf;

    /**
     * The layout currently inflated. It is recorded by getContent and compared by applySkin, and
     * onEvent(ReadyEvent) uses it to choose the ly_bottom_bar_8 text formats and colouring.
     */
    private int layoutId;

    public LTaiyaMiniView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        // Recording the id here gives applySkin something to compare against later.
        layoutId = ThemeSettings.getTaiyaMiniLayout();
        return layoutId;
    }

    @Override
    public void applySkin() {
        int nId = ThemeSettings.getTaiyaMiniLayout();
        // If ThemeSettings still returns the same layout, the existing views and their contents
        // stay untouched.
        if (layoutId != nId) {
            layoutId = nId;
            removeAllViews();
            View v = View.inflate(getContext(), layoutId, null);
            addView(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // the optional wheel images may be missing from the new layout
            iv_rb = null;
            iv_lb = null;
            iv_rf = null;
            iv_lf = null;

            // Rebinding points every field at the new views. The fresh layout starts without
            // values, so the last data is requested again right away.
            ButterKnife.bind(this, v);
            TirePressureManager.getInstance().provideLastData(this);
        }
    }

    @OnLongClick(R.id.btn_launcher)
    public boolean longClickEvent(View v) {
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for the last data on attach, so a view attached after data already arrived is not
        // left blank.
        TirePressureManager.getInstance().provideLastData(this);
    }

    /**
     * Set directly by PTyEventReady, or taken from TirePressureManager.isActive when a ReadyEvent
     * arrives while it is still false. A ReadyEvent never clears it; only PTyEventReady can.
     */
    private boolean tyActive = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PTyEventReady event) {
        tyActive = event.isReady();
        refreshTexts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkinMakeChangeEvent event) {
        refreshTexts();
    }

    private void refreshTexts() {
        // The two blocks are complements. For example, tyActive false with the preference off
        // gives ll_ty GONE and ll_msg VISIBLE; either flag true reverses that.
        ll_ty.setVisibility(tyActive || PrefUtils.getBoolean("SDATA_SKIN_MAKE", false) ? View.VISIBLE : View.GONE);
        ll_msg.setVisibility(tyActive || PrefUtils.getBoolean("SDATA_SKIN_MAKE", false) ? View.GONE : View.VISIBLE);

        // Skin-make mode fills every slot with the fixed arguments 2.2 and 11, so the layout shows
        // sample text without data. Otherwise each slot shows the empty placeholder.
        if (PrefUtils.getBoolean("SDATA_SKIN_MAKE", false)) {
            tv_lt.setText(getContext().getString(R.string.txt_ty_data, 2.2, 11));
            tv_lb.setText(getContext().getString(R.string.txt_ty_data, 2.2, 11));
            tv_rt.setText(getContext().getString(R.string.txt_ty_data, 2.2, 11));
            tv_rb.setText(getContext().getString(R.string.txt_ty_data, 2.2, 11));
        } else {
            tv_lt.setText(R.string.empty_ty_data);
            tv_lb.setText(R.string.empty_ty_data);
            tv_rt.setText(R.string.empty_ty_data);
            tv_rb.setText(R.string.empty_ty_data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadyEvent readyEvent) {
        // The manager is polled only while inactive. refreshTexts resets the slots before the
        // values below are written.
        if (!tyActive) {
            tyActive = TirePressureManager.getInstance().isActive();
            refreshTexts();
        }

        // A value warns only when strictly above the maximum or below the minimum. With the
        // defaults, 3.6 and 1.9 warn, while 3.5 and 2.0 count as normal.
        float maxWarningValue = PrefUtils.getFloat("SDATA_TY_WARN_NUM_MAX", 3.5F);
        float minWarningValue = PrefUtils.getFloat("SDATA_TY_WARN_NUM_MIN", 2.0F);
        int normalColor = SkinManager.getInstance().getColor(R.color.tp_normal);
        // Text colours are set only in the ly_bottom_bar_8 branches, which are the only place
        // tp_warn is loaded.
        int warnColor = normalColor;
        if (layoutId == R.layout.ly_bottom_bar_8) {
            warnColor = SkinManager.getInstance().getColor(R.color.tp_warn);
        }

        // A slot changes only when its text view exists and its value is non-null; otherwise the
        // previous text stays. The two-argument format is used when the matching limit is present.
        // ly_bottom_bar_8 uses txt_ty_data2 and txt_ty_data4, and other layouts use txt_ty_data3
        // and txt_ty_data.
        if (tv_lt != null && readyEvent.getLowerRatio() != null) {
            if (layoutId == R.layout.ly_bottom_bar_8) {
                if (readyEvent.getLowerLimit() == null) {
                    tv_lt.setText(getContext().getString(R.string.txt_ty_data2, readyEvent.getLowerRatio()));
                } else {
                    tv_lt.setText(getContext().getString(R.string.txt_ty_data4, readyEvent.getLowerRatio(), readyEvent.getLowerLimit()));
                }

                if (readyEvent.getLowerRatio() > maxWarningValue || readyEvent.getLowerRatio() < minWarningValue) {
                    tv_lt.setTextColor(warnColor);
                } else {
                    tv_lt.setTextColor(normalColor);
                }
            } else {
                if (readyEvent.getLowerLimit() == null) {
                    tv_lt.setText(getContext().getString(R.string.txt_ty_data3, readyEvent.getLowerRatio()));
                } else {
                    tv_lt.setText(getContext().getString(R.string.txt_ty_data, readyEvent.getLowerRatio(), readyEvent.getLowerLimit()));
                }
            }

            // The optional image shows ic_ty_chart_number2 for an out-of-range value and
            // ic_ty_chart_number otherwise, in any layout.
            if (iv_lf != null) {
                if (readyEvent.getLowerRatio() > maxWarningValue || readyEvent.getLowerRatio() < minWarningValue) {
                    iv_lf.setImageResource(R.drawable.ic_ty_chart_number2);
                } else {
                    iv_lf.setImageResource(R.drawable.ic_ty_chart_number);
                }
            }
        }

        // Same steps for the tv_lb slot, fed by the Upper values, with iv_lb as its image.
        if (tv_lb != null && readyEvent.getUpperRatio() != null) {
            if (layoutId == R.layout.ly_bottom_bar_8) {
                if (readyEvent.getUpperLimit() == null) {
                    tv_lb.setText(getContext().getString(R.string.txt_ty_data2, readyEvent.getUpperRatio()));
                } else {
                    tv_lb.setText(getContext().getString(R.string.txt_ty_data4, readyEvent.getUpperRatio(), readyEvent.getUpperLimit()));
                }

                if (readyEvent.getUpperRatio() > maxWarningValue || readyEvent.getUpperRatio() < minWarningValue) {
                    tv_lb.setTextColor(warnColor);
                } else {
                    tv_lb.setTextColor(normalColor);
                }
            } else {
                if (readyEvent.getUpperLimit() == null) {
                    tv_lb.setText(getContext().getString(R.string.txt_ty_data3, readyEvent.getUpperRatio()));
                } else {
                    tv_lb.setText(getContext().getString(R.string.txt_ty_data, readyEvent.getUpperRatio(), readyEvent.getUpperLimit()));
                }
            }

            if (iv_lb != null) {
                if (readyEvent.getUpperRatio() > maxWarningValue || readyEvent.getUpperRatio() < minWarningValue) {
                    iv_lb.setImageResource(R.drawable.ic_ty_chart_number2);
                } else {
                    iv_lb.setImageResource(R.drawable.ic_ty_chart_number);
                }
            }
        }

        // Same steps for the tv_rt slot, fed by the Scale values, with iv_rf as its image.
        if (tv_rt != null && readyEvent.getScaleRatio() != null) {
            if (layoutId == R.layout.ly_bottom_bar_8) {
                if (readyEvent.getScaleLimit() == null) {
                    tv_rt.setText(getContext().getString(R.string.txt_ty_data2, readyEvent.getScaleRatio()));
                } else {
                    tv_rt.setText(getContext().getString(R.string.txt_ty_data4, readyEvent.getScaleRatio(), readyEvent.getScaleLimit()));
                }

                if (readyEvent.getScaleRatio() > maxWarningValue || readyEvent.getScaleRatio() < minWarningValue) {
                    tv_rt.setTextColor(warnColor);
                } else {
                    tv_rt.setTextColor(normalColor);
                }
            } else {
                if (readyEvent.getScaleLimit() == null) {
                    tv_rt.setText(getContext().getString(R.string.txt_ty_data3, readyEvent.getScaleRatio()));
                } else {
                    tv_rt.setText(getContext().getString(R.string.txt_ty_data, readyEvent.getScaleRatio(), readyEvent.getScaleLimit()));
                }
            }

            if (iv_rf != null) {
                if (readyEvent.getScaleRatio() > maxWarningValue || readyEvent.getScaleRatio() < minWarningValue) {
                    iv_rf.setImageResource(R.drawable.ic_ty_chart_number2);
                } else {
                    iv_rf.setImageResource(R.drawable.ic_ty_chart_number);
                }
            }
        }

        // Same steps for the tv_rb slot, fed by the Offset values, with iv_rb as its image.
        if (tv_rb != null && readyEvent.getOffsetRatio() != null) {
            if (layoutId == R.layout.ly_bottom_bar_8) {
                if (readyEvent.getOffsetLimit() == null) {
                    tv_rb.setText(getContext().getString(R.string.txt_ty_data2, readyEvent.getOffsetRatio()));
                } else {
                    tv_rb.setText(getContext().getString(R.string.txt_ty_data4, readyEvent.getOffsetRatio(), readyEvent.getOffsetLimit()));
                }

                if (readyEvent.getOffsetRatio() > maxWarningValue || readyEvent.getOffsetRatio() < minWarningValue) {
                    tv_rb.setTextColor(warnColor);
                } else {
                    tv_rb.setTextColor(normalColor);
                }
            } else {
                if (readyEvent.getOffsetLimit() == null) {
                    tv_rb.setText(getContext().getString(R.string.txt_ty_data3, readyEvent.getOffsetRatio()));
                } else {
                    tv_rb.setText(getContext().getString(R.string.txt_ty_data, readyEvent.getOffsetRatio(), readyEvent.getOffsetLimit()));
                }
            }

            if (iv_rb != null) {
                if (readyEvent.getOffsetRatio() > maxWarningValue || readyEvent.getOffsetRatio() < minWarningValue) {
                    iv_rb.setImageResource(R.drawable.ic_ty_chart_number2);
                } else {
                    iv_rb.setImageResource(R.drawable.ic_ty_chart_number);
                }
            }
        }
    }

    @Override
    public void onItemsChanged(List<Object> list) {
        // Items are handled in list order, and items of other types are skipped. A PTyEventReady
        // that follows a ReadyEvent runs refreshTexts, which replaces the values just written with
        // placeholders or sample text.
        for (Object o : list) {
            if (o instanceof ReadyEvent) {
                onEvent((ReadyEvent) o);
            }
            if (o instanceof PTyEventReady) {
                onEvent((PTyEventReady) o);
            }
        }
    }
}
