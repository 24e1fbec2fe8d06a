/*
 * Exposes four-wheel tyre pressures and temperatures to bound clients over an AIDL binder, reading
 * them from the CAN box manager on each request. On creation it goes foreground on Android 8+ and
 * registers a callback with the shared manager. Each getA800Ty call then pulls a bundle from that
 * manager and scales the pressures, returning the result or null. When clients unbind, the
 * manager's serviceDied is called.
 */
package com.torlarex.carlauncher.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.okl.midwareproxy.canbox.CanboxManager2;
import com.okl.midwareproxy.canbox.ICanboxCallBackInterface2;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.aidl.a800.A800Ty;
import com.torlarex.carlauncher.aidl.a800.A800TyService;

public class A800VTyService extends Service {

    /**
     * One binder instance, created with the service, is handed to every client that binds.
     */
    private TirePressureBinder binder = new TirePressureBinder();

    /**
     * Static, so shared by all instances of the service; stays null until onCreate obtains it,
     * which getA800Ty checks before any query.
     */
    private static CanboxManager2 canboxManager;
    /**
     * Registered with the manager in onCreate; its handlers have empty bodies, so tyre values
     * reach clients only through getA800Ty pulling them.
     */
    private ICanboxCallBackInterface2 canboxCallback = new ICanboxCallBackInterface2.Stub() {
        @Override
        public void retCanbusCarInfos(boolean state) {

        }

        @Override
        public void ReportRadarData(int frontLeft, int frontMidLeft, int frontMidRight, int frontRight, int rearLeft, int rearRight) {

        }

        @Override
        public void retBCFZinfo(boolean first, boolean second) {

        }

        @Override
        public void reportCanbusMedio(boolean state) {

        }

        @Override
        public void reportCanbusSevice() {

        }

        @Override
        public void retCanbusRadarInfos(int info) {

        }

        @Override
        public void retSteerKeyInfo(int key, int state) {

        }

        @Override
        public void retCarSpeedInfo(int speed) {

        }

        @Override
        public void retCanbusPAStatus() {

        }

        @Override
        public void retSteerCorner(int corner) {

        }

        @Override
        public void reportVehicleSettings() {

        }

        @Override
        public void retCanbusAirConditonInfo() {

        }

        @Override
        public void retCanbusBasicInfo() {

        }

        @Override
        public void reportCanbusInfomation(int type, int value) {

        }

        @Override
        public void reportOilElectricityInfo() {

        }

        @Override
        public void reportOnStarInfomation() {

        }

        @Override
        public void reportAirconditionSettingInfo() {

        }

        @Override
        public void reportTPMS() {

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel and foreground start apply only on API 26 (O) and later, where
        // NotificationChannel exists; older versions run as a plain service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("A800VTyService", "主服务", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setDescription("ytzn");
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
            // The channel id here must equal the one created above, or the notification has no
            // channel to post to.
            Notification notification = new Notification.Builder(this)
                    .setChannelId("A800VTyService")
                    .setContentTitle("A800胎压监测")
                    .setContentText("服务运行中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .build();
            // Id 1 identifies the ongoing notification; running in the foreground makes the
            // service less likely to be killed for memory.
            startForeground(1, notification);
        }
        // A RemoteException from either call ends up in the catch; if it comes from registration,
        // canboxManager is already set and getA800Ty still queries it.
        try {
            canboxManager = CanboxManager2.getCanboxManager();
            canboxManager.registerCanboxCallBackListenrs(canboxCallback);
        } catch (RemoteException remoteException) {

        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Guards the case where onCreate never obtained a manager.
        if (canboxManager != null) {
            canboxManager.serviceDied();
        }
        // The default returns false, so onRebind is not called for later binds.
        return super.onUnbind(intent);
    }

    /**
     * AIDL stub: getA800Ty runs in this process whenever a client calls it through the binder.
     */
    class TirePressureBinder extends A800TyService.Stub {

        @Override
        public A800Ty getA800Ty() {
            // Without a manager there is no data; clients receive null, the same as for an
            // incomplete reading.
            if (canboxManager == null) {
                return null;
            }
            // 22 selects the tire pressure data
            Bundle pressureBundle = canboxManager.RetCanbusInfos(22);
            if (pressureBundle != null) {
                int leftFrontPressure = pressureBundle.getInt("iLeftfrontPressure");
                int rightFrontPressure = pressureBundle.getInt("iRightfrontPressure");
                int leftRearPressure = pressureBundle.getInt("iLeftRearPressure");
                int rightRearPressure = pressureBundle.getInt("iRightRearPressure");
                int leftFrontTemperature = pressureBundle.getInt("iLeftfrontTemperature");
                int leftRearTemperature = pressureBundle.getInt("iLeftRearTemperature");
                int rightFrontTemperature = pressureBundle.getInt("iRightfrontTemperature");
                int rightRearTemperature = pressureBundle.getInt("iRightRearTemperature");
                // A reading counts only when all four pressures are positive; a zero value or a
                // missing key (getInt then gives 0) for any wheel makes the whole result null.
                if (leftFrontPressure > 0 && rightFrontPressure > 0 && leftRearPressure > 0 && rightRearPressure > 0) {
                    // Pressures are scaled by 1.373 / 100, e.g. raw 180 gives 180 * 1.373 / 100 =
                    // 2.4714; temperatures are passed on unchanged.
                    return new A800Ty()
                            .setLeftFrontPressure((leftFrontPressure * 1.373F) / 100.0F)
                            .setLeftFrontTemperature(leftFrontTemperature)
                            .setRightFrontPressure((rightFrontPressure * 1.373F) / 100.0F)
                            .setRightFrontTemperature(rightFrontTemperature)
                            .setLeftRearPressure((leftRearPressure * 1.373F) / 100.0F)
                            .setLeftRearTemperature(leftRearTemperature)
                            .setRightRearPressure((rightRearPressure * 1.373F) / 100.0F)
                            .setRightRearTemperature(rightRearTemperature);
                }
            }
            return null;
        }
    }
}
