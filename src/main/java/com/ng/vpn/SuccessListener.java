package com.ng.vpn;

/**
 * Called with a task's result when it succeeds.
 */
public interface SuccessListener<T> {
    void onSuccess(T result);
}
