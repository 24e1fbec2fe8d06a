package com.torlarex.dudu.commonBridge.warp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

/**
 * Binds to another app's DuduBridgeServer. Requests go out through action and wait for the
 * server's answer; notices pushed by the server arrive in handleNotice.
 */
public abstract class DuduBridgeClient extends BridgeEndpoint {
    private final Context context;
    private final Intent intent;
    private volatile IBinder remote;
    private volatile boolean bind = false;
    private boolean bindRequested = false;
    private boolean debug = false;

    /**
     * Answers the server's notices with the return value of handleNotice.
     */
    private final Binder callback = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_NOTICE) {
                answer(data, reply);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remote = service;
            try {
                callRegister(service, true);
            } catch (DuduBridgeRunException e) {
                e.printStackTrace();
                unBind();
                return;
            }
            bind = true;
            log("bound to " + name);
            onBind();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            log("lost " + name);
            dropConnection();
        }
    };

    public DuduBridgeClient(Context context, String packageName, String serviceName) {
        this(context, packageName, serviceName, serviceName);
    }

    /**
     * The service is reached through packageName/className, with packageService as the intent
     * action.
     */
    public DuduBridgeClient(Context context, String packageName, String packageService, String className) {
        this.context = context;
        this.intent = new Intent(packageService).setClassName(packageName, className);
    }

    public abstract BaseWarp handleNotice(BaseWarp notice);

    public void onBind() {
    }

    public void onUnBind() {
    }

    public boolean isBind() {
        return bind;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Asks for a binding unless one is already asked for; a refused request is dropped so the next
     * call tries again.
     */
    public synchronized void tryBind() {
        if (bindRequested) {
            return;
        }
        try {
            bindRequested = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!bindRequested) {
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Withdraws the notice callback from the server and ends the binding. onUnBind runs when a
     * connection was up.
     */
    public synchronized void unBind() {
        IBinder service = remote;
        if (bind && service != null) {
            try {
                callRegister(service, false);
            } catch (DuduBridgeRunException e) {
                e.printStackTrace();
            }
        }
        if (bindRequested) {
            bindRequested = false;
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {
            }
        }
        dropConnection();
    }

    /**
     * Sends warp to the server and returns its answer, or null when it gave none or one of an
     * unknown type.
     */
    public BaseWarp action(BaseWarp warp) throws DuduBridgeRunException {
        IBinder service = remote;
        if (!bind || service == null) {
            throw new DuduBridgeRunException("bridge not bound: " + intent.getComponent());
        }
        log("action " + warp.warpType());
        return call(service, TRANSACTION_ACTION, warp);
    }

    @Override
    BaseWarp received(BaseWarp warp) {
        log("notice " + (warp == null ? null : warp.warpType()));
        return handleNotice(warp);
    }

    /**
     * Registering sends this client's callback binder; withdrawing sends none.
     */
    private void callRegister(IBinder service, boolean register) throws DuduBridgeRunException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(register ? callback : null);
            service.transact(TRANSACTION_REGISTER, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            throw new DuduBridgeRunException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private void dropConnection() {
        boolean wasBound = bind;
        bind = false;
        remote = null;
        if (wasBound) {
            onUnBind();
        }
    }

    private void log(String msg) {
        if (debug) {
            Log.d("DuduBridgeClient", msg);
        }
    }
}
