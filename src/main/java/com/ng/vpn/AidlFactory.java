package com.ng.vpn;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.blinkt.openvpn.core.OpenVPNService;

/**
 * The VPN engine service's calls over the binder it gives when bound with its START_SERVICE
 * action: INSTANCE.asInterface(binder) gives the calls for that binder.
 */
public class AidlFactory {

    public static final AidlFactory INSTANCE = new AidlFactory(null);

    public final IBinder binder;

    public AidlFactory(IBinder binder) {
        this.binder = binder;
    }

    /** The calls over the binder; null for a null binder. */
    public AidlFactory asInterface(IBinder binder) {
        return binder == null ? null : new AidlFactory(binder);
    }

    /** Ends the running tunnel; true when one was running. */
    public boolean stopVpn(boolean replaceConnection) throws RemoteException {
        return call(OpenVPNService.TRANSACTION_STOP_VPN, replaceConnection);
    }

    /** False ends the running tunnel. */
    public boolean setRunning(boolean running) throws RemoteException {
        return call(OpenVPNService.TRANSACTION_SET_RUNNING, running);
    }

    private boolean call(int code, boolean argument) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(OpenVPNService.DESCRIPTOR);
            data.writeInt(argument ? 1 : 0);
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
