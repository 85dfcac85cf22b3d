package com.ng.vpn;

/**
 * The location API: its client key and descriptor.
 */
public final class LocationServices {

    public static final ApiDescriptor.ClientKey<LocationApiClient> clientKey = new ApiDescriptor.ClientKey<>();

    public static final ApiDescriptor<LocationApiClient> API =
            new ApiDescriptor<>(LocationApiClient::new);

    private LocationServices() {
    }
}
