package com.ng.vpn;

import android.app.Activity;

/**
 * An activity's handle on the location API: the API client its calls run on and how their
 * failures are reported (as thrown, e.g. SecurityException without the location permission).
 */
public class LocationClient {

    /** Gives the exception a failed call reports. */
    public interface ExceptionMapper {
        Exception map(Exception e);
    }

    public final LocationApiClient apiClient;
    public final ExceptionMapper exceptionMapper = e -> e;

    public LocationClient(Activity activity) {
        apiClient = LocationServices.API.build(activity.getApplicationContext());
    }
}
