/*
 * Lets a client start, stop and query a server across processes through Android Binder. Each
 * method has a fixed transaction code. Proxy writes the interface token, sends the code and blocks
 * for the reply. Stub's onTransact checks the token, runs the matching method and writes an
 * exception header followed by the result. Both sides must agree on the descriptor, the codes and
 * the reply layout: header first, then an int for the boolean or a string.
 */
package org.selvevel.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The interface RenterixServer hands out on bind. The service runs in its own process, so callers
 * in the app's process reach it through the Proxy, which the Stub answers on the service's side.
 * The String getters return null while the server has no info.
 */
public interface RenterixServerAIDL extends IInterface {

    void startServer() throws RemoteException;

    void stopServer() throws RemoteException;

    boolean isServerRunning() throws RemoteException;

    String getIp() throws RemoteException;

    String getPort() throws RemoteException;

    String getTcpPort() throws RemoteException;

    String getVtxPort() throws RemoteException;

    String getVersion() throws RemoteException;

    String getServerType() throws RemoteException;

    String getProtocol() throws RemoteException;

    String getDeviceUUid() throws RemoteException;

    String getDeviceName() throws RemoteException;

    abstract class Stub extends Binder implements RenterixServerAIDL {
        /**
         * Used both as the token each call carries and as the key for queryLocalInterface, so
         * changing it on one side only makes every call fail the interface check.
         */
        private static final String DESCRIPTOR = "org.selvevel.server.RenterixServerAIDL";
        /**
         * The codes are consecutive from FIRST_CALL_TRANSACTION, which is 1, so getIp is 4 and
         * getDeviceName is 12. onTransact's range check and getString's default rely on
         * getDeviceName being the last code, so a new method must be appended after it and that
         * bound moved.
         */
        static final int TRANSACTION_startServer = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_stopServer = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isServerRunning = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getIp = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getPort = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getTcpPort = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getVtxPort = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getServerType = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getProtocol = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getDeviceUUid = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getDeviceName = IBinder.FIRST_CALL_TRANSACTION + 11;

        public Stub() {
            // Registering the descriptor lets asInterface in the same process return this object
            // directly, so those calls skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service itself when it lives in this process, else a Proxy to it; null for null.
         */
        public static RenterixServerAIDL asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Returns this Stub only when the binder was created in this process; a binder from
            // another process yields null and falls through to a Proxy.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RenterixServerAIDL) {
                return (RenterixServerAIDL) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Answers the framework's descriptor query without an interface token, which is why it
            // is handled before enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 12 go to Binder's own handling rather than being treated as one
            // of these methods.
            if (code < TRANSACTION_startServer || code > TRANSACTION_getDeviceName) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token does not match DESCRIPTOR, so no
            // method runs for a mismatched interface.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_startServer:
                    startServer();
                    // The exception header must precede any result, because Proxy's readException
                    // consumes it before reading the value.
                    reply.writeNoException();
                    break;
                case TRANSACTION_stopServer:
                    stopServer();
                    reply.writeNoException();
                    break;
                case TRANSACTION_isServerRunning: {
                    boolean running = isServerRunning();
                    reply.writeNoException();
                    // The boolean travels as an int, and Proxy treats any nonzero value as true.
                    reply.writeInt(running ? 1 : 0);
                    break;
                }
                // After the range check and the three cases above, only codes 4 to 12 reach here,
                // and each of them returns a String.
                default: {
                    String value = getString(code);
                    reply.writeNoException();
                    reply.writeString(value);
                    break;
                }
            }
            return true;
        }

        private String getString(int code) throws RemoteException {
            switch (code) {
                case TRANSACTION_getIp:
                    return getIp();
                case TRANSACTION_getPort:
                    return getPort();
                case TRANSACTION_getTcpPort:
                    return getTcpPort();
                case TRANSACTION_getVtxPort:
                    return getVtxPort();
                case TRANSACTION_getVersion:
                    return getVersion();
                case TRANSACTION_getServerType:
                    return getServerType();
                case TRANSACTION_getProtocol:
                    return getProtocol();
                case TRANSACTION_getDeviceUUid:
                    return getDeviceUUid();
                // Reached only for TRANSACTION_getDeviceName, because onTransact filters out every
                // other code before calling this.
                default:
                    return getDeviceName();
            }
        }

        private static class Proxy implements RenterixServerAIDL {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Sends one call and returns the reply, read past its exception header; the caller
             * reads the result and recycles it.
             */
            private Parcel call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call synchronous: it blocks until the service's onTransact
                    // has filled the reply.
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception the Stub recorded with writeException; otherwise it
                    // leaves the reply positioned at the result.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private String callString(int code) throws RemoteException {
                Parcel reply = call(code);
                try {
                    // Null passes through unchanged, which is how the getters report that the
                    // server has no info.
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void startServer() throws RemoteException {
                // Void calls read no result but still own the reply, so it must be recycled to
                // return the parcel to the pool.
                call(TRANSACTION_startServer).recycle();
            }

            @Override
            public void stopServer() throws RemoteException {
                call(TRANSACTION_stopServer).recycle();
            }

            @Override
            public boolean isServerRunning() throws RemoteException {
                Parcel reply = call(TRANSACTION_isServerRunning);
                try {
                    // Matches the Stub's 1 or 0 encoding; reading a different type here would
                    // misread the reply.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getIp() throws RemoteException {
                return callString(TRANSACTION_getIp);
            }

            @Override
            public String getPort() throws RemoteException {
                return callString(TRANSACTION_getPort);
            }

            @Override
            public String getTcpPort() throws RemoteException {
                return callString(TRANSACTION_getTcpPort);
            }

            @Override
            public String getVtxPort() throws RemoteException {
                return callString(TRANSACTION_getVtxPort);
            }

            @Override
            public String getVersion() throws RemoteException {
                return callString(TRANSACTION_getVersion);
            }

            @Override
            public String getServerType() throws RemoteException {
                return callString(TRANSACTION_getServerType);
            }

            @Override
            public String getProtocol() throws RemoteException {
                return callString(TRANSACTION_getProtocol);
            }

            @Override
            public String getDeviceUUid() throws RemoteException {
                return callString(TRANSACTION_getDeviceUUid);
            }

            @Override
            public String getDeviceName() throws RemoteException {
                return callString(TRANSACTION_getDeviceName);
            }
        }
    }
}
