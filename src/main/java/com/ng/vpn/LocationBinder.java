package com.ng.vpn;

import android.location.Location;

/**
 * Binder that hands each location delivered to it to a framework location listener.
 */
public class LocationBinder extends LocationBinderBase {
    public final android.location.LocationListener listener;

    public LocationBinder(android.location.LocationListener listener) {
        this.listener = listener;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public void onLocationChanged(Location location) {
        listener.onLocationChanged(location);
    }
}
