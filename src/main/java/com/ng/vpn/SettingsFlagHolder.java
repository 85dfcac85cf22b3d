package com.ng.vpn;

/**
 * Holds the supplier of the current SettingsFlags; until one is set the flag has no value (null).
 */
public final class SettingsFlagHolder {
    public static volatile ValueSupplier supplier = () -> new SettingsFlags(null);

    private SettingsFlagHolder() {
    }
}
