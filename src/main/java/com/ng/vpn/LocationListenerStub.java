/*
 * Client-side binder proxy that forwards location updates to a remote listener, using DESCRIPTOR
 * to identify the interface.
 */
package com.ng.vpn;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LocationListenerStub extends BinderProxy implements LocationListener {
    public LocationListenerStub(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    /** Sends location to the remote listener as call 1. */
    @Override
    public void onLocationChanged(Location location) throws RemoteException {
        Parcel data = obtainData();
        // The location is the payload written into the parcel before the transaction is sent.
        ParcelUtils.writeParcelable(data, location);
        transactOneway(IBinder.FIRST_CALL_TRANSACTION, data);
    }
}
