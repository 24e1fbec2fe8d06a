/*
 * Shows one app shortcut as a skinned icon and a title, bound by class name through setClazz,
 * which looks the app up in AppManager. While an app is bound and the view is attached, it listens
 * on the default EventBus. A TextHolder naming the bound class reloads the icon, and a TagHolder
 * naming it re-applies the shortcut look through ShortcutViewHelper. With no app bound, the view
 * shows a placeholder title and stays off the bus.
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

public class SkinMiniAppItemCellView extends FrameLayout {
    public SkinMiniAppItemCellView(Context context) {
        this(context, null);
    }

    public SkinMiniAppItemCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinMiniAppItemCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(View.inflate(getContext(), 2131493218, null), new FrameLayout.LayoutParams(-1, -1));
        this.iconView = this.findViewById(R.id.icon);
        this.titleView = this.findViewById(R.id.label);

        // Set once here so the icon has a fallback image before any app is bound.
        iconView.setDefaultIcon(2131231364);
    }

    private AppInfo appModel = null;

    private SkinAppIconImageView iconView;
    private TextView titleView;

    public void setTitleVisibility(boolean checked) {
        if (titleView != null) {
            // Only switches between GONE and VISIBLE. A title that is INVISIBLE is left unchanged
            // whatever the flag.
            if ((titleView.getVisibility() == View.GONE && checked) || (titleView.getVisibility() == View.VISIBLE && !checked)) {
                titleView.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setClazz(String clazz) {
        AppInfo newApp = AppManager.getInstance().findApp(clazz);
        // Binding the same app again returns early, so the icon, the title and the bus
        // registration are not redone.
        if (StringUtils.objectEquals(appModel, newApp)) {
            return;
        }
        appModel = newApp;
        if (appModel != null) {
            iconView.setAppClazz(appModel.clazz);
            titleView.setText(appModel.name);
            ShortcutViewHelper.updateShortcutView(appModel.getKey(), iconView, titleView);

            // EventBus rejects a second register call for the same subscriber, and setClazz can
            // run many times, hence the isRegistered check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            iconView.setAppClazz(null);
            titleView.setText(2131623975);

            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattach the view re-registers only when an app is bound, matching the rule in
        // setClazz.
        if (appModel != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the icon can be refreshed directly from the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextHolder holder) {
        if (appModel != null) {
            if (StringUtils.objectEquals(holder.getText(), appModel.clazz)) {
                iconView.refreshIcon();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagHolder holder) {
        if (appModel != null) {
            if (StringUtils.objectEquals(holder.getTag(), appModel.clazz)) {
                ShortcutViewHelper.updateShortcutView(appModel.getKey(), iconView, titleView);
            }
        }
    }

}
