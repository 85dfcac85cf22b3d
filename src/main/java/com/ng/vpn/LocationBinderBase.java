/*
 * Receives binder transactions that carry a Location and passes each one to onLocationChanged
 * while holding this object's lock.
 */
package com.ng.vpn;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LocationBinderBase extends BaseBinder implements LocationListener {

  public static final int DEFAULT_CODE = 0;

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Only the first call code is handled; any other code returns false, which reports the
    // transaction as not handled.
    if (code != IBinder.FIRST_CALL_TRANSACTION) {
      return false;
    }

    Location location = ParcelUtils.readParcelable(data, Location.CREATOR);
    synchronized (this) {
      onLocationChanged(location);
    }
    return true;
  }

}
