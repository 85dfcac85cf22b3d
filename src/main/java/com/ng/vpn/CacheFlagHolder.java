package com.ng.vpn;

/**
 * Holds the supplier of the current CacheFlags; until one is set the flag has no value (null).
 */
public final class CacheFlagHolder {
    public static volatile ValueSupplier supplier = () -> new CacheFlags(null);

    private CacheFlagHolder() {
    }
}
