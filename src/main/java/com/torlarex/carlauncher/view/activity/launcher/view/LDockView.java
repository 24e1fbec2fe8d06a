package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinDockItemView;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appres.holder.EmptyHolder;
import com.torlarex.carlauncher.view.activity.launcher.BaseThemeView;
import com.torlarex.carlauncher.view.activity.launcher.layout.VisibilityFlag;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The dock: five app slots bound through the preferences DOCK1_BEAN to DOCK5_BEAN, in a row or a
 * column. Views are bound by LDockView_ViewBinding.
 */
public class LDockView extends BaseThemeView {
    SkinDockItemView ll_dock1;
    SkinDockItemView ll_dock2;
    SkinDockItemView ll_dock3;
    SkinDockItemView ll_dock4;
    SkinDockItemView ll_dock5;
    LinearLayout ll_base;

    public LDockView(Context context) {
        super(context);
    }

    public LDockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContent() {
        return R.layout.launcher_l_dock;
    }

    @Override
    protected void initView() {
        super.initView();
        ll_dock1.setClazz("DOCK1_BEAN");
        ll_dock2.setClazz("DOCK2_BEAN");
        ll_dock3.setClazz("DOCK3_BEAN");
        ll_dock4.setClazz("DOCK4_BEAN");
        ll_dock5.setClazz("DOCK5_BEAN");
        setTitleShow(PrefUtils.getBoolean("SDATA_LAUNCHER_DOCK_LABEL_SHOW", true));
    }

    /**
     * A horizontal dock lays its slots out in a row, a vertical one in a column.
     */
    public void setHorizontal(boolean horizontal) {
        ll_base.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }

    private void setTitleShow(boolean show) {
        ll_dock1.setTitleShow(show);
        ll_dock2.setTitleShow(show);
        ll_dock3.setTitleShow(show);
        ll_dock4.setTitleShow(show);
        ll_dock5.setTitleShow(show);
    }

    /**
     * The dock label switch of the settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VisibilityFlag flag) {
        setTitleShow(flag.enabled);
    }

    /**
     * The apps or their visibility changed; the label setting is applied again to the refreshed
     * slots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyHolder holder) {
        setTitleShow(PrefUtils.getBoolean("SDATA_LAUNCHER_DOCK_LABEL_SHOW", true));
    }
}
