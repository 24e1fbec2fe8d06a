/*
 * Grid cell that shows one app's icon and name, found by key through AppManager, and inflates
 * item_app_cell into itself. setClazz drives the cell: it fills the icon and title, applies
 * shortcut styling and subscribes the cell to EventBus while it holds an app. Bus events that
 * carry the cell's app class then reload the icon or reapply the shortcut view on the main thread.
 * The subscription ends when the cell gets no app or is detached from its window.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.appinfo.ShortcutViewHelper;
import com.torlarex.carlauncher.ex.appres.holder.TagHolder;
import com.torlarex.carlauncher.ex.appres.holder.TextHolder;
import com.xlsyn.light.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinAppItemCellView extends FrameLayout {

    private AppInfo appInfo = null;
    private TextView titleView;
    private SkinAppIconImageView iconView;

    public SkinAppItemCellView(Context context) {
        this(context, null);
    }

    public SkinAppItemCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinAppItemCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null root drops the layout's own root parameters, so the child is added
        // with explicit match-parent sizing.
        View view = inflate(getContext(), R.layout.item_app_cell, null);
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);
        // Shown while no app class is set, replacing the icon view's built-in default.
        iconView.setDefaultIcon(R.drawable.ic_app_loading);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextHolder event) {
        // A text event whose text equals this cell's app class reloads only the icon.
        if (appInfo != null && StringUtils.objectEquals(event.getText(), appInfo.clazz)) {
            iconView.refreshIcon();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagHolder event) {
        // A tag event whose tag equals this cell's app class runs the shortcut update again on the
        // icon and title.
        if (appInfo != null && StringUtils.objectEquals(event.getTag(), appInfo.clazz)) {
            ShortcutViewHelper.updateShortcutView(appInfo.getKey(), iconView, titleView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The check is needed because the cell is registered only while it holds an app.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setClazz(String key) {
        AppInfo appInfo = AppManager.getInstance().findApp(key);
        // If the lookup gives the same result as before, nothing is done; a key that is not found
        // gives null, which empties the cell.
        if (!StringUtils.objectEquals(this.appInfo, appInfo)) {
            this.appInfo = appInfo;
            if (this.appInfo != null) {
                iconView.setAppClazz(this.appInfo.clazz);
                titleView.setText(this.appInfo.name);
                ShortcutViewHelper.updateShortcutView(this.appInfo.getKey(), iconView, titleView);

                // The check avoids registering twice when one app replaces another.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            } else {
                iconView.setAppClazz(null);
                titleView.setText(R.string.app_empty);

                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
        }
    }

    public void setTitleVisibility(boolean visibility) {
        if (titleView != null) {
            // Only switches between GONE and VISIBLE; an INVISIBLE title is left alone, so
            // INVISIBLE with true stays INVISIBLE.
            if (((titleView.getVisibility() == GONE) && visibility) || (titleView.getVisibility() == VISIBLE && !visibility)) {
                titleView.setVisibility(visibility ? VISIBLE : GONE);
            }
        }
    }
}
