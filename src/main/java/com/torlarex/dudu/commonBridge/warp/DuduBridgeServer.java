package com.torlarex.dudu.commonBridge.warp;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of the bridge. A Service returns getInterface() from onBind; the bound client
 * registers its callback, its actions are answered by handleAction, and notice pushes warps to it.
 */
public abstract class DuduBridgeServer extends BridgeEndpoint {
    private volatile IBinder client;

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_REGISTER:
                    data.enforceInterface(DESCRIPTOR);
                    client = data.readStrongBinder();
                    reply.writeNoException();
                    if (client != null) {
                        connectSuccess();
                    }
                    return true;
                case TRANSACTION_ACTION:
                    answer(data, reply);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    };

    public IBinder getInterface() {
        return binder;
    }

    /**
     * Runs each time a client has registered its callback.
     */
    public void connectSuccess() {
    }

    public abstract BaseWarp handleAction(BaseWarp warp);

    /**
     * Pushes warp to the registered client and returns its answer. Without a client nothing is
     * sent and null is returned; a client that has gone away is forgotten.
     */
    public BaseWarp notice(BaseWarp warp) throws DuduBridgeRunException {
        IBinder target = client;
        if (target == null) {
            return null;
        }
        try {
            return call(target, TRANSACTION_NOTICE, warp);
        } catch (DuduBridgeRunException e) {
            if (!target.isBinderAlive()) {
                client = null;
            }
            throw e;
        }
    }

    @Override
    BaseWarp received(BaseWarp warp) {
        return handleAction(warp);
    }
}
