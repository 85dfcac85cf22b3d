package com.ng.vpn;

/**
 * Told on the main thread whether an image reached its ImageView.
 */
public interface PicassoCallback {
    void onSuccess();

    void onError(Exception e);
}
