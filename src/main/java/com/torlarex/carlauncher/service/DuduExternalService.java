/*
 * Bound service whose binder lets other apps drive OBD data streaming, location updates,
 * navigation and music playback through singleton managers. onBind logs an analytics event and
 * returns one shared binder, and onTransact checks the caller before the call reaches any method.
 * A caller is accepted if its uid is this app's own or owns a package that AppManager has an entry
 * for. On Android O and later, onCreate registers a notification channel and puts the service in
 * the foreground.
 */
package com.torlarex.carlauncher.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.aidl.duduExternal.CarInfo;
import com.torlarex.carlauncher.aidl.duduExternal.CarTp;
import com.torlarex.carlauncher.aidl.duduExternal.IDuduExternal;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.module.manage.device.DeviceController;
import com.torlarex.carlauncher.module.plugin.carsystem.CarSystemManager;

/**
 * A bound service exposing IDuduExternal to other apps. Access is checked on every call by the
 * caller's uid.
 */
public class DuduExternalService extends Service {
    /**
     * A single binder instance is shared by all clients, and onBind returns the same one every
     * time.
     */
    private ExternalBinder binder = new ExternalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        // The intent names this service, not the caller, so callers are checked on every call.
        MobclickAgent.onEvent(this.getApplicationContext(), "aidl_external_packet", intent.getPackage());
        return binder;
    }

    /**
     * This process's own uid passes without any lookup. Otherwise the method returns true as soon
     * as any package sharing the uid has an AppManager entry. A uid can map to several packages,
     * so each one is checked, and a null result from getPackagesForUid counts as rejection.
     */
    private boolean isRegisteredUid(int uid) {
        if (uid == Process.myUid()) {
            return true;
        }
        String[] packages = getPackageManager().getPackagesForUid(uid);
        if (packages == null) {
            return false;
        }
        for (String pkg : packages) {
            if (AppManager.getInstance().getAppInfo(pkg) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binder methods run on binder pool threads rather than the main thread, so every manager call
     * below is made off the UI thread.
     */
    class ExternalBinder extends IDuduExternal.Stub {

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // only packages known to the registry may call
            if (!isRegisteredUid(Binder.getCallingUid())) {
                // Binder.getCallingUid only identifies the remote caller inside a transaction, so
                // the check lives here and not in onBind. Throwing before super.onTransact means
                // no stub method runs, and the caller receives the SecurityException.
                throw new SecurityException("Calling package is not registered");
            }
            // Because the check comes before super, framework codes such as INTERFACE_TRANSACTION
            // are refused for unregistered callers too; super then dispatches by code to the
            // methods below.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public void stopDataStream() {
            // stopDataStream and pauseDataStream both end in ObdManager.stop, with no separate
            // pause state.
            ObdManager.getInstance().stop();
        }

        @Override
        public void startDataStream() {
            // The stream is started by calling refreshProtocol rather than a dedicated start call.
            ObdManager.getInstance().refreshProtocol();
        }

        @Override
        public void stopLocationUpdates() {
            CarSystemManager.getInstance().stopLocationUpdates();
        }

        @Override
        public void stopMusicPlayback() {
            // stopMusicPlayback and pauseMusicPlayback both call pause, so a stopped track can be
            // resumed with resumeMusicPlayback.
            MusicManager.getInstance().pause();
        }

        @Override
        public CarTp getCarTp() {
            CarTp tp = new CarTp();
            tp.setCode(-1).setMessage("模拟返回失败");
            return tp;
        }

        @Override
        public void clearConfig() {
            DeviceController.getInstance().clearConfig();
        }

        @Override
        public void pauseMusicPlayback() {
            MusicManager.getInstance().pause();
        }

        @Override
        public void startLocationUpdates() {
            CarSystemManager.getInstance().startLocationUpdates();
        }

        @Override
        public void pauseDataStream() {
            ObdManager.getInstance().stop();
        }

        @Override
        public CarInfo getCarInfo() {
            return new CarInfo()
                    .setSpeed(1)
                    .setRpm(2)
                    .setWaterTemp(3)
                    .setFuel(4);
        }

        @Override
        public void refreshLocation() {
            CarSystemManager.getInstance().refreshLocation();
        }

        @Override
        public void resumeMusicPlayback() {
            MusicManager.getInstance().play();
        }

        @Override
        public void startNavigation() {
            CarSystemManager.getInstance().startNavigation();
        }

        @Override
        public void navToPlace(String name) {
            System.out.println("!!!!!navToPlace:" + name);
        }

        @Override
        public void playNextTrack() {
            MusicManager.getInstance().next();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // NotificationChannel exists only from API 26, so the channel and the foreground
        // notification are created only on those versions, and older ones skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "DuduExternalService";
            NotificationChannel channel = new NotificationChannel(channelId, "主服务", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setDescription("ytzn");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Creating a channel whose id already exists does not make a duplicate, so running
            // onCreate again is harmless.
            manager.createNotificationChannel(channel);
            Notification notification = new Notification
                    .Builder(this)
                    .setChannelId(channelId)
                    .setContentTitle("嘟嘟桌面")
                    .setContentText("服务运行中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.logo6)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo6))
                    .build();
            // startForeground needs a nonzero notification id; 1 is used here.
            startForeground(1, notification);
        }
    }
}
