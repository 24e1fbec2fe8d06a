/*
 * Reports whether the navigation package named in preferences, or the default when none is stored,
 * is known to AppManager.
 */
package com.torlarex.carlauncher.ex.nav.amap;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.AppManager;

public class AmapHelper {

    public static boolean isInstalled() {
        final String packageName = PrefUtils.getString("SDATA_AMAP_CLAZZ_NAME", "com.autonavi.amapauto");
        return AppManager.getInstance().hasApp(packageName);
    }

}
