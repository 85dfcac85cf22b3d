package com.ng.vpn;

/**
 * Supplies a value each time it is asked.
 */
public interface ValueSupplier {
    Object get();
}
