package com.ng.vpn;

import android.os.RemoteException;

/**
 * A connection to the store's install referrer service.
 */
public abstract class ReferrerClient {

    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;

    /** Connects; the listener hears the outcome. */
    public abstract void startConnection(InstallReferrerStateListener listener);

    /** Asks the connected service for this app's referrer. */
    public abstract ReferrerDetails getReferrerDetails() throws RemoteException;
}
