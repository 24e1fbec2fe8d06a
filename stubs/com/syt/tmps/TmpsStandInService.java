// Stand-in for the TMPS service of the tyre-pressure apps (com.syt.tmps, com.torlarex.lstaiya:
// action com.android.ACTION_START_TMPS), which can't be had here. Its binder answers the
// TmpsFeature transactions (15 get data, 16 unregister, 17 register) and sends each sample that a
// run reports to the registered callbacks as TmpsCallback transaction 3.
package com.syt.tmps;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.torlator.service.aidl.TmpsBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TmpsStandInService extends Service {
    private static final String FEATURE = "com.torlator.service.aidl.TmpsFeature";
    private static final String CALLBACK = "com.torlator.service.aidl.TmpsCallback";

    private final List<IBinder> callbacks = new CopyOnWriteArrayList<>();
    private TmpsBean last;

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 15:
                    data.enforceInterface(FEATURE);
                    reply.writeNoException();
                    if (last != null) {
                        reply.writeInt(1);
                        last.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 16:
                    data.enforceInterface(FEATURE);
                    callbacks.remove(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 17:
                    data.enforceInterface(FEATURE);
                    IBinder callback = data.readStrongBinder();
                    if (callback != null) {
                        callbacks.add(callback);
                    }
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The sensors report a sample; it goes to every registered callback. */
    public void report(TmpsBean bean) throws RemoteException {
        last = bean;
        for (IBinder callback : callbacks) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(CALLBACK);
                data.writeInt(1);
                bean.writeToParcel(data, 0);
                callback.transact(3, data, reply, 0);
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
