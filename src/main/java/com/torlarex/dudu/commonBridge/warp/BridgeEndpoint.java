package com.torlarex.dudu.commonBridge.warp;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Wire form shared by DuduBridgeClient and DuduBridgeServer. A warp is written as its type code
 * and the JSON from encodedJson; a missing warp as type -1 and no JSON. A reply starts with a
 * status: ok and the answer warp, or failed and the error text.
 */
abstract class BridgeEndpoint {
    static final String DESCRIPTOR = "com.torlarex.dudu.commonBridge.warp.DuduBridge";
    static final int TRANSACTION_REGISTER = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_ACTION = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_NOTICE = IBinder.FIRST_CALL_TRANSACTION + 2;
    private static final int STATUS_OK = 0;
    private static final int STATUS_FAILED = 1;

    public abstract BaseWarp decodeJson(short type, String json);

    public abstract String encodedJson(BaseWarp warp);

    /**
     * Handles a warp that came in from the other side and returns the answer, or null for none.
     */
    abstract BaseWarp received(BaseWarp warp);

    /**
     * Sends warp to remote and returns the decoded answer, null when there is none or its type is
     * unknown here.
     */
    BaseWarp call(IBinder remote, int code, BaseWarp warp) throws DuduBridgeRunException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writeWarp(data, warp);
            remote.transact(code, data, reply, 0);
            if (reply.readInt() != STATUS_OK) {
                throw new DuduBridgeRunException(reply.readString());
            }
            return readWarp(reply);
        } catch (RemoteException | RuntimeException e) {
            throw new DuduBridgeRunException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Reads the incoming warp, passes it to received and writes the answer. A failure goes back as
     * its text instead of being thrown across the binder.
     */
    void answer(Parcel data, Parcel reply) {
        data.enforceInterface(DESCRIPTOR);
        try {
            BaseWarp out = received(readWarp(data));
            String json = out == null ? null : encodedJson(out);
            reply.writeInt(STATUS_OK);
            reply.writeInt(out == null ? -1 : out.warpType());
            reply.writeString(json);
        } catch (Exception e) {
            reply.writeInt(STATUS_FAILED);
            reply.writeString(String.valueOf(e));
        }
    }

    private void writeWarp(Parcel parcel, BaseWarp warp) {
        parcel.writeInt(warp == null ? -1 : warp.warpType());
        parcel.writeString(warp == null ? null : encodedJson(warp));
    }

    private BaseWarp readWarp(Parcel parcel) {
        short type = (short) parcel.readInt();
        String json = parcel.readString();
        return json == null ? null : decodeJson(type, json);
    }
}
