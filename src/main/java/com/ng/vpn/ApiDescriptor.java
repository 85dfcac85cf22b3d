package com.ng.vpn;

import android.content.Context;

/**
 * A service API: how to build its client.
 */
public class ApiDescriptor<C> {

    /** Builds the API's client for a context. */
    public interface ClientBuilder<C> {
        C build(Context context);
    }

    public final ClientBuilder<C> builder;

    public ApiDescriptor(ClientBuilder<C> builder) {
        this.builder = builder;
    }

    public C build(Context context) {
        return builder.build(context);
    }
}
