/*
 * Binder plumbing for a callback type that declares no calls of its own, so a client can hand its
 * binder to DuduDevInterface.registerCallback. The Stub attaches itself under its descriptor,
 * answers only the interface-name query, and passes every other code to Binder. asInterface
 * returns the same-process object when one is attached under that descriptor, and otherwise wraps
 * the binder in a Proxy that only returns it from asBinder.
 */
package app.dudu.ipc;

public interface DuduDevCallback extends android.os.IInterface{

    abstract class Stub extends android.os.Binder implements DuduDevCallback{

        private static final java.lang.String DESCRIPTOR = "com.dudu.autoui.devRemote.DuduDevCallback";
        /** Construct the stub and attach it to the interface. */
        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into a DuduDevCallback interface,
         * generating a proxy if needed.
         */
        public static DuduDevCallback asInterface(android.os.IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds an object only for an in-process binder attached under
            // this exact descriptor, so a binder from another process gives null here and gets
            // wrapped instead.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof DuduDevCallback))) {
                return ((DuduDevCallback) iin);
            }
            return new Proxy(obj);
        }
        @Override public android.os.IBinder asBinder()
        {
            return this;
        }
        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

            }

            return super.onTransact(code, data, reply, flags);
        }
        private static class Proxy implements app.dudu.ipc.DuduDevCallback{
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote){
                mRemote = remote;
            }
            @Override public android.os.IBinder asBinder() {
                return mRemote;
            }

        };
    }
}
