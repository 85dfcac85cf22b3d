package com.ng.vpn;

/**
 * A snapshot of the settings flag: the value it had when taken.
 */
public class SettingsFlags {
    private final Object value;

    public SettingsFlags(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
