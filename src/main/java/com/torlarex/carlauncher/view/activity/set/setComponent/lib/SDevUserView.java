/*
 * Builds a settings section with four layout rows: a developer-user status label, a switch that
 * asks for the developer mode to be toggled, and a switch and an app picker for a popup plugin,
 * both stored in preferences. It works with the rest of the app only through the default EventBus.
 * It posts DevToggleEvent, UserInfoRequestEvent and DevDisconnectEvent, and it updates its rows
 * from UserPermissionEvent and DevOpenStateEvent. The @Subscribe handlers run only while this
 * instance is registered with that bus.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.user.event.DevOpenStateEvent;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.common.user.event.DevToggleEvent;
import com.torlarex.carlauncher.common.user.event.UserInfoRequestEvent;
import com.torlarex.carlauncher.common.user.event.UserPermissionEvent;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.bridge.event.DevDisconnectEvent;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.item.SetAppInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lint check is suppressed because the only constructor takes a SetActivity instead of the
 * standard View constructor arguments.
 */
@SuppressLint("ViewConstructor")
public class SDevUserView extends SetItemView2 {
    /**
     * SDevUserView_ViewBinding fills these fields with findRequiredViewAsType, so each id must
     * exist in one of the layouts that getContents returns.
     */
    @BindView(R.id.sv_item_dev_user_info)
    SetItemView sv_item_dev_user_info;
    @BindView(R.id.sv_open_dev_user)
    SetItemView sv_open_dev_user;

    @BindView(R.id.sv_popup_amap)
    SetItemView sv_popup_amap;

    @BindView(R.id.sv_popup_amap_clazz)
    SetItemView sv_popup_amap_clazz;

    public SDevUserView(SetActivity activity) {
        super(activity);
    }


    @Override
    protected int[] getContents() {
        return new int[]{R.layout.s_item_dev_user_status, R.layout.s_item_dev_user, R.layout.s_item_popup_amap, R.layout.s_item_popup_amap_clazz};
    }

    @Override
    protected void initView() {
        // The checked value is ignored and only a toggle request is posted; the switch is set to
        // the real state later, when DevOpenStateEvent arrives.
        sv_open_dev_user.setOnValueChangeListener(checked -> EventBus.getDefault().post(new DevToggleEvent()));
        // The info request is scheduled with a delay of 100 instead of being posted inline; any
        // reply reaches this view through the handlers below.
        ThreadManager.getInstance().schedule(() -> EventBus.getDefault().post(new UserInfoRequestEvent()), 100);

        // With no stored value, the switch starts unchecked.
        sv_popup_amap.setChecked(PrefUtils.get("ZDATA_DEV_PLUGIN_PAMAP", false));
        sv_popup_amap.setOnValueChangeListener(checked -> {
            PrefUtils.put("ZDATA_DEV_PLUGIN_PAMAP", checked);
            // DevDisconnectEvent is posted on every change, both on and off, right after the new
            // value is saved.
            EventBus.getDefault().post(new DevDisconnectEvent());
            Logger.log(this,"SharedPreUtil.getBoolean(ZDATA_DEV_PLUGIN_PAMAP, ZDATA_DEV_PLUGIN_PAMAP_DEFAULT):" + PrefUtils.get("ZDATA_DEV_PLUGIN_PAMAP", false) + "  " + checked);
        });
        sv_popup_amap_clazz.setOnClickListener(view -> {
            // When nothing is stored yet, the default clazz string decides which app is
            // preselected.
            String clazz = PrefUtils.get("ZDATA_DEV_PLUGIN_PAMAP_CLAZZ", "com.autonavi.amapauto");
            Collection<SetAppInfo> app_infos = new ArrayList<>();
            SetAppInfo def = null;
            Collection<AppInfo> list = AppManager.getInstance().getLauncherApps();

            // The loop runs over a copied list, so the collection returned by AppManager is only
            // read once, at the copy.
            List<AppInfo> mCopy = new ArrayList<>(list);
            for (AppInfo info : mCopy) {
                SetAppInfo tmp = new SetAppInfo(info);
                app_infos.add(tmp);
                // If several apps match, the last one becomes the default; if none match, def
                // stays null and the dialog opens with no preselection.
                if(StringUtils.objectEquals(tmp.getAppInfo().clazz,clazz)){
                    def = tmp;
                }
            }
            CarDialogs.showArraySelect(getActivity(), setAppInfo -> {
                AppInfo info = setAppInfo.getAppInfo();
                // The chosen app's clazz is saved; the row shows its app key, while the initial
                // label below shows its name.
                PrefUtils.put("ZDATA_DEV_PLUGIN_PAMAP_CLAZZ", info.clazz);
                sv_popup_amap_clazz.setValue(setAppInfo.getAppKey());
            }, app_infos.toArray(new SetAppInfo[0]), def, "选择一个APP");
        });
        // The initial label comes from looking up the stored (or default) clazz; if no app is
        // found, a not-found text is shown instead.
        AppInfo info = AppManager.getInstance().findApp(PrefUtils.get("ZDATA_DEV_PLUGIN_PAMAP_CLAZZ", "com.autonavi.amapauto"));
        if (info != null) {
            sv_popup_amap_clazz.setValue(info.name.toString());
        }else {
            sv_popup_amap_clazz.setValue("没有找到应用");
        }
    }

    @Override
    public String getName() {
        return "开发者用户";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserPermissionEvent permissionEvent) {
        // Shows an on or off label depending on the event's enabled flag.
        sv_item_dev_user_info.setValue(permissionEvent.enabled ? "已开启" : "未开启");
    }


    /**
     * This runs on a background thread, which is enough because it only posts; after a login it
     * requests user info again so the status row is refreshed, and a logout does nothing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LoginEvent event) {
        if (event.isLoggedIn()) {
            EventBus.getDefault().post(new UserInfoRequestEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DevOpenStateEvent event) {
        // The developer switch follows the reported open state, which the toggle listener above
        // never sets directly.
        sv_open_dev_user.setChecked(event.open);
    }
}
