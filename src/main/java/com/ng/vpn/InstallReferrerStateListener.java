package com.ng.vpn;

/**
 * Told how the connection to the store's install referrer service went.
 */
public interface InstallReferrerStateListener {

    /** responseCode is ReferrerClient.OK or SERVICE_UNAVAILABLE. */
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
