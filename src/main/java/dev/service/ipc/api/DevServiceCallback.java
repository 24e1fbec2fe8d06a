package dev.service.ipc.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback that DeviceBridge registers with a DevService. It declares no calls: the plug-in side
 * keeps it only to learn, through its binder, when the launcher process dies.
 */
public interface DevServiceCallback extends IInterface {

    abstract class Stub extends Binder implements DevServiceCallback {
        private static final String DESCRIPTOR = "dev.service.ipc.api.DevServiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DevServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof DevServiceCallback) {
                return (DevServiceCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements DevServiceCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
