package com.ng.vpn;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LocationBinderBase extends BaseBinder implements LocationListener {

  public static final int DEFAULT_CODE;

  static {
    DEFAULT_CODE = 0;
  }

  /**
   * Only transaction code 1 is handled here; any other code returns false, which reports the
   * transaction as unrecognized.
   */
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != 1) {
      return false;
    }

    Location p0 = ParcelUtils.readParcelable(data, Location.CREATOR);
    synchronized ((LocationBinder) this) {
      onLocationChanged(p0);
    }
    return true;
  }

}
