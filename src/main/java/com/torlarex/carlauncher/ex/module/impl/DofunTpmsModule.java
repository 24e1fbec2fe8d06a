/*
 * Gets tire readings from a separate TPMS service app over a bound binder interface. The
 * ServiceConnection stores the proxy, registers the TpmsListener and sets the connected flag, and
 * it clears both on disconnect. The listener forwards onTirePressureChanged for tires 0 to 3 to
 * dispatchData. From the eleventh AdCodeRequestEvent on, every tenth one rechecks the binding and
 * rebinds when the proxy is missing or dead. refresh unbinds, unregisters from EventBus and clears
 * the flag.
 */
package com.torlarex.carlauncher.ex.module.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dofun.tpms.bean.TirePressureBean;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureCallback;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureProtocol;

import app.tpms.ipc.TpmsListener;
import app.tpms.ipc.TpmsOperate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DofunTpmsModule extends TirePressureProtocol {

    private TpmsOperate tpmsService;
    private int tickCount = 0;
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            tpmsService = TpmsOperate.Stub.asInterface(service);
            try {
                // connected is set only after registration succeeds; if the remote call throws,
                // the flag keeps its old value.
                tpmsService.registerListener(callback);
                setConnected(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (tpmsService != null) {
                try {
                    // A null registration is how the listener is cleared. A failure there is only
                    // printed, and the proxy and flag are dropped either way.
                    tpmsService.registerListener(null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            tpmsService = null;
            setConnected(false);
        }

    };
    private TpmsListener callback = new TpmsListener.Stub() {

        @Override
        public String getTpmsStatus() {
            return "com.torlarex.carlauncher_TPMSModel";
        }

        @Override
        public void onTirePressureChanged(TirePressureBean bean) {
            // Tire 0 fills the first argument pair, 1 the third, 2 the second and 3 the fourth;
            // pressure is cast to float, and other ids are ignored.
            switch (bean.getTireId()) {
                case 0:
                    dispatchData((float) bean.getPressure(), bean.getTemperature(),
                            null, null,
                            null, null,
                            null, null
                    );
                    break;
                case 1:
                    dispatchData(null, null,
                            null, null,
                            (float) bean.getPressure(), bean.getTemperature(),
                            null, null
                    );
                    break;
                case 2:
                    dispatchData(null, null,
                            (float) bean.getPressure(), bean.getTemperature(),
                            null, null,
                            null, null
                    );
                    break;
                case 3:
                    dispatchData(null, null,
                            null, null,
                            null, null,
                            (float) bean.getPressure(), bean.getTemperature()
                    );
                    break;
            }
        }

        @Override
        public void onSensorStateChanged(int sensorState) {

        }

        @Override
        public void onPressureChanged(int tireId, int pressure) {

        }

        @Override
        public void onTemperatureChanged(int tireId, int temperature) {

        }

        @Override
        public void onTireAlarm(int alarmLevel) {

        }

        @Override
        public void onTireStatusChanged(int statusId) {

        }

        @Override
        public void onTireDataChanged(int tireId, int pressure, boolean isLowBat) {

        }

        @Override
        public void onTireSensorEnabled(int tireId, boolean flag) {

        }

        @Override
        public void onTpmsReset() {

        }
    };

    public DofunTpmsModule(Context ctx, TirePressureCallback cb) {
        super(ctx, cb);
        setConnected(false);
        bindTpmsService();
        EventBus.getDefault().register(this);
    }

    private void bindTpmsService() {
        try {
            // 服务已失效时先解绑
            if (tpmsService != null && !tpmsService.asBinder().pingBinder()) {
                getContext().unbindService(connection);
                tpmsService = null;
            }
        } catch (Exception ignored) {
        }
        // Binds when there is no proxy or its binder fails the ping, which also covers a dead
        // proxy left in place when the unbind above threw. The proxy arrives later in
        // onServiceConnected, so until then each recheck asks to bind again.
        if (tpmsService == null || !tpmsService.asBinder().pingBinder()) {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.dofun.tpms", "com.dofun.tpms.service.TPMSService");
            intent.setComponent(comp);
            getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        // tickCount is tested before it is incremented. From 0 the check first passes on the 11th
        // event, then resets to 0 and climbs to 1, so later rebinds come every 10 events (21st,
        // 31st and so on).
        if (tickCount == 10) {
            bindTpmsService();
            tickCount = 0;
        }
        tickCount++;
    }

    @Override
    public void refresh() {
        getContext().unbindService(connection);
        EventBus.getDefault().unregister(this);
        setConnected(false);
    }

}
