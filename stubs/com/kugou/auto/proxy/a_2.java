// Stands in for the Kugou car SDK's AIDL player callback (vendor SDK, not served), under the short
// names the launcher calls: a(event, data) reports one player event; a_3 is its Binder stub.
package com.kugou.auto.proxy;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {
    void a(String event, Bundle data) throws RemoteException;

    abstract class a_3 extends Binder implements a_2 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
