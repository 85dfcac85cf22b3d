package com.ng.vpn;

import android.content.Context;
import android.content.Intent;

/**
 * The VPN connection the main screen drives: it connects and disconnects, reports to the bound
 * presenter, and gets the activity results of the VPN permission request (through AppState).
 */
public interface ActivityResultHandler {

    void attachContext(Context context);

    /** Reports state changes and speeds to the presenter from now on. */
    void bindCallback(ConnectionPresenter presenter);

    void unbind();

    void connect();

    void disconnect();

    boolean isConnected();

    /** The state held before the last drop to not connected. */
    int getStatus();

    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
