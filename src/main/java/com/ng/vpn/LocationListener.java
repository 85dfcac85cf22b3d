package com.ng.vpn;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface that receives locations; call 1 is onLocationChanged.
 */
public interface LocationListener extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.location.ILocationListener";

    void onLocationChanged(Location location) throws RemoteException;
}
