/*
 * Hosts one of two standard-size app-widget slots on a launcher tile. updateWidget puts the tile
 * back into its placeholder state, reads the stored widget id for the slot from the item enum, and
 * embeds the hosted widget when an id is present. It is called from initView, from withItem and on
 * matching ValueHolder events. tv_msg's visibility serves as the flag for a loaded widget, and the
 * background event handler consults it.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinItemCircleFrameLayout;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.widget.WidgetHostManager;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.launcher.LauncherItem;
import com.torlarex.carlauncher.view.activity.set.support.ValueHolder;
import com.torlarex.carlauncher.view.activity.set.event.WidgetBackgroundEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LWidgetView extends BaseItemView {

    @BindView(R.id.rl_base)
    SkinItemCircleFrameLayout rl_base;

    @BindView(R.id.rl_content)
    FrameLayout rl_content;

    @BindView(R.id.tv_msg)
    View tv_msg;

    public LWidgetView(Context context) {
        super(context);
    }

    @Override
    public BaseItemView withItem(LauncherItem item) {
        super.withItem(item);
        updateWidget();
        return this;
    }

    private void updateWidget() {
        // No slot can be resolved before an item is assigned, so the method returns without
        // touching any view.
        if (getItemEnum() == null) {
            return;
        }

        // The reset comes first, so a cleared or failing widget shows the message and
        // widget_normal background rather than old content.
        tv_msg.setVisibility(VISIBLE);
        rl_base.setBackgroundResource(R.drawable.widget_normal_transparent_btn);
        rl_content.removeAllViews();

        int id = -1;
        switch (getItemEnum()) {
            case WIDGET1:
                id = PrefUtils.getInt("SDATA_LITEM_WIDGET1_ID", -1);
                break;
            case WIDGET2:
                id = PrefUtils.getInt("SDATA_LITEM_WIDGET2_ID", -1);
                break;
        }

        // A stored id defaults to -1 when unset, and any other enum keeps -1. Only positive ids
        // are loaded.
        if (id > 0) {
            try {
                // Any exception from here is swallowed and skips the later steps; if it happens
                // before tv_msg is hidden, the placeholder remains.
                AppWidgetHostView hostView = WidgetHostManager.getInstance().createWidgetView(id);
                // Padding and child margins are zeroed so the widget spans the tile. Each child is
                // cast as having FrameLayout params.
                hostView.setPadding(0, 0, 0, 0);
                for (int j = 0; j < hostView.getChildCount(); ++j) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) hostView.getChildAt(j).getLayoutParams();
                    lp.setMargins(0, 0, 0, 0);
                }
                rl_content.addView(hostView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The card background replaces widget_normal only when the widget-background
                // preference is off.
                if (!PrefUtils.getBoolean("SDATA_WIDGET_USE_BG", false)) {
                    rl_base.setBackgroundResource(R.drawable.card_normal_transparent_btn);
                }
                tv_msg.setVisibility(GONE);
                // The hosted widget covers rl_base, so a long press on it is forwarded to this
                // item's long-click handling.
                hostView.setOnLongClickListener(v -> {
                    performLongClick();
                    return true;
                });
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        updateWidget();
    }

    @Override
    protected int getContent() {
        return R.layout.item_widget_view;
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View view) {
        performLongClick();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder holder) {
        // 3 and 4 are the update codes for the two normal widget slots
        if (3 == holder.getValue() || 4 == holder.getValue()) {
            updateWidget();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WidgetBackgroundEvent event) {
        // With the preference on, the background is circle_bg. With it off, the card shows when a
        // widget is present (tv_msg GONE), and circle_bg shows otherwise.
        if (PrefUtils.getBoolean("SDATA_WIDGET_USE_BG", false)) {
            rl_base.setBackgroundResource(R.drawable.circle_bg_transparent_btn);
        } else {
            if (tv_msg.getVisibility() == GONE) {
                rl_base.setBackgroundResource(R.drawable.card_normal_transparent_btn);
            } else {
                rl_base.setBackgroundResource(R.drawable.circle_bg_transparent_btn);
            }
        }
    }
}
