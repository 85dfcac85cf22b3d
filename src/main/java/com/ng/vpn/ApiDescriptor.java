package com.ng.vpn;

import android.content.Context;

/**
 * Names a service API, the key of its client type and how to build that client.
 */
public class ApiDescriptor<C> {

    /** Identifies the client type C of an API. */
    public static final class ClientKey<C> {
    }

    /** Builds the API's client for a context. */
    public interface ClientBuilder<C> {
        C build(Context context);
    }

    public final String name;
    public final ClientKey<C> key;
    public final ClientBuilder<C> builder;

    public ApiDescriptor(String name, ClientKey<C> key, ClientBuilder<C> builder) {
        this.name = name;
        this.key = key;
        this.builder = builder;
    }

    public C build(Context context) {
        return builder.build(context);
    }
}
