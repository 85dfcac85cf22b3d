/*
 * Returns the value() of the SettingsFlags object that SettingsFlagHolder's supplier currently
 * yields.
 */
package com.ng.vpn;

public final class SettingsSupplier implements ValueSupplier {

    public static final ValueSupplier INSTANCE = new SettingsSupplier();

    @Override
    public final Object get() {
        return ((SettingsFlags) SettingsFlagHolder.supplier.get()).value();
    }
}
