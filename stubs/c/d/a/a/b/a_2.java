// Stands in for the Shinco MCU SDK's listener AIDL (vendor code, kept under the obfuscated names
// c.d.a.a.b.a_2 / a_3 that ExZotyeM12Service uses): the vehicle service calls these one-way on each
// CAN report. Only the methods the service implements are declared.
package c.d.a.a.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface a_2 extends IInterface {
    void A(int value) throws RemoteException;

    void B(int value) throws RemoteException;

    void C(int value) throws RemoteException;

    void D(int value) throws RemoteException;

    void E(int value) throws RemoteException;

    void F(int value) throws RemoteException;

    void H(int value) throws RemoteException;

    void I(int value) throws RemoteException;

    void J(int value) throws RemoteException;

    void K(int value) throws RemoteException;

    void L(int value) throws RemoteException;

    void M(int value) throws RemoteException;

    void N(int value) throws RemoteException;

    void O(int value) throws RemoteException;

    void P(int value) throws RemoteException;

    void Q(int value) throws RemoteException;

    void R(int value) throws RemoteException;

    void S(int value) throws RemoteException;

    void T(int value) throws RemoteException;

    void U(int value) throws RemoteException;

    void V(int value) throws RemoteException;

    void W(int value) throws RemoteException;

    void X(int value) throws RemoteException;

    void Y(int value) throws RemoteException;

    void Z(int value) throws RemoteException;

    void a0(int value) throws RemoteException;

    void b0(int value) throws RemoteException;

    void c0(int value) throws RemoteException;

    void j(int value) throws RemoteException;

    void k(int value) throws RemoteException;

    void l(int value) throws RemoteException;

    void m(int value) throws RemoteException;

    void n(int value) throws RemoteException;

    void o(int value) throws RemoteException;

    void p(int value) throws RemoteException;

    void q(int value) throws RemoteException;

    void r(int value) throws RemoteException;

    void s(int value) throws RemoteException;

    void t(int value) throws RemoteException;

    void v(int value) throws RemoteException;

    void w(int value) throws RemoteException;

    void x(int value) throws RemoteException;

    void y(int value) throws RemoteException;

    void z(int value) throws RemoteException;

    void a(int first, int second, int third) throws RemoteException;

    void a(int[] values) throws RemoteException;

    void g(int first, int second) throws RemoteException;

    void d(int first, int second) throws RemoteException;

    void b(int[] values) throws RemoteException;

    abstract class a_3 extends Binder implements a_2 {
        private static final String DESCRIPTOR = "c.d.a.a.b.a_2";

        public a_3() {
            attachInterface(this, DESCRIPTOR);
        }

        public static a_2 a(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof a_2) {
                return (a_2) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 48) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0:
                    A(data.readInt());
                    return true;
                case 1:
                    B(data.readInt());
                    return true;
                case 2:
                    C(data.readInt());
                    return true;
                case 3:
                    D(data.readInt());
                    return true;
                case 4:
                    E(data.readInt());
                    return true;
                case 5:
                    F(data.readInt());
                    return true;
                case 6:
                    H(data.readInt());
                    return true;
                case 7:
                    I(data.readInt());
                    return true;
                case 8:
                    J(data.readInt());
                    return true;
                case 9:
                    K(data.readInt());
                    return true;
                case 10:
                    L(data.readInt());
                    return true;
                case 11:
                    M(data.readInt());
                    return true;
                case 12:
                    N(data.readInt());
                    return true;
                case 13:
                    O(data.readInt());
                    return true;
                case 14:
                    P(data.readInt());
                    return true;
                case 15:
                    Q(data.readInt());
                    return true;
                case 16:
                    R(data.readInt());
                    return true;
                case 17:
                    S(data.readInt());
                    return true;
                case 18:
                    T(data.readInt());
                    return true;
                case 19:
                    U(data.readInt());
                    return true;
                case 20:
                    V(data.readInt());
                    return true;
                case 21:
                    W(data.readInt());
                    return true;
                case 22:
                    X(data.readInt());
                    return true;
                case 23:
                    Y(data.readInt());
                    return true;
                case 24:
                    Z(data.readInt());
                    return true;
                case 25:
                    a0(data.readInt());
                    return true;
                case 26:
                    b0(data.readInt());
                    return true;
                case 27:
                    c0(data.readInt());
                    return true;
                case 28:
                    j(data.readInt());
                    return true;
                case 29:
                    k(data.readInt());
                    return true;
                case 30:
                    l(data.readInt());
                    return true;
                case 31:
                    m(data.readInt());
                    return true;
                case 32:
                    n(data.readInt());
                    return true;
                case 33:
                    o(data.readInt());
                    return true;
                case 34:
                    p(data.readInt());
                    return true;
                case 35:
                    q(data.readInt());
                    return true;
                case 36:
                    r(data.readInt());
                    return true;
                case 37:
                    s(data.readInt());
                    return true;
                case 38:
                    t(data.readInt());
                    return true;
                case 39:
                    v(data.readInt());
                    return true;
                case 40:
                    w(data.readInt());
                    return true;
                case 41:
                    x(data.readInt());
                    return true;
                case 42:
                    y(data.readInt());
                    return true;
                case 43:
                    z(data.readInt());
                    return true;
                case 44:
                    a(data.readInt(), data.readInt(), data.readInt());
                    return true;
                case 45:
                    a(data.createIntArray());
                    return true;
                case 46:
                    g(data.readInt(), data.readInt());
                    return true;
                case 47:
                    d(data.readInt(), data.readInt());
                    return true;
                case 48:
                    b(data.createIntArray());
                    return true;
                default:
                    return true;
            }
        }

        private static class Proxy implements a_2 {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private void send(int index, Parcel data) throws RemoteException {
                try {
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void A(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(0, data);
            }

            @Override
            public void B(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(1, data);
            }

            @Override
            public void C(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(2, data);
            }

            @Override
            public void D(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(3, data);
            }

            @Override
            public void E(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(4, data);
            }

            @Override
            public void F(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(5, data);
            }

            @Override
            public void H(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(6, data);
            }

            @Override
            public void I(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(7, data);
            }

            @Override
            public void J(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(8, data);
            }

            @Override
            public void K(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(9, data);
            }

            @Override
            public void L(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(10, data);
            }

            @Override
            public void M(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(11, data);
            }

            @Override
            public void N(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(12, data);
            }

            @Override
            public void O(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(13, data);
            }

            @Override
            public void P(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(14, data);
            }

            @Override
            public void Q(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(15, data);
            }

            @Override
            public void R(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(16, data);
            }

            @Override
            public void S(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(17, data);
            }

            @Override
            public void T(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(18, data);
            }

            @Override
            public void U(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(19, data);
            }

            @Override
            public void V(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(20, data);
            }

            @Override
            public void W(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(21, data);
            }

            @Override
            public void X(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(22, data);
            }

            @Override
            public void Y(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(23, data);
            }

            @Override
            public void Z(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(24, data);
            }

            @Override
            public void a0(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(25, data);
            }

            @Override
            public void b0(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(26, data);
            }

            @Override
            public void c0(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(27, data);
            }

            @Override
            public void j(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(28, data);
            }

            @Override
            public void k(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(29, data);
            }

            @Override
            public void l(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(30, data);
            }

            @Override
            public void m(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(31, data);
            }

            @Override
            public void n(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(32, data);
            }

            @Override
            public void o(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(33, data);
            }

            @Override
            public void p(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(34, data);
            }

            @Override
            public void q(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(35, data);
            }

            @Override
            public void r(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(36, data);
            }

            @Override
            public void s(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(37, data);
            }

            @Override
            public void t(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(38, data);
            }

            @Override
            public void v(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(39, data);
            }

            @Override
            public void w(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(40, data);
            }

            @Override
            public void x(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(41, data);
            }

            @Override
            public void y(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(42, data);
            }

            @Override
            public void z(int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(value);
                send(43, data);
            }

            @Override
            public void a(int first, int second, int third) throws RemoteException {
                Parcel data = start();
                data.writeInt(first);
                data.writeInt(second);
                data.writeInt(third);
                send(44, data);
            }

            @Override
            public void a(int[] values) throws RemoteException {
                Parcel data = start();
                data.writeIntArray(values);
                send(45, data);
            }

            @Override
            public void g(int first, int second) throws RemoteException {
                Parcel data = start();
                data.writeInt(first);
                data.writeInt(second);
                send(46, data);
            }

            @Override
            public void d(int first, int second) throws RemoteException {
                Parcel data = start();
                data.writeInt(first);
                data.writeInt(second);
                send(47, data);
            }

            @Override
            public void b(int[] values) throws RemoteException {
                Parcel data = start();
                data.writeIntArray(values);
                send(48, data);
            }
        }
    }
}
