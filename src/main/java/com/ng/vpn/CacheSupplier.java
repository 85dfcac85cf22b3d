/*
 * Returns the value() of the CacheFlags object that CacheFlagHolder's supplier currently yields.
 */
package com.ng.vpn;

public final class CacheSupplier implements ValueSupplier {

    public static final ValueSupplier INSTANCE = new CacheSupplier();

    @Override
    public final Object get() {
        return ((CacheFlags) CacheFlagHolder.supplier.get()).value();
    }
}
