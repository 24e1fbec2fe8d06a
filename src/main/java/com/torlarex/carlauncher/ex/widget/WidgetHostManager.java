/*
 * Singleton that owns the launcher's AppWidgetHost, using host id 512, and the AppWidgetManager.
 * Both are set only by init, so init must run before getWidgetHost or createWidgetView. On Android
 * O and later, init also deletes every allocated widget id that is not stored under one of the
 * listed preference keys, leaving only saved widgets. createWidgetView then builds host views from
 * the context that init stored.
 */
package com.torlarex.carlauncher.ex.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Build;

import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.ContextEx;

public class WidgetHostManager extends ContextEx {

    private AppWidgetHost widgetHost;
    private AppWidgetManager widgetManager;

    public static WidgetHostManager getInstance() {
        return WidgetHostManager.SingletonHolder.INSTANCE;
    }

    private WidgetHostManager() {
    }

    public AppWidgetHost getWidgetHost() {
        return widgetHost;
    }

    public void init(Context ctx) {
        IntegrityCheck.checkIntegrity();
        long time = System.currentTimeMillis();
        setContext(ctx);
        int hostId = 512;
        widgetHost = new AppWidgetHost(ctx, hostId);
        widgetManager = AppWidgetManager.getInstance(ctx);
        // Listening lets the host receive updates for its widget views.
        widgetHost.startListening();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Delete every allocated widget id that is not referenced by a saved setting.
                int[] appIds = widgetHost.getAppWidgetIds();
                for (int appId : appIds) {
                    // Each comparison reads its preference again, and a missing key yields -1.
                    // Example: if allocated ids are 5 and 9 and only 5 is saved under a key, 9 is
                    // deleted.
                    if (appId == PrefUtils.getInt("APP_WIDGET_AMAP_PLUGIN", -1)
                            || appId == PrefUtils.getInt("SDATA_KUGOU_ZHUOMIANCHAJIAN", -1)
                            || appId == PrefUtils.getInt("SDATA_WY_ZHUOMIANCHAJIAN", -1)
                            || appId == PrefUtils.getInt("SDATA_KUGOUM_ZHUOMIANCHAJIAN", -1)
                            || appId == PrefUtils.getInt("SDATA_VIPER_ZHUOMIANCHAJIAN", -1)
                            || appId == PrefUtils.getInt("SDATA_LITEM_WIDGET2_ID", -1)
                            || appId == PrefUtils.getInt("SDATA_LITEM_WIDGET1_ID", -1)
                            || appId == PrefUtils.getInt("SDATA_LITEM_WIDGET2_MAX_ID", -1)
                            || appId == PrefUtils.getInt("SDATA_LITEM_WIDGET1_MAX_ID", -1)
                            || appId == PrefUtils.getInt("SDATA_LITEM_WIDGET2_MINI_ID", -1)
                            || appId == PrefUtils.getInt("SDATA_LITEM_WIDGET1_MINI_ID", -1)
                    ) {
                        continue;
                    }
                    widgetHost.deleteAppWidgetId(appId);
                }
            }
        } catch (Exception ignored) {}
        Logger.log(this, "init time:" + (System.currentTimeMillis() - time));
    }

    public AppWidgetHostView createWidgetView(int appWidgetId) {
        Logger.log(this, "getWidgetById:" + appWidgetId);
        // getAppWidgetInfo returns null for an id with no provider, and the next assignment then
        // throws.
        AppWidgetProviderInfo info = widgetManager.getAppWidgetInfo(appWidgetId);
        Logger.log(this, "getWidgetById:" + info);
        // Zeroing the period on the info object is done before the view is created with it.
        info.updatePeriodMillis = 0;
        return widgetHost.createView(getContext(), appWidgetId, info);
    }

    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static WidgetHostManager INSTANCE = new WidgetHostManager();
    }
}
