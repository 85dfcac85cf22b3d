package com.ng.vpn;

/**
 * A screen that shows the VPN: its state, the speeds, messages and the ad card's events. Each call
 * has a default (ListenerDispatcher's or none), so a screen overrides what it shows.
 */
public interface VpnView {

    /** 0 not connected, 1 connected, 2 connecting, 3 disconnecting, 20 the network-error check. */
    default void setVpnState(int state) {
        ListenerDispatcher.dispatchState(this, state);
    }

    /** Called when a state reaches this view. */
    default void onVpnStateChanged() {
    }

    default void updateTraffic(String downSpeed, String upSpeed) {
    }

    default void showMessage(String dialogId, String message) {
    }

    default void showMessage(int messageRes) {
    }

    default void onAdEvent(String event, String message) {
        ListenerDispatcher.onAdEvent(this, event, message);
    }

    default void onAdState(int adState) {
        ListenerDispatcher.onAdState(this, adState);
    }

    default void onAdLoaded() {
    }
}
