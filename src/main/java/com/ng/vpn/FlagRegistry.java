package com.ng.vpn;

import java.util.Arrays;
import java.util.List;

/**
 * The flag suppliers of the app.
 */
public final class FlagRegistry {
    public static final List<ValueSupplier> flags = Arrays.asList(
            CacheSupplier.INSTANCE, PreferenceSupplier.INSTANCE, SettingsSupplier.INSTANCE);

    private FlagRegistry() {
    }
}
