package com.ng.vpn;

import java.util.List;

public final class CacheSupplier implements ValueSupplier {

    public static final ValueSupplier INSTANCE = new CacheSupplier();

    /**
     * Returns the value of the CacheFlags taken from its holder's supplier.
     */
    @Override
    public final Object zza() {
        List registered = FlagRegistry.flags;
        return ((CacheFlags) CacheFlagHolder.supplier.zza()).value();
    }
}
