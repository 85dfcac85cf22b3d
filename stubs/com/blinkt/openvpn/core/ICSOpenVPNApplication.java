/* Stand-in for the VPN engine's application-wide flag (com.blinkt.openvpn.core.ICSOpenVPNApplication;
 * the engine is not on the class path). */
package com.blinkt.openvpn.core;

public class ICSOpenVPNApplication {

    /**
     * True asks the main screen to start over from the splash screen; the engine stand-in never
     * needs that, so it stays false.
     */
    public static boolean restartFromSplash;
}
