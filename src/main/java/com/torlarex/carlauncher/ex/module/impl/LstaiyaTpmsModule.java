/*
 * Gets tire readings from a separately installed app's TPMS service, bound by action and package,
 * and only when that package is installed. Connecting sets no flag. The connected flag turns on
 * with the first data showing a positive raw temperature, and readings are dispatched only while
 * it is set. bindTpmsService runs from the constructor and then on every tenth AdCodeRequestEvent.
 * It drops a dead proxy and rebinds while none is held. After four binds with no connection it
 * launches the app's silent start activity, and with a live service it asks for data.
 */
package com.torlarex.carlauncher.ex.module.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.torlator.service.aidl.TmpsBean;
import com.torlator.service.aidl.TmpsCallback;
import com.torlator.service.aidl.TmpsFeature;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureCallback;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureProtocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LstaiyaTpmsModule extends TirePressureProtocol {

    private TmpsFeature tpmsService;
    private int tickCount = 0;
    /**
     * Counts binds that have not yet produced a connection; onServiceConnected and the app launch
     * both reset it.
     */
    private int retryCount = 0;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            retryCount = 0;
            tpmsService = TmpsFeature.TmpsFeatureStub.asInterface(service);
            try {
                tpmsService.registerCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (tpmsService != null) {
                try {
                    tpmsService.unregisterCallback(callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            tpmsService = null;
            setConnected(false);
        }
    };
    private final TmpsCallback callback = new TmpsCallback.TmpsCallbackStub() {
        @Override
        public void onTmpsData(TmpsBean tmpsBean) {
            // The test uses raw temperatures before the 40 offset, so raw 0 on all four tires
            // keeps the module disconnected and the reading is dropped.
            if (!connected && (tmpsBean.getTire1Temperature() > 0 || tmpsBean.getTire2Temperature() > 0
                    || tmpsBean.getTire3Temperature() > 0 || tmpsBean.getTire4Temperature() > 0)) {
                setConnected(true);
            }
            if (connected) {
                // Raw pressure is divided by 145 and temperature lowered by 40: raw 290 and 65
                // become 2.0 and 25.
                dispatchData(
                        tmpsBean.getTire1Pressure() / 145.0f,
                        (tmpsBean.getTire1Temperature() - 40),
                        tmpsBean.getTire2Pressure() / 145.0f,
                        (tmpsBean.getTire2Temperature() - 40),
                        tmpsBean.getTire3Pressure() / 145.0f,
                        (tmpsBean.getTire3Temperature() - 40),
                        tmpsBean.getTire4Pressure() / 145.0f,
                        (tmpsBean.getTire4Temperature() - 40)
                );
            }
        }

        @Override
        public void onResult(String action, String message) {

        }

        @Override
        public void onFailure(String action) {

        }
    };

    public LstaiyaTpmsModule(Context ctx, TirePressureCallback cb) {
        super(ctx, cb);
        bindTpmsService();
        EventBus.getDefault().register(this);
    }

    private void bindTpmsService() {
        if (AppUtils.isPackageInstalled("com.torlarex.lstaiya")) {
            try {
                if (tpmsService != null && !tpmsService.asBinder().pingBinder()) {
                    getContext().unbindService(connection);
                    tpmsService = null;
                }
            } catch (Exception ignored) {
            }
            if (tpmsService == null) {
                // 多次绑定失败后先启动对方应用
                if (retryCount > 3) {
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName("com.torlarex.lstaiya",
                            "com.torlarex.lstaiya.activity.SilentStartupActivity");
                    intent.setComponent(componentName);
                    // NEW_TASK is required because the activity is started from the Application
                    // context, not from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 设置启动模式
                    LauncherAppController.getInstance().getApplication().startActivity(intent);
                    retryCount = 0;
                } else {
                    try {
                        // Drops an earlier binding of the same connection, pending or not, before
                        // binding again; when none exists, unbindService throws and the exception
                        // is only printed.
                        getContext().unbindService(connection);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Intent intent = new Intent("com.android.ACTION_START_TMPS");
                    intent.setPackage("com.torlarex.lstaiya");
                    getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
                    retryCount++;
                }
            } else {
                try {
                    // With a live service the check becomes a data request; the return value is
                    // not used.
                    tpmsService.getTmpsData();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        // The check passes on the 11th event and then every 10 events. With the constructor's bind
        // counted, a launch with no connection comes on the 41st event.
        if (tickCount == 10) {
            bindTpmsService();
            tickCount = 0;
        }
        tickCount++;
    }

    @Override
    public void refresh() {
        // The callback is dropped and the connected flag cleared as on a disconnect. The unbind is
        // guarded because the service may never have been bound.
        connection.onServiceDisconnected(null);
        try {
            getContext().unbindService(connection);
        } catch (Exception ignored) {
        }
        EventBus.getDefault().unregister(this);
    }


}
