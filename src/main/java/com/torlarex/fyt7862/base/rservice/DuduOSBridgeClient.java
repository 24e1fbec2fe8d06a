/*
 * Connects to a remote bridge service over Binder and relays the string messages it sends to a
 * subclass. When the connection reports the service, the binder is wrapped as a ServiceInterface
 * and the one callback is registered. Each notice is parsed into a command and passed to dispatch,
 * and a non-null reply is formatted into a Response. Disconnection registers null, drops the
 * service and calls onDisconnected.
 */
package com.torlarex.fyt7862.base.rservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public abstract class DuduOSBridgeClient extends ServiceClientBase {
    /**
     * Returning null sends back Response.empty() instead of a formatted reply.
     */
    public abstract RemoteCommand dispatch(RemoteCommand cmd);

    private final Context context;
    private ServiceInterface service;
    /**
     * Bound by the subclass that knows the bridge service (context.bindService(intent, connection,
     * ...)); nothing in the launcher binds it, so no client runs.
     */
    protected final ServiceConnection connection;

    public void disconnect() {
        try {
            if (this.service != null) {
                this.service.register(null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // A RemoteException above is only printed, so the service is still dropped and
        // onDisconnected still runs.
        this.service = null;
        onDisconnected();
    }

    private boolean debugEnabled;
    private final ServiceCallback callback = new ServiceCallback.Stub() {
        @Override
        public Response notice(String msg) {
            try {
                if (debugEnabled) {
                    String msg2 = "msg:" + msg;
                }
                // Exceptions from parse, dispatch or format are caught below and returned as
                // Response.error, so they reach the service as a reply instead of failing the
                // call.
                RemoteCommand resp = dispatch(parse(msg));
                if (resp == null) {
                    return Response.empty();
                }
                return Response.success(format(resp));
            } catch (Exception e) {
                return Response.error(e.getMessage());
            }
        }
    };

    public void onConnected() {
    }

    public void onDisconnected() {
    }

    public DuduOSBridgeClient(Context context) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                service = ServiceInterface.Stub.asInterface(iBinder);
                try {
                    service.register(callback);
                    onConnected();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // If registration fails, the client unbinds itself and skips onConnected, and
                    // any error from unbinding is ignored.
                    try {
                        DuduOSBridgeClient.this.context.unbindService(this);
                    } catch (Exception e2) {
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                disconnect();
            }
        };
        this.context = context;
    }
}
