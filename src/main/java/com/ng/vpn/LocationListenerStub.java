package com.ng.vpn;

import android.os.IBinder;

/**
 * Wraps the given binder under the location listener interface descriptor.
 */
public final class LocationListenerStub extends BinderProxy implements LocationListener {
    public LocationListenerStub(IBinder proxy) {
        super(proxy, "com.google.android.gms.location.ILocationListener");
    }
}
