package com.ng.vpn;

/**
 * Receives one value: a result, an error, a subscription or an event.
 */
public interface Consumer<T> {

    void accept(T value) throws Exception;
}
