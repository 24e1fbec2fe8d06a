/*
 * Bridges a vehicle service, found by intent action, to the app's EventBus for the
 * CarModel.ZOTYE_M12 setup. On creation it goes foreground on Android 8+, binds that service and
 * registers itself on EventBus. Once connected, canboxListener is registered; each g callback
 * stores its first argument in zotyeInfo and posts it, and this service's own ZotyeInfo subscriber
 * then reads the tyre arrays and posts the updated tirePressureInfo. Connection state lives in
 * connected and zotyeService and goes out as a ConnectionEvent on each change or on request.
 */
package com.torlarex.carlauncher.service.exclusive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.service.exclusive.event.ConnectionEvent;
import com.torlarex.carlauncher.service.exclusive.event.CommandEvent;
import com.torlarex.carlauncher.service.exclusive.event.TirePressureInfo;
import com.torlarex.carlauncher.service.exclusive.event.ZotyeInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExZotyeM12Service extends Service {

    /**
     * True only between onServiceConnected and onServiceDisconnected; read when answering a
     * CommandEvent.
     */
    private boolean connected;
    /**
     * Null until the connection arrives and again after a disconnect; onEvent(ZotyeInfo) skips
     * reading while it is null.
     */
    private c.d.a.a.a_2 zotyeService;
    /**
     * One instance is reused for every g callback: each post carries this same object with its
     * value overwritten.
     */
    private ZotyeInfo zotyeInfo = new ZotyeInfo(CarModel.ZOTYE_M12);
    /**
     * Also reused across posts, so a wheel whose reading is skipped keeps its previous values
     * rather than being cleared.
     */
    private TirePressureInfo tirePressureInfo = new TirePressureInfo(CarModel.ZOTYE_M12);

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means a bindService call yields no interface; the service is useful only
        // when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Foreground setup applies only on API 26+, with the channel id matching setChannelId
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("ExZotyeM12Service", "嘟嘟桌面ZOTYE-M12服务", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setDescription("嘟嘟桌面ZOTYE-M12服务");
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(this)
                    .setChannelId("ExZotyeM12Service")
                    .setContentTitle("嘟嘟桌面ZOTYE-M12服务")
                    .setContentText("服务运行中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .build();
            // Notification id 1; being in the foreground makes the bridge less likely to be killed
            // while it waits for callbacks.
            startForeground(1, notification);
        }
        ZotyeInit.init();
        try {
            // The service is found by action; Android 5+ binds by explicit intent only, so the
            // service answering the action is named. A failure (none installed) is only logged,
            // leaving connected false and zotyeService null, so tyre reads are skipped.
            Intent vehicle = new Intent("com.shinco.shincomcu.VehicleService");
            ResolveInfo info = getPackageManager().resolveService(vehicle, 0);
            // When nothing matches, resolveService returns null, and dereferencing it here throws
            // into the catch.
            vehicle.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
            bindService(vehicle, connection, BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registration completes within onCreate, before onServiceConnected can run on the main
        // thread, so the listener's first ZotyeInfo post already reaches this subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops delivery of CommandEvent and ZotyeInfo to this instance once the service is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Connecting stores zotyeService, registers the listener and announces true; disconnecting
     * clears zotyeService and announces false.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            zotyeService = c.d.a.a.a_2.a_3.a(service);
            try {
                // If listener registration throws, the failure is only logged and connected is
                // still set to true below.
                zotyeService.a(canboxListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            connected = true;
            // Subscribers learn the new state at once; late ones can ask for it by posting a
            // CommandEvent with code 100.
            EventBus.getDefault().post(new ConnectionEvent(connected));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing this makes onEvent(ZotyeInfo) stop calling into the lost service.
            zotyeService = null;
            connected = false;
            EventBus.getDefault().post(new ConnectionEvent(connected));
        }
    };

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(CommandEvent dataEvent) {
        // Code 100 asks for the current state; any other code is ignored here.
        if (dataEvent.getCode() == 100) {
            EventBus.getDefault().post(new ConnectionEvent(connected));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ZotyeInfo canboxDataEvent) {
        if (zotyeService != null) {
            try {
                // Both arrays are indexed 0 to 3 in the order left front, right front, right rear,
                // left rear, so each must hold at least four entries.
                int[] pressures = zotyeService.F();
                int[] temperatures = zotyeService.B();
                // 255 marks a missing reading
                if (pressures[0] != 255 && temperatures[0] != 255) {
                    // A wheel is updated only when both its pressure and its temperature are
                    // present; e.g. pressure 230 gives 230 * 1.373 / 100 = 3.1579, and temperature
                    // 65 gives 65 - 40 = 25.
                    tirePressureInfo.setLeftFrontPressure((pressures[0] * 1.373F) / 100.0F);
                    tirePressureInfo.setLeftFrontTemperature(temperatures[0] - 40);
                }
                if (pressures[1] != 255 && temperatures[1] != 255) {
                    tirePressureInfo.setRightFrontPressure((pressures[1] * 1.373F) / 100.0F);
                    tirePressureInfo.setRightFrontTemperature(temperatures[1] - 40);
                }
                if (pressures[2] != 255 && temperatures[2] != 255) {
                    // Index 2 is the right rear, unlike the left-then-right order of the front
                    // pair.
                    tirePressureInfo.setRightRearPressure((pressures[2] * 1.373F) / 100.0F);
                    tirePressureInfo.setRightRearTemperature(temperatures[2] - 40);
                }
                if (pressures[3] != 255 && temperatures[3] != 255) {
                    tirePressureInfo.setLeftRearPressure((pressures[3] * 1.373F) / 100.0F);
                    tirePressureInfo.setLeftRearTemperature(temperatures[3] - 40);
                }
                // Posted even when every wheel was skipped, in which case it carries the previous
                // values.
                EventBus.getDefault().post(tirePressureInfo);
            } catch (RemoteException e) {
                // A failed remote read is logged, and nothing is posted for this event.
                e.printStackTrace();
            }
        }
    }

    /**
     * Of all these callbacks only g has a body, so only g drives the tyre refresh.
     */
    private c.d.a.a.b.a_2 canboxListener = new c.d.a.a.b.a_2.a_3() {
        @Override
        public void A(int value) {

        }

        @Override
        public void B(int value) {

        }

        @Override
        public void C(int value) {

        }

        @Override
        public void D(int value) {

        }

        @Override
        public void E(int value) {

        }

        @Override
        public void F(int value) {

        }

        @Override
        public void a(int first, int second, int third) {

        }

        @Override
        public void a(int[] values) {

        }

        @Override
        public void g(int first, int second) {
            // Only the first argument is kept; posting zotyeInfo triggers this service's own
            // onEvent(ZotyeInfo).
            zotyeInfo.value = first;
            EventBus.getDefault().post(zotyeInfo);
        }

        @Override
        public void H(int value) {

        }

        @Override
        public void I(int value) {

        }

        @Override
        public void J(int value) {

        }

        @Override
        public void K(int value) {

        }

        @Override
        public void L(int value) {

        }

        @Override
        public void M(int value) {

        }

        @Override
        public void N(int value) {

        }

        @Override
        public void O(int value) {

        }

        @Override
        public void P(int value) {

        }

        @Override
        public void Q(int value) {

        }

        @Override
        public void R(int value) {

        }

        @Override
        public void S(int value) {

        }

        @Override
        public void T(int value) {

        }

        @Override
        public void U(int value) {

        }

        @Override
        public void V(int value) {

        }

        @Override
        public void W(int value) {

        }

        @Override
        public void X(int value) {

        }

        @Override
        public void d(int first, int second) {

        }

        @Override
        public void Y(int value) {

        }

        @Override
        public void b(int[] values) {

        }

        @Override
        public void Z(int value) {

        }

        @Override
        public void a0(int value) {

        }

        @Override
        public void b0(int value) {

        }

        @Override
        public void c0(int value) {

        }

        @Override
        public void j(int value) {

        }

        @Override
        public void k(int value) {

        }

        @Override
        public void l(int value) {

        }

        @Override
        public void m(int value) {

        }

        @Override
        public void n(int value) {

        }

        @Override
        public void o(int value) {

        }

        @Override
        public void p(int value) {

        }

        @Override
        public void q(int value) {

        }

        @Override
        public void r(int value) {

        }

        @Override
        public void s(int value) {

        }

        @Override
        public void t(int value) {

        }

        @Override
        public void v(int value) {

        }

        @Override
        public void w(int value) {

        }

        @Override
        public void x(int value) {

        }

        @Override
        public void y(int value) {

        }

        @Override
        public void z(int value) {

        }
    };
}
