package com.ng.vpn;

/**
 * Holds the supplier of the current PreferenceFlags; until one is set the flag has no value (null).
 */
public final class PreferenceFlagHolder {
    public static volatile ValueSupplier supplier = () -> new PreferenceFlags(null);

    private PreferenceFlagHolder() {
    }
}
