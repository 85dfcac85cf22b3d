package com.ng.vpn;

/**
 * A snapshot of the preference flag: the value it had when taken.
 */
public class PreferenceFlags {
    private final Object value;

    public PreferenceFlags(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
