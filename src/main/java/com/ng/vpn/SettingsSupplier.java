package com.ng.vpn;

import java.util.List;

public final class SettingsSupplier implements ValueSupplier {

    public static final ValueSupplier INSTANCE = new SettingsSupplier();

    /**
     * Returns the value of the SettingsFlags taken from its holder's supplier.
     */
    @Override
    public final Object zza() {
        List registered = FlagRegistry.flags;
        return ((SettingsFlags) SettingsFlagHolder.supplier.zza()).value();
    }
}
