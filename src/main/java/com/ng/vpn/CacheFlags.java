package com.ng.vpn;

/**
 * A snapshot of the cache flag: the value it had when taken.
 */
public class CacheFlags {
    private final Object value;

    public CacheFlags(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
