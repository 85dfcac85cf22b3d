/* Stand-in for the VPN engine's connection levels (com.blinkt.openvpn.core.ConnectionStatus; the engine
 * is not on the class path). */
package com.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_START,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTED,
    LEVEL_WAITING_FOR_USER_INPUT,
    LEVEL_AUTH_FAILED,
    LEVEL_NOTCONNECTED
}
