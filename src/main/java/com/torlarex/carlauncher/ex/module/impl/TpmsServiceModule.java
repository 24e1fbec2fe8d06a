/*
 * Gets tire readings from a TPMS service in another package, bound by action and package name. A
 * successful connection registers the callback and sets the connected flag. Every onTmpsData
 * converts all four tires and passes them to dispatchData, and the first reading with any positive
 * raw pressure also posts one IntOption event. The constructor binds; every tenth
 * AdCodeRequestEvent afterwards either rebinds while no proxy is held or asks the service for
 * data.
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
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureCallback;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureProtocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TpmsServiceModule extends TirePressureProtocol {

    private TmpsFeature tpmsService;
    private int tickCount = 0;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            tpmsService = TmpsFeature.TmpsFeatureStub.asInterface(service);
            try {
                tpmsService.registerCallback(callback);
                // The flag is set only after the callback is registered. A failed registration
                // leaves the flag unchanged while the proxy stays stored, so later checks only
                // request data instead of rebinding.
                setConnected(true);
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
    private TmpsCallback callback = new TmpsCallback.TmpsCallbackStub() {
        // Lives in the callback object, so the IntOption is posted at most once per module; a
        // disconnect does not reset it.
        private boolean reported = false;

        // Dispatches on every call, zeros included: raw pressure 319 and temperature 70 give 2.2
        // and 30.
        @Override
        public void onTmpsData(TmpsBean tmpsBean) {
            // 原始压力值除以 145, 温度值偏移 40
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
            // Raw pressures are tested, so a first reading that is all zeros does not trigger the
            // post.
            if (!reported && (tmpsBean.getTire1Pressure() > 0 || tmpsBean.getTire2Pressure() > 0
                    || tmpsBean.getTire3Pressure() > 0 || tmpsBean.getTire4Pressure() > 0)) {
                EventBus.getDefault().post(new IntOption(900));
                reported = true;
            }
        }

        @Override
        public void onResult(String action, String message) {

        }

        @Override
        public void onFailure(String action) {

        }
    };

    public TpmsServiceModule(Context ctx, TirePressureCallback cb) {
        super(ctx, cb);
        bindTpmsService();
        EventBus.getDefault().register(this);
    }

    private void bindTpmsService() {
        // Only a missing proxy triggers a bind. A proxy whose binder has died is still used for
        // the data request until onServiceDisconnected clears it.
        if (tpmsService == null) {
            try {
                // unbindService throws when the connection is not bound, as on the first call from
                // the constructor; the exception is only printed.
                getContext().unbindService(connection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent("com.android.ACTION_START_TMPS");
            intent.setPackage("com.syt.tmps");
            getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else {
            try {
                tpmsService.getTmpsData();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    // 每 10 次计时事件重新检查一次服务
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        // Because tickCount is tested before it is incremented, the first recheck after the
        // constructor's bind comes on the 11th event.
        if (tickCount == 10) {
            bindTpmsService();
            tickCount = 0;
        }
        tickCount++;
    }

    @Override
    public void refresh() {
        // After refresh no more ticks arrive, so the module never rebinds on its own. The callback
        // is dropped as on a disconnect.
        connection.onServiceDisconnected(null);
        getContext().unbindService(connection);
        EventBus.getDefault().unregister(this);
    }
}
