package com.ng.vpn;

import android.content.Context;

/**
 * The main screen's presenter as the VPN controller and the fragments see it.
 */
public interface ConnectionPresenter extends Presenter<VpnView> {

    Context getContext();

    /** A state of the controller: 0 not connected, 1 connected, 2 connecting. */
    void onStateChanged(int state);

    void onSpeedChanged(String inSpeed, String outSpeed);

    /** Hands the state to the screen's fragments. */
    void updateState(int state);

    void onConnectClicked();

    void connect(ServerInfo server);

    boolean isConnected();

    boolean shouldConnect();

    void applyMode();
}
