/*
 * Hosts one of two large app-widget slots on a launcher tile. updateWidget resets the tile to its
 * placeholder state and looks up the stored widget id for the slot named by the item enum. When an
 * id exists, it embeds the hosted widget view and hides the placeholder message. It runs from
 * initView, from withItem and on matching ValueHolder events. tv_msg's visibility also records
 * whether a widget is showing, and the background event handler reads it.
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

public class LWidgetMaxView extends BaseItemView {

    @BindView(R.id.rl_base)
    SkinItemCircleFrameLayout rl_base;

    @BindView(R.id.rl_content)
    FrameLayout rl_content;

    @BindView(R.id.tv_msg)
    View tv_msg;

    public LWidgetMaxView(Context context) {
        super(context);
    }

    @Override
    public BaseItemView withItem(LauncherItem item) {
        super.withItem(item);
        updateWidget();
        return this;
    }

    private void updateWidget() {
        // Until an item is assigned there is no slot to read, so nothing is touched.
        if (getItemEnum() == null) {
            return;
        }

        // Resetting first means a cleared or failing widget leaves the placeholder message and
        // default background instead of stale content.
        tv_msg.setVisibility(VISIBLE);
        rl_base.setBackgroundResource(R.drawable.circle_normal_transparent_btn);
        rl_content.removeAllViews();

        int id = -1;
        switch (getItemEnum()) {
            case WIDGET1_MAX:
                id = PrefUtils.getInt("SDATA_LITEM_WIDGET1_MAX_ID", -1);
                break;
            case WIDGET2_MAX:
                id = PrefUtils.getInt("SDATA_LITEM_WIDGET2_MAX_ID", -1);
                break;
        }

        // A stored id defaults to -1 when unset, and an enum other than the two slots keeps -1.
        // Any id of 0 or below counts as no widget.
        if (id > 0) {
            try {
                // An exception from here on is swallowed and skips the remaining steps; if it
                // comes before tv_msg is hidden, the placeholder stays visible.
                AppWidgetHostView hostView = WidgetHostManager.getInstance().createWidgetView(id);
                // Padding and child margins are zeroed so the widget fills the tile. The cast
                // expects every child to carry FrameLayout params.
                hostView.setPadding(0, 0, 0, 0);
                for (int j = 0; j < hostView.getChildCount(); ++j) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) hostView.getChildAt(j).getLayoutParams();
                    lp.setMargins(0, 0, 0, 0);
                }
                rl_content.addView(hostView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (!PrefUtils.getBoolean("SDATA_WIDGET_USE_BG", false)) {
                    rl_base.setBackgroundResource(R.drawable.card_normal_transparent_btn);
                }
                tv_msg.setVisibility(GONE);
                // The hosted widget lies over rl_base, so its long press is forwarded to this
                // item's long-click handling as well.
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
        return R.layout.item_widget_view_full;
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View view) {
        performLongClick();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder holder) {
        // 7 and 8 are the update codes for the two large widget slots
        if (7 == holder.getValue() || 8 == holder.getValue()) {
            updateWidget();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WidgetBackgroundEvent event) {
        // With the preference on, the background is always circle_bg. With it off, a shown widget
        // (tv_msg GONE) gets the card background and the placeholder gets circle_bg.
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
