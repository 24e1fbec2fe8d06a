/*
 * A Binder interface of six calls that sends int and boolean settings from one process to another
 * and registers a DuduDevCallback there. A caller gets an instance from asInterface, which returns
 * the local Stub when the binder is in-process and a Proxy otherwise. Each Proxy method writes the
 * interface token and its arguments into a pooled Parcel, makes a blocking transact with that
 * method's code, and rethrows any exception from the reply. The Stub's onTransact checks the
 * token, reads the arguments back in the same order and calls the abstract method that the service
 * implements.
 */
package app.dudu.ipc;

public interface DuduDevInterface extends android.os.IInterface{

    public static abstract class Stub extends android.os.Binder implements DuduDevInterface{

        private static final String DESCRIPTOR = "com.dudu.autoui.devRemote.DuduDevInterface";

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION and both sides switch on them,
         * so a Proxy and a Stub built with different orderings would run the wrong method; for
         * example, setRect is FIRST_CALL_TRANSACTION + 2 on both sides here.
         */
        static final int TRANSACTION_setEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setLevel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setRect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_setLayout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into a DuduDevInterface interface,
         * generating a proxy if needed.
         */
        public static DuduDevInterface asInterface(android.os.IBinder obj) {
            // A null binder gives null. For a binder in the same process the Stub itself comes
            // back and calls run directly with no Parcel; any other binder is wrapped in a Proxy.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof DuduDevInterface))) {
                return ((DuduDevInterface) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Replies with the descriptor string alone, without reading anything from the
                // request.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setEnabled: {
                    // enforceInterface reads the token the Proxy wrote first and throws a
                    // SecurityException when it differs from DESCRIPTOR, so no arguments are read
                    // for a caller of another interface.
                    data.enforceInterface(DESCRIPTOR);
                    boolean show;
                    // Booleans travel as ints: the Proxy writes 1 or 0, and any nonzero value read
                    // here counts as true.
                    if (0 != data.readInt()) {
                        show=true;
                    }else{
                        show = false;
                    }
                    setEnabled(show);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setLevel: {
                    data.enforceInterface(DESCRIPTOR);
                    int level =data.readInt();
                    setLevel(level);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRect: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read order must match the Proxy's write order; swapping two reads would
                    // hand, say, the top value to the left parameter.
                    int l = data.readInt();
                    int t = data.readInt();
                    int r = data.readInt();
                    int b = data.readInt();
                    this.setRect(l, t, r, b);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int mode =data.readInt();
                    setMode(mode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setLayout:{
                    data.enforceInterface(DESCRIPTOR);
                    boolean disPlay;
                    if (0 != data.readInt()) {
                        disPlay=true;
                    }else{
                        disPlay = false;
                    }
                    // The five values are passed on by position, so the local names don't decide
                    // which parameter gets which value: the second int the Proxy writes arrives as
                    // the second argument, the third as the third, and so on.
                    int value=data.readInt();
                    int left = data.readInt();
                    int top = data.readInt();
                    int right = data.readInt();
                    setLayout(disPlay,value,left,top,right);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallback:{
                    data.enforceInterface(DESCRIPTOR);
                    // A null callback written by the Proxy is read back as a null binder, and
                    // asInterface then returns null, so the registerCallback implementation may
                    // receive null.
                    android.os.IBinder binder =data.readStrongBinder();
                    DuduDevCallback callback =DuduDevCallback.Stub.asInterface(binder);
                    registerCallback(callback);
                    reply.writeNoException();
                    return true;
                }

            }

            // Codes this switch does not know are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        private static class Proxy implements app.dudu.ipc.DuduDevInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }


            @Override
            public void setEnabled(boolean show) throws android.os.RemoteException{
                // Both Parcels come from the shared pool and are recycled in the finally block, so
                // they go back even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try{
                    // The token goes first because the Stub's enforceInterface reads it before any
                    // argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(show?1:0);
                    // Flags 0 make this a blocking call that waits for the reply; readException
                    // then rethrows any exception the service wrote in place of writeNoException.
                    mRemote.transact(Stub.TRANSACTION_setEnabled,_data,_reply,0);
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setLevel(int level) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(level);
                    mRemote.transact(Stub.TRANSACTION_setLevel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setRect(int l, int t, int r, int b) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(l);
                    _data.writeInt(t);
                    _data.writeInt(r);
                    _data.writeInt(b);
                    mRemote.transact(Stub.TRANSACTION_setRect,_data,_reply,0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setMode(int mode) throws android.os.RemoteException{

                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    mRemote.transact(Stub.TRANSACTION_setMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The interface's setLayout declares no RemoteException, so this override catches it
             * inside, and a transaction that fails with one ends without that error reaching the
             * caller.
             */
            @Override
            public void setLayout(boolean disPlay, int top, int bottom, int left, int init) {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    {
                        // The write order here, flag and then four ints, is the order in which the
                        // Stub reads them.
                        _data.writeInt((disPlay ? 1 : 0));
                    }
                    {
                        _data.writeInt(top);
                    }
                    {
                        _data.writeInt(bottom);
                    }
                    {
                        _data.writeInt(left);
                    }
                    {
                        _data.writeInt(init);
                    }

                    mRemote.transact(Stub.TRANSACTION_setLayout, _data, _reply, 0);
                    _reply.readException();
                }catch (android.os.RemoteException e) {

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(DuduDevCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    android.os.IBinder tmp;
                    // A null callback is sent as a null binder rather than failing here.
                    if(callback!=null){
                        tmp = callback.asBinder();
                    }else{
                        tmp=null;
                    }
                    _data.writeStrongBinder(tmp);
                    mRemote.transact(Stub.TRANSACTION_registerCallback,_data,_reply,0);
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    void setEnabled(boolean show)throws android.os.RemoteException;

    void setLevel(int level)throws android.os.RemoteException;

    void setRect(int l, int t, int r, int b)throws android.os.RemoteException;

    void setMode(int mode)throws android.os.RemoteException;

    /**
     * Unlike the other calls, this one declares no RemoteException, which is why the Proxy handles
     * it internally.
     */
    void setLayout(boolean disPlay, int top, int bottom, int left, int init);

    void registerCallback(app.dudu.ipc.DuduDevCallback callback)throws android.os.RemoteException;


}
