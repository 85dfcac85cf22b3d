/*
 * Reads this app's install referrer over a raw Binder. startConnection binds the service and
 * stores the binder when connected, reporting OK. getReferrerDetails then makes one
 * hand-marshalled call on that binder. getReferrerDetails requires OK to have been reported first,
 * because service stays null until then and is cleared again on disconnect.
 */
package com.ng.vpn;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binds the store's install referrer service and reads this app's referrer from it. Where no
 * store service can be bound (no store installed) the listener hears SERVICE_UNAVAILABLE.
 */
public final class InstallReferrerClientImpl extends ReferrerClient {

    public static final String SERVICE_ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    public static final String STORE_PACKAGE = "com.android.vending";
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    public final Context context;
    public IBinder service;

    public InstallReferrerClientImpl(Context context) {
        // Holds the application context so the binding does not keep a caller's activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void startConnection(final InstallReferrerStateListener listener) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = binder;
                listener.onInstallReferrerSetupFinished(OK);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                listener.onInstallReferrerServiceDisconnected();
            }
        };
        Intent intent = new Intent(SERVICE_ACTION).setPackage(STORE_PACKAGE);
        // When bindService returns false, no connection is made, so unavailability is reported
        // here rather than through the callbacks.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
        }
    }

    /** One call of the service's getInstallReferrer(Bundle) with this app's package name. */
    @Override
    public ReferrerDetails getReferrerDetails() throws RemoteException {
        Bundle args = new Bundle();
        args.putString("package_name", context.getPackageName());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The 1 marks a non-null Bundle argument that follows, in the standard AIDL parcelable
            // encoding.
            data.writeInt(1);
            args.writeToParcel(data, 0);
            service.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows any exception the service wrote; the next int is 1 when a Bundle follows
            // and 0 for a null result.
            reply.readException();
            if (reply.readInt() == 0) {
                throw new RemoteException("No referrer in the answer.");
            }
            return new ReferrerDetails(Bundle.CREATOR.createFromParcel(reply));
        } finally {
            // Both parcels go back to the pool whether the call succeeded or threw.
            reply.recycle();
            data.recycle();
        }
    }
}
