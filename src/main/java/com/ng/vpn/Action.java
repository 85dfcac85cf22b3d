package com.ng.vpn;

/**
 * A callback without a value, such as the completion of an {@link ObservableChain}.
 */
public interface Action {

    void run() throws Exception;
}
