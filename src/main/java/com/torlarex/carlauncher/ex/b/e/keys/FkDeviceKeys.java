/*
 * Connects to a device service in another app over AIDL and turns its callbacks into protocol key
 * codes. Construction starts the bind and subscribes to AdCodeRequestEvent, and each such event
 * checks the binder and binds again if needed. Once connected, the callback object is handed to
 * the service: its type 1 actions go to sendMode and its state reports drive setEnabled. refresh
 * undoes both the bind and the subscription.
 */
package com.torlarex.carlauncher.ex.b.e.keys;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolController;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.view.popup.AntiTamper;

import remote.fk.device.aidl.IFkCallback;
import remote.fk.device.aidl.IFkService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds to the device service of the com.torlarex.dudu.uble app and forwards its actions. The enabled
 * state follows the fk state the service reports.
 */
public class FkDeviceKeys extends ProtocolController {

    /**
     * Each entry pairs a label with two codes, except the last, which carries the single code 0; a
     * new list is built on every call.
     */
    public static List<ProtocolItem> getKeyList() {
        List<ProtocolItem> keyList = new ArrayList<>();
        keyList.add(new ProtocolItem("左上(红)", -24316, -23804));
        keyList.add(new ProtocolItem("右上(黄)", -24319, -23807));
        keyList.add(new ProtocolItem("左下(蓝)", -24312, -23800));
        keyList.add(new ProtocolItem("右下(红)", -24318, -23806));
        keyList.add(new ProtocolItem("中间", -24304, -23792));
        keyList.add(new ProtocolItem("当前场景未用的按键", 0));
        return keyList;
    }

    /**
     * Null until the service connects, and again after a failed setCallback, a disconnect or a
     * failed ping in checkFkService.
     */
    private IFkService fkService;
    /**
     * Calls from the other process arrive through the binder, so these methods run on a binder
     * thread, not the main thread.
     */
    private final IFkCallback callback = new IFkCallback.Stub() {
        @Override
        public void onAction(int type, int action) {
            Logger.logSimple(FkDeviceKeys.this, "action:" + action);
            // The action value reaches sendMode unchanged, and only for type 1; every other type
            // is only logged.
            if (type == 1) {
                sendMode(action);
            }
        }

        @Override
        public void onFkStateChanged(boolean fkState) {
            Logger.log(FkDeviceKeys.this, "fkState:" + fkState);
            // This is the only call to setEnabled in the class, so the enabled state changes only
            // when the service reports it.
            setEnabled(fkState);
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            fkService = IFkService.Stub.asInterface(iBinder);
            // Without the callback the connection is of no use, so it is undone and the field
            // cleared, which lets the next checkFkService call bind again.
            try {
                fkService.setCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                try {
                    getContext().unbindService(this);
                } catch (Exception ignored) {
                }
                fkService = null;
            }
            AntiTamper.check();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The remote side may already be gone, so a failure to clear the callback is dropped;
            // clearing the field lets checkFkService bind again.
            try {
                if (fkService != null) {
                    fkService.setCallback(null);
                }
            } catch (RemoteException e) {
            }
            fkService = null;
        }
    };

    public FkDeviceKeys(Context context, FangkongListener fangkongListener) {
        super(context, fangkongListener);
        bindFkService();
        EventBus.getDefault().register(this);
    }

    private void bindFkService() {
        try {
            Intent intent = new Intent();
            // The explicit component sends the bind only to that service class, and
            // BIND_AUTO_CREATE starts it if it is not running.
            intent.setComponent(new ComponentName("com.torlarex.dudu.uble", "com.torlarex.dudu.uble.service.FkDeviceService"));
            getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Drops a dead binder and rebinds when the device app is installed
    private void checkFkService() {
        try {
            // pingBinder returns false once the hosting process has died; an exception here is
            // ignored and leaves the field as it was.
            if (fkService != null && !fkService.asBinder().pingBinder()) {
                getContext().unbindService(connection);
                fkService = null;
            }
        } catch (Exception e) {
        }
        if (AppManager.getInstance().hasApp("com.torlarex.dudu.uble") && fkService == null) {
            bindFkService();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        checkFkService();
    }

    @Override
    public void refresh() {
        try {
            // unbindService throws when the connection is not bound, for example after a failed
            // setCallback already unbound it, so the error is ignored and unregistering still
            // runs.
            getContext().unbindService(connection);
        } catch (Exception e) {
        }
        EventBus.getDefault().unregister(this);
    }
}
