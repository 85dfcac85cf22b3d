package com.ng.vpn;

import java.util.List;

public final class PreferenceSupplier implements ValueSupplier {

    public static final ValueSupplier INSTANCE = new PreferenceSupplier();

    /**
     * Returns the value of the PreferenceFlags taken from its holder's supplier.
     */
    @Override
    public final Object zza() {
        List registered = FlagRegistry.flags;
        return ((PreferenceFlags) PreferenceFlagHolder.supplier.zza()).value();
    }
}
