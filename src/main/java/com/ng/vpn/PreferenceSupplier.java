/*
 * Returns the value() of the PreferenceFlags object that PreferenceFlagHolder's supplier currently
 * yields.
 */
package com.ng.vpn;

public final class PreferenceSupplier implements ValueSupplier {

    public static final ValueSupplier INSTANCE = new PreferenceSupplier();

    @Override
    public final Object get() {
        return ((PreferenceFlags) PreferenceFlagHolder.supplier.get()).value();
    }
}
