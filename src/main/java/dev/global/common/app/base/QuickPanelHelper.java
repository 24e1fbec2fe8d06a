package dev.global.common.app.base;

import android.app.Application;

import com.torlarex.carlauncher.ex.appinfo.AppManager;

/**
 * Readies what the quick panel's tiles read before QuickPanelPopup builds them: the launcher's app
 * list, which the accessibility service can ask for before anything has loaded it.
 */
public final class QuickPanelHelper {

    public static void init(Application app) {
        if (AppManager.getInstance().getContext() == null) {
            AppManager.getInstance().init(app);
        }
    }

    private QuickPanelHelper() {
    }
}
