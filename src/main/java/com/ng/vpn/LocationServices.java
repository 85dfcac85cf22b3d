package com.ng.vpn;

/**
 * The location API: its descriptor.
 */
public final class LocationServices {

    public static final ApiDescriptor<LocationApiClient> API =
            new ApiDescriptor<>(LocationApiClient::new);

    private LocationServices() {
    }
}
