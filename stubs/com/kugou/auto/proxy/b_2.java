// Stands in for the Kugou car SDK's AIDL service interface (vendor SDK, not served), under the
// short names the launcher calls: a/b add and remove a player callback, g runs a named action and
// answers a Bundle; a_2.a(binder) is asInterface, for same-process binders only.
package com.kugou.auto.proxy;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface b_2 extends IInterface {
    String DESCRIPTOR = "com.kugou.auto.proxy.b_2";

    void a(com.kugou.auto.proxy.a_2 callback) throws RemoteException;

    void b(com.kugou.auto.proxy.a_2 callback) throws RemoteException;

    Bundle g(String action, Bundle args) throws RemoteException;

    abstract class a_2 extends Binder implements b_2 {
        public a_2() {
            attachInterface(this, DESCRIPTOR);
        }

        public static b_2 a(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof b_2 ? (b_2) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
