package com.ng.vpn;

import android.app.Activity;

import java.util.function.Function;

/**
 * An activity's handle on the location API: the API client its calls run on and how their
 * failures are reported (as thrown, e.g. SecurityException without the location permission).
 */
public class LocationClient {

    public final Activity activity;
    public final LocationApiClient apiManager;
    public final Function<Exception, Exception> exceptionMapper = e -> e;

    public LocationClient(Activity activity) {
        this.activity = activity;
        apiManager = LocationServices.API.build(activity.getApplicationContext());
    }
}
