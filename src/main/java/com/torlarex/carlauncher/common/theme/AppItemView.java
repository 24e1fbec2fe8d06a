/*
 * Builds one launcher tile for an app and keeps it current. It inflates one of two layouts, chosen
 * by the saved list style, then fills the icon and label from the AppInfo. While attached, the
 * tile is registered with the skin manager, which calls applySkin to set the label margin and the
 * tile's alpha. The constructor subscribes to the event bus, attach subscribes again if needed,
 * and detach unsubscribes. Events whose tag or text equals the app's clazz trigger a shortcut-view
 * update or an icon refresh.
 */
package com.torlarex.carlauncher.common.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.compensation.AppListStyle;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.ShortcutViewHelper;
import com.torlarex.carlauncher.ex.appres.holder.TagHolder;
import com.torlarex.carlauncher.ex.appres.holder.TextHolder;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.libs.duduSkin.Skinnable;
import com.xlsyn.light.R;
import com.zhy.android.percent.support.PercentLayoutHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ViewConstructor")
public class AppItemView extends FrameLayout implements Skinnable {
    private SkinAppIconImageView icon;
    private TextView label;
    private AppInfo appInfo;

    public AppItemView(Context context, AppInfo appInfo) {
        super(context);
        // Style value 1 selects the first layout and any other value selects the second; both
        // layouts must hold views with the ids icon and label, because the casts below assume
        // them.
        if (AppListStyle.loadValue() == 1) {
            addView(View.inflate(getContext(), 2131492916, null), new FrameLayout.LayoutParams(-1, -1));
        } else {
            addView(View.inflate(getContext(), 2131493213, null), new FrameLayout.LayoutParams(-1, -1));
        }
        icon = (SkinAppIconImageView) findViewById(R.id.icon);
        label = (TextView) findViewById(R.id.label);
        this.appInfo = appInfo;
        // A null AppInfo leaves the inflated icon and label untouched and skips bus registration,
        // so the event handlers never fire for such a tile.
        if (appInfo != null) {
            icon.setAppClazz(appInfo.clazz);
            label.setText(appInfo.name);
            ShortcutViewHelper.updateShortcutView(appInfo.getKey(), icon, label);
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void applySkin() {
        // Only editions other than one and three change the label margin; the cast assumes the
        // label's parent is a percent layout.
        if (!BuildEdition.isEditionOne() && !BuildEdition.isEditionThree()) {
            if (ThemeSettings.isOptionEnabled(SettingKey.APP_ITEM_NO_LINE)) {
                ((PercentLayoutHelper.PercentLayoutParams) label.getLayoutParams()).getPercentLayoutInfo().leftMarginPercent.percent = 0f;
            } else {
                ((PercentLayoutHelper.PercentLayoutParams) label.getLayoutParams()).getPercentLayoutInfo().leftMarginPercent.percent = 0.2f;
            }
            // Setting the same params object again requests a new layout, so the changed percent
            // takes effect.
            label.setLayoutParams(label.getLayoutParams());
        }
        // The icon scale setting is applied here as view opacity, not as a size.
        this.setAlpha(ThemeSettings.getIconScale());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.getInstance().registerView(this);
        // The constructor may already have registered this view, so the isRegistered check keeps
        // the same subscriber from being registered twice.
        if (appInfo != null && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregisterView(this);
        // Detaching always unsubscribes, so a tile that is attached again depends on
        // onAttachedToWindow to subscribe once more.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagHolder holder) {
        // Only tags that equal this app's clazz rebuild the shortcut view; events for other apps
        // are ignored.
        if (appInfo != null && StringUtils.objectEquals(holder.getTag(), appInfo.clazz)) {
            ShortcutViewHelper.updateShortcutView(appInfo.getKey(), icon, label);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextHolder holder) {
        // A text that equals this app's clazz reloads only the icon; the label is left as it is.
        if (appInfo != null && StringUtils.objectEquals(holder.getText(), appInfo.clazz)) {
            icon.refreshIcon();
        }
    }


}
