/*
 * Receiving end of a Binder listener registered under the descriptor com.dofun.tpms.TPMSListener.
 * A subclass of Stub implements the callback methods; when a remote sender transacts with a
 * numbered code, onTransact checks the interface token, reads that code's arguments in a fixed
 * order and calls the matching method. getTpmsStatus is the one call that sends a value back. An
 * instance can be passed to TpmsOperate.registerListener, which writes its binder into the
 * transaction.
 */
package app.tpms.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dofun.tpms.bean.TirePressureBean;

public interface TpmsListener extends IInterface{

    void onTireAlarm(int bean);

    void onTirePressureChanged(TirePressureBean bean);

    void onTireStatusChanged(int bean);

    void onSensorStateChanged(int bean);

    void onTireSensorEnabled(int pose, boolean unUse);

    void onTpmsReset();

    void onPressureChanged(int pose, int pressure);

    void onTemperatureChanged(int pose, int temper);

    void onTireDataChanged(int pose,int temper,boolean temp);

    String getTpmsStatus();

    abstract class Stub extends Binder implements TpmsListener {
        private final static String DESCRIPTOR = "com.dofun.tpms.TPMSListener";

        public Stub() {
            // Attaching under DESCRIPTOR lets a same-process lookup by that descriptor find this
            // object itself.
            this.attachInterface(this,DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This code gets the descriptor string in reply without the request being read or
                // checked.
                case 1598968902:
                    reply.writeString("com.dofun.tpms.TPMSListener");
                    return true;
                // Codes 1 to 10 are fixed per method and must match the numbering on the sending
                // side; a code outside the switch goes to Binder's default.
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    int reason = data.readInt();
                    onTireAlarm(reason);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    TirePressureBean m;
                    // A leading int says whether a bean follows: nonzero means TirePressureBean's
                    // CREATOR reads it from the same Parcel, zero gives null, so
                    // onTirePressureChanged has to accept null.
                    if((0 != data.readInt())){
                        m=TirePressureBean.CREATOR.createFromParcel(data);
                    }else{
                        m= null;
                    }
                    onTirePressureChanged(m);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    int bean =data.readInt();
                    onTireStatusChanged(bean);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    int state= data.readInt();
                    onSensorStateChanged(state);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    int pos =data.readInt();
                    // Booleans arrive as ints, and any nonzero value is true.
                    boolean flag =data.readInt()!=0;
                    onTireSensorEnabled(pos,flag);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    onTpmsReset();
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    int pos1= data.readInt();
                    int pressure =data.readInt();
                    onPressureChanged(pos1,pressure);
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    int poss= data.readInt();
                    int temp =data.readInt();
                    onTemperatureChanged(poss,temp);
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    int pos3= data.readInt();
                    int type= data.readInt();
                    boolean un =data.readInt()!=0;
                    // Values go on by position: the second int read here becomes the temper
                    // argument and the trailing flag becomes temp.
                    onTireDataChanged(pos3,type,un);
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface(DESCRIPTOR);
                    String tirePressureBean =getTpmsStatus();
                    // The no-exception header must come before the string, since the sender reads
                    // the exception status before the result.
                    reply.writeNoException();
                    reply.writeString(tirePressureBean);
                    return true;
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
