/*
 * Hosts one of two small app-widget slots on a launcher tile. updateWidget restores the
 * placeholder, reads the stored widget id for the slot named by the item enum, and embeds the
 * hosted widget when the id is set. initView, withItem and matching ValueHolder events all call
 * it. tv_msg's visibility marks whether a widget is on screen, and the background event handler
 * relies on it when the preference changes.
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

public class LWidgetMiniView extends BaseItemView {

    @BindView(R.id.rl_base)
    SkinItemCircleFrameLayout rl_base;

    @BindView(R.id.rl_content)
    FrameLayout rl_content;

    @BindView(R.id.tv_msg)
    View tv_msg;

    public LWidgetMiniView(Context context) {
        super(context);
    }

    @Override
    public BaseItemView withItem(LauncherItem item) {
        super.withItem(item);
        updateWidget();
        return this;
    }

    private void updateWidget() {
        // Without an assigned item there is no slot to look up, so the views are left as they are.
        if (getItemEnum() == null) {
            return;
        }

        // The placeholder state is set before loading, so a missing or failing widget never leaves
        // the previous widget's view behind.
        tv_msg.setVisibility(VISIBLE);
        rl_base.setBackgroundResource(R.drawable.circle_bg_transparent_btn);
        rl_content.removeAllViews();

        int id = -1;
        switch (getItemEnum()) {
            case WIDGET1_MINI:
                id = PrefUtils.getInt("SDATA_LITEM_WIDGET1_MINI_ID", -1);
                break;
            case WIDGET2_MINI:
                id = PrefUtils.getInt("SDATA_LITEM_WIDGET2_MINI_ID", -1);
                break;
        }

        // The unset default is -1, and an enum outside the two mini slots also leaves -1. Only a
        // positive id is loaded.
        if (id > 0) {
            try {
                // Any exception from here is swallowed and skips the steps after it; tv_msg stays
                // visible if the failure happens before it is hidden.
                AppWidgetHostView hostView = WidgetHostManager.getInstance().createWidgetView(id);
                // Padding and margins are zeroed so the widget uses the whole tile. Every child is
                // assumed to hold FrameLayout params.
                hostView.setPadding(0, 0, 0, 0);
                for (int j = 0; j < hostView.getChildCount(); ++j) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) hostView.getChildAt(j).getLayoutParams();
                    lp.setMargins(0, 0, 0, 0);
                }
                rl_content.addView(hostView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The card background is used only when the widget-background preference is off;
                // otherwise the default set above stays.
                if (!PrefUtils.getBoolean("SDATA_WIDGET_USE_BG", false)) {
                    rl_base.setBackgroundResource(R.drawable.card_normal_transparent_btn);
                }
                tv_msg.setVisibility(GONE);
                // The widget view sits over rl_base, so its own long press is sent to this item's
                // long-click handling.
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
        return R.layout.item_widget_view_mini;
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View view) {
        performLongClick();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder holder) {
        // 5 and 6 are the update codes for the two small widget slots
        if (5 == holder.getValue() || 6 == holder.getValue()) {
            updateWidget();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WidgetBackgroundEvent event) {
        // Preference on gives circle_bg. Preference off gives the card when a widget is shown
        // (tv_msg GONE) and circle_bg for the placeholder.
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
