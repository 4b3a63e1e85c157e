/*
 * Defines a one-method Binder interface that carries a keep-alive call (a name, a package name and
 * a process id) across processes. A service subclasses GuardStub and implements keepAlive, and
 * onTransact turns incoming parcels into that call. asInterface gives callers either the stub
 * itself or a GuardProxy, which writes the arguments into a parcel and sends them through the
 * remote binder. Both sides must therefore agree on DESCRIPTOR, the transaction code and the
 * argument order.
 */
package com.zenvetra.driver.locationsdk.keeplive.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GuardAidl extends IInterface {

    void keepAlive(String name, String packageName, int pid) throws RemoteException;

    abstract class GuardStub extends Binder implements GuardAidl {

        /**
         * Serves both as the interface token written into every call and as the key for
         * queryLocalInterface, so it must be identical in the client and the service process.
         */
        private static final String DESCRIPTOR = "com.zenvetra.driver.locationsdk.keeplive.service.GuardAidl";

        static final int TRANSACTION_keepAlive = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public GuardStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static GuardAidl asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the service's own process this finds the stub registered by the constructor, and
            // calls go straight to keepAlive; across processes it gives null and a proxy is built
            // instead.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof GuardAidl))) {
                return ((GuardAidl) iin);
            }
            return new GuardStub.GuardProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_keepAlive: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    // Reads must follow the proxy's write order of string, string, int; swapping
                    // the two strings would silently exchange name and package name.
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    int _arg2;
                    _arg2 = data.readInt();
                    this.keepAlive(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class GuardProxy implements GuardAidl {

            private IBinder remote;

            GuardProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void keepAlive(String name, String packageName, int pid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeString(packageName);
                    _data.writeInt(pid);
                    remote.transact(TRANSACTION_keepAlive, _data, _reply, 0);
                    // Pairs with writeNoException in onTransact and rethrows here any exception
                    // the service wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
