/*
 * Client side of a remote service with a single call that registers a TpmsListener. asInterface
 * returns an in-process implementation found under com.dofun.tpms.IOperate, and otherwise wraps
 * the binder in Proxy2. Proxy2 writes the interface token and the listener's binder, then
 * transacts with code 1.
 */
package app.tpms.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TpmsOperate extends IInterface{

    void registerListener(TpmsListener tpmsListener) throws RemoteException;

    abstract class Stub extends Binder implements TpmsOperate {
        private static final String DESCRIPTOR = "com.dofun.tpms.IOperate";

        public Stub() {
        }

        public static TpmsOperate asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof TpmsOperate)) {
                return new TpmsOperate.Stub.Proxy2(iBinder);
            }
            return (TpmsOperate) queryLocalInterface;
        }

        private static class Proxy2 implements TpmsOperate {
            private IBinder mRemote;

            Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public void registerListener(TpmsListener tpmsListener)throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null listener is sent as a null binder, leaving the remote side to deal
                    // with it.
                    IBinder iBinder =null;
                    if(tpmsListener!=null){
                        iBinder =tpmsListener.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // Code 1 with flags 0 makes a blocking call; readException rethrows whatever
                    // the service reported, and the finally block recycles both Parcels either
                    // way.
                    mRemote.transact(1,data,reply,0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
