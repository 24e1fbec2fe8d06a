package com.torlarex.carlauncher.view.popup;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torlarex.carlauncher.CarLauncherApplication;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.nav.ExtService;
import com.torlarex.carlauncher.ex.nav.IconResources;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;
import com.torlarex.carlauncher.ex.manager.system.event.WindowStateEvent;
import com.torlarex.carlauncher.ex.widget.WidgetHostManager;
import com.torlarex.carlauncher.view.activity.set.support.ValueHolder;
import com.torlarex.carlauncher.view.base.ControlledFloatWindow;
import com.xlsyn.light.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Floating window over other apps with the current turn of the navigation and, when one is
 * chosen, the navigation app's widget. It is up while navigation runs and the popup setting is on.
 */
public class NaviWin extends ControlledFloatWindow {

    ImageView iv_info;
    FrameLayout fl_plugin;

    private boolean navigating = false;
    private final NaviReceiver receiver = new NaviReceiver();

    public static NaviWin getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final NaviWin INSTANCE = new NaviWin();
    }

    private NaviWin() {
    }

    @Override
    public void init(CarLauncherApplication app) {
        super.init(app);
        loadPlugin();
        EventBus.getDefault().register(receiver);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.win_navi;
    }

    @Override
    public int[] getSize() {
        return new int[]{-2, -2};
    }

    /**
     * The popup setting is read here, before show, so a user who keeps it off is not asked for
     * the overlay permission.
     */
    private void refresh() {
        if (navigating && PrefUtils.getBoolean("SDATA_USE_NAVI_POP", false)) {
            show();
        } else {
            dismiss();
        }
    }

    // The widget of the navigation app chosen in the navigation settings, if any.
    private void loadPlugin() {
        fl_plugin.removeAllViews();
        int id = PrefUtils.getInt("APP_WIDGET_AMAP_PLUGIN", -1);
        if (id > 0) {
            try {
                fl_plugin.addView(WidgetHostManager.getInstance().createWidgetView(id));
            } catch (Exception e) {
                Logger.log(this, "load plugin failed:" + e);
            }
        }
    }

    public void clickEvent(View v) {
        ExtService protocol = NavManager.getInstance().getProtocol();
        if (protocol != null) {
            protocol.launchApp();
        }
    }

    /**
     * Value 1: the navigation widget was chosen again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder event) {
        if (event.getValue() == 1) {
            loadPlugin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WindowStateEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchEvent event) {
        navigating = event.getSwitchOn();
        refresh();
    }

    /**
     * Takes the guidance off the main thread; only the icon change goes back to it. An info
     * without a matching icon keeps the last one.
     */
    public class NaviReceiver {
        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onEvent(NavInfoEvent event) {
            NavInfo info = event.getNavInfo();
            if (info == null) {
                return;
            }
            int icon = IconResources.getIconId(info.getRemainDistance(), info.getIconType());
            if (icon > 0) {
                ThreadManager.getInstance().runOnUiThread(() -> iv_info.setImageResource(icon));
            }
        }
    }
}
