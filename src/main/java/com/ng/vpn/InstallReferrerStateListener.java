package com.ng.vpn;

/**
 * Told how the connection to the store's install referrer service went.
 */
public interface InstallReferrerStateListener {

    /** responseCode is one of ReferrerClient.OK, SERVICE_UNAVAILABLE, FEATURE_NOT_SUPPORTED. */
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
