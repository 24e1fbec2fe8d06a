/*
 * Dock slot that shows one bound app as an icon and title, and launches it on click. setClazz
 * supplies the preference key that stores the bound app's key; refresh resolves it through
 * AppManager and updates the views only when the resolved app changed. Clicking an empty slot, or
 * a failed launch, opens the app picker, whose result is written back under the same key; a long
 * click opens the launcher menu for the key. While attached, EventBus events on the main thread
 * refresh the icon, the shortcut decoration or the whole binding.
 */
package com.torlarex.carlauncher.common.theme;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.appinfo.ShortcutViewHelper;
import com.torlarex.carlauncher.ex.appres.holder.EmptyHolder;
import com.torlarex.carlauncher.ex.appres.holder.TagHolder;
import com.torlarex.carlauncher.ex.appres.holder.TextHolder;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.appmenu.AppMenu;
import com.torlarex.carlauncher.view.dialog.BindAppSelectDialog;
import com.xlsyn.light.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinDockItemView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Preference key rather than an app key; refresh, the picker callbacks and the long-click menu
     * all read or write the binding under it.
     */
    private String key;
    private final SkinAppIconImageView iconView;
    private final TextView titleView;
    /**
     * Last resolved app, or null when the slot is unbound or the stored key matches no app;
     * onClick branches on it.
     */
    private AppInfo appInfo = null;

    public SkinDockItemView(Context context) {
        this(context, null);
    }

    public SkinDockItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinDockItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fills the frame with the inflated item layout; the icon and title are looked up inside
        // it, so that layout must hold views with those ids, and the icon must be a
        // SkinAppIconImageView.
        addView(View.inflate(getContext(), 2131493215, null), new LayoutParams(-1, -1));

        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);
        iconView.setDefaultIcon(2131231364);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public void setTitleShow(boolean titleShow) {
        int visibility = titleShow ? View.VISIBLE : View.GONE;
        titleView.setVisibility(visibility);
    }

    public void setClazz(String key) {
        this.key = key;
        refresh();
    }

    private void refresh() {
        AppInfo temp = AppManager.getInstance().findApp(PrefUtils.getString(key));
        // Comparing with StringUtils.objectEquals means repeated refreshes for the same app leave
        // the views untouched, while a change to or from null still updates them.
        if (!StringUtils.objectEquals(appInfo, temp)) {
            appInfo = temp;
            if (appInfo != null) {
                iconView.setAppClazz(appInfo.clazz);
                titleView.setText(appInfo.name);
                // Applies any shortcut-specific icon and title on top of the values just set, so
                // it must run after them.
                ShortcutViewHelper.updateShortcutView(appInfo.getKey(), iconView, titleView);
            } else {
                iconView.setAppClazz(null);
                titleView.setText(2131623975);
            }
        }
    }

    private void showBindDialog() {
        Context context = getContext();
        // The picker needs an Activity; from any other context, clicking an unbound slot does
        // nothing.
        if (context instanceof Activity) {
            BindAppSelectDialog dialog = new BindAppSelectDialog((Activity) context);
            dialog.setListener(new BindAppSelectDialog.AppSelectListener() {
                @Override
                public void onCancel() {
                    // Cancelling clears the binding to an empty key instead of keeping the old
                    // one; either result then refreshes this slot and reloads the visible app
                    // list.
                    PrefUtils.putString(key, "");
                    refresh();
                    AppManager.getInstance().reloadVisibleApps();
                }

                @Override
                public void onAppSelected(final AppInfo appInfo) {
                    PrefUtils.putString(key, appInfo.getKey());
                    refresh();
                    AppManager.getInstance().reloadVisibleApps();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded because EventBus throws if the same subscriber registers twice, which a repeated
        // attach would otherwise cause.
        if (!EventBus.getDefault().isRegistered(this)) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextHolder holder) {
        Logger.log(this, "MAppInfoRefreshAppIcon:" + appInfo + "  " + holder.getText());
        // A TextHolder carries an app class; only a slot bound to that class reloads its icon.
        if (appInfo != null && StringUtils.objectEquals(holder.getText(), appInfo.clazz)) {
            iconView.refreshIcon();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagHolder holder) {
        if (appInfo != null && StringUtils.objectEquals(holder.getTag(), appInfo.clazz)) {
            ShortcutViewHelper.updateShortcutView(appInfo.getKey(), iconView, titleView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyHolder holder) {
        // An EmptyHolder carries no data, so every attached slot re-resolves its binding.
        refresh();
    }

    @Override
    public void onClick(View v) {
        if (appInfo == null) {
            showBindDialog();
        } else {
            launchBoundApp();
        }
    }

    private void launchBoundApp() {
        // On a failed start, the toast reports that the app could not open, the binding is cleared
        // and the picker reopens so a new app can be chosen.
        if (!AppManager.getInstance().startApp(appInfo.clazz, this)) {
            Notifier.getInstance().showToast("APP打开失败,请重新选择APP");
            PrefUtils.putString(key, "");
            showBindDialog();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Runnable callback = () -> {
            refresh();
            AppManager.getInstance().reloadVisibleApps();
        };
        Context context = getContext();
        if (context instanceof Activity) {
            AppMenu.showLauncherMenu((Activity) context, key, callback);
        }
        // Returning true consumes the long press, so onClick does not also fire.
        return true;
    }
}
