/*
 * Shows one app icon as a shortcut slot whose bound app lives in preferences, with packageName as
 * the key. bindApp sets that key and a fallback, then refreshIcon resolves it through AppManager.
 * A click launches the app, or shows a toast if none is bound, and then runs the click callback. A
 * long click opens the launcher menu for the same key and resolves the icon again when the menu
 * reports back.
 */
package com.torlarex.carlauncher.ex.accesssibility;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torlarex.carlauncher.common.theme.SkinAppIconImageView;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.appmenu.AppMenu;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.message.Notifier;

public class SkinQuickItemView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    private final SkinAppIconImageView iconView;
    private String packageName;
    private String className;
    private Runnable clickCallback;
    private AppInfo appInfo = null;

    public SkinQuickItemView(Context context) {
        this(context, null);
    }

    public SkinQuickItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinQuickItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconView = new SkinAppIconImageView(context);
        // -1 is MATCH_PARENT, so the icon fills the slot.
        addView(iconView, new LayoutParams(-1, -1));
        FrameLayout sv = new FrameLayout(context);
        sv.setVisibility(GONE);
        addView(sv, new LayoutParams(-1, -1));
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    private void refreshIcon() {
        // packageName is the preference key and className the fallback when the key is unset; the
        // icon is reset only when the resolved app differs from the cached one.
        AppInfo appInfoLoc = AppManager.getInstance().findApp(PrefUtils.getString(packageName, className));
        if (!StringUtils.objectEquals(this.appInfo, appInfoLoc)) {
            this.appInfo = appInfoLoc;
            if (this.appInfo != null) {
                iconView.setAppClazz(this.appInfo.clazz);
            } else {
                iconView.setAppClazz(null);
            }
        }
    }

    public void bindApp(String pn, String cn) {
        this.packageName = pn;
        this.className = cn;
        refreshIcon();
    }

    @Override
    public void onClick(View view) {
        if (appInfo != null) {
            launchApp();
        } else {
            Notifier.getInstance().showToast("请先到设置绑定APP");
        }
        // This runs after both branches, so setClickCallback must be called before any click.
        this.clickCallback.run();
    }

    private void launchApp() {
        if (!AppManager.getInstance().startApp(this.appInfo.clazz, this)) {
            Notifier.getInstance().showToast("APP打开失败,请重新选择APP");
            // This clears the stored binding, but appInfo keeps the failed app until refreshIcon
            // runs again.
            PrefUtils.putString(this.packageName, "");
        }
    }

    public SkinQuickItemView setClickCallback(Runnable runnable) {
        this.clickCallback = runnable;
        return this;
    }

    @Override
    public boolean onLongClick(View view) {
        SkinQuickItemView v = this;
        Runnable r = () -> {
            v.refreshIcon();
        };
        Context context = getContext();
        if (context instanceof Activity) {
            // The menu runs the refresh callback after it changes the binding; outside an Activity
            // no menu opens, but the long click is still consumed.
            AppMenu.showLauncherMenu((Activity) context, this.packageName, r);
        }
        return true;
    }
}
