package com.ng.vpn;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.internal.TaskApiCall;

/**
 * The location API's client over Android's LocationManager; it also runs the calls made to it.
 */
public class LocationApiClient {

    public final LocationManager locationManager;

    public LocationApiClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last-known fix over the enabled providers, or null when there is none. */
    public Location getLastLocation() {
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Runs the call made for the owner client (method 0: a read) to complete the source; a
     * failure completes it with the exception the mapper gives.
     */
    @SuppressWarnings("unchecked")
    public void execute(LocationClient owner, int method, TaskApiCall call, TaskSource source,
                        LocationClient.ExceptionMapper exceptionMapper) {
        try {
            call.execute(source);
        } catch (Exception e) {
            source.setException(exceptionMapper.map(e));
        }
    }
}
