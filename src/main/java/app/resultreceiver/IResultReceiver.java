/*
 * Defines a one-method Binder interface for delivering an int result code and an optional Bundle
 * between processes. Stub is the receiving side: its onTransact unpacks an incoming parcel and
 * calls send, which a subclass implements. Proxy is the sending side: it packs the same two values
 * in the order onTransact reads them back. asInterface chooses between the two, so callers hold an
 * IResultReceiver without knowing whether it is local or remote.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    public void send(int resultCode, Bundle resultData) throws RemoteException;

    public static abstract class Stub extends Binder implements IResultReceiver {
        /**
         * Each send becomes transaction code 1, the code onTransact routes to send, and passes no
         * reply parcel, so nothing is read back.
         */
        private static class Proxy implements IResultReceiver {
            private IBinder remote;

            public static IResultReceiver defaultImpl;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void send(int resultCode, Bundle resultData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    _data.writeInt(resultCode);
                    // The 1 or 0 written ahead of the Bundle tells onTransact whether to read one;
                    // for send(5, null) the parcel holds the descriptor, 5, then 0, and the
                    // receiver rebuilds a null Bundle.
                    if (resultData != null) {
                        _data.writeInt(1);
                        resultData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // one-way transaction; falls back to the default implementation if it fails
                    if (!this.remote.transact(1, _data, null, 1)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().send(resultCode, resultData);
                            return;
                        }
                    }
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static IResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder living in this process yields the attached Stub itself, so calls skip
            // parceling; anything else, including a local object of another type, is wrapped in a
            // Proxy.
            IInterface iin = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (iin == null || !(iin instanceof IResultReceiver)) {
                return new Proxy(obj);
            }
            return (IResultReceiver) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IResultReceiver getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("android.support.v4.os.IResultReceiver");
                send(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // interface query: reply with the descriptor
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
        }
    }

}
