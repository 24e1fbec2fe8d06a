/*
 * Runs a bound service whose Binder stub receives a widget mode, a dialog level, launcher
 * visibility and a map rectangle from a client, and stores each one in a field. After these
 * updates it calls refreshNav, which sends either a show-map broadcast carrying the rectangle or a
 * close-map broadcast. The broadcast goes to a package read from preferences on each refresh. A
 * callback registered through the stub must be present before the map can show, and when that
 * client dies the callback is cleared and the map closes. On Android O and later the service also
 * runs in the foreground under a low-importance notification channel.
 */
package com.torlarex.carlauncher.dev.plugin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;

import dev.service.ipc.api.DevService;
import dev.service.ipc.api.DevServiceCallback;

/**
 * Bound service that turns the state pushed through DevService into show-map or close-map
 * broadcasts for the navigation app.
 */
public class PopupAmapService extends Service {

    private int mapX;
    private int mapY;
    private int mapWidth;
    private int mapHeight;
    /**
     * Starts true, so only the widget flag, the dialog state and the callback hold back the first
     * show.
     */
    private boolean launcherVisible = true;
    /**
     * Any non-zero level counts as an open dialog and forces close-map.
     */
    private int dialogState = 0;
    private boolean widgetShown = false;
    /**
     * Set by registerCallback, and a later registration replaces it; while it is null, refreshNav
     * always sends close-map.
     */
    private DevServiceCallback navRemote;

    private final DevService stubBinder = new DevService.Stub() {

        @Override
        public void setMode(int mode) {
            // Only mode 1 counts as shown, so 0 or 2 both hide. The refresh runs only when
            // visibility actually flips, so repeated identical modes send no broadcast.
            boolean show = mode == 1;
            if (show != widgetShown) {
                Logger.log(PopupAmapService.this, "widgetShow2");
                widgetShown = show;
                refreshNav();
            }
        }

        @Override
        public void setLevel(int level) {
            Logger.log(PopupAmapService.this, "dialogShow");
            // Unlike setMode and setRect, this refreshes on every call, even when the level is
            // unchanged.
            dialogState = level;
            refreshNav();
        }

        @Override
        public void setEnabled(boolean visible) {
            Logger.log(PopupAmapService.this, "launcherShow");
            launcherVisible = visible;
            refreshNav();
        }

        @Override
        public void setLayout(boolean available, int x, int y, int w, int h) {

        }

        @Override
        public void setRect(int x, int y, int w, int h) {
            // Refreshes only when at least one of the four values differs, so the same rectangle
            // sent again is not rebroadcast.
            if (mapX != x || mapY != y || mapWidth != w || mapHeight != h) {
                Logger.log(PopupAmapService.this, "widgetSize22");
                mapX = x;
                mapY = y;
                mapWidth = w;
                mapHeight = h;
                refreshNav();
            }
        }

        @Override
        public void registerCallback(DevServiceCallback callback) throws RemoteException {
            IBinder binder = callback.asBinder();
            navRemote = callback;
            // When the client process dies, the callback is dropped, and the refresh then sends
            // close-map because navRemote is null.
            binder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    navRemote = null;
                    binder.unlinkToDeath(this, 0);
                    refreshNav();
                }
            }, 0);
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        return stubBinder.asBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotifyManager = (NotificationManager) getApplication().getSystemService(NOTIFICATION_SERVICE);
            // The channel must exist before the notification that names it is built and passed to
            // startForeground.
            NotificationChannel mChannel = new NotificationChannel("PopupAmapService", "开发者服务", NotificationManager.IMPORTANCE_LOW);
            mNotifyManager.createNotificationChannel(mChannel);
            startForeground(1002, new Notification.Builder(getApplicationContext(), "PopupAmapService").build());
        }
    }

    // Shows the map overlay only when a callback is registered, the widget and launcher are visible and no dialog is open.
    private void refreshNav() {
        Intent intent;
        // Example: with a callback set, the widget shown, the launcher visible and level 0, the
        // map shows at x, y, w, h. Changing only the level to 1 sends close-map instead.
        if (navRemote != null && widgetShown && launcherVisible && dialogState == 0) {
            intent = new Intent("com.autonavi.plus.showmap");
            intent.putExtra("x", mapX);
            intent.putExtra("y", mapY);
            intent.putExtra("w", mapWidth);
            intent.putExtra("h", mapHeight);
            System.out.println("refreshNav show");
        } else {
            intent = new Intent("com.autonavi.plus.closemap");
            System.out.println("refreshNav hide");
        }
        // Read on every refresh, so a changed preference takes effect on the next broadcast; an
        // empty value sends nothing.
        String clazz = PrefUtils.getString("ZDATA_DEV_PLUGIN_PAMAP_CLAZZ", "com.autonavi.amapauto");
        if (StringUtils.isNotEmpty(clazz)) {
            intent.setPackage(clazz);
            sendBroadcast(intent);
        }
    }
}
