package com.ng.vpn;

import android.location.Location;

import com.google.android.gms.common.api.internal.TaskApiCall;

/**
 * The last-known location call: completes the source with the client's newest fix (or null).
 */
public class LocationCallRunner implements TaskApiCall.Runner<TaskSource<Location>> {

    public final LocationClient client;

    public LocationCallRunner(LocationClient client) {
        this.client = client;
    }

    @Override
    public void run(TaskSource<Location> source) {
        source.setResult(client.apiClient.getLastLocation());
    }
}
