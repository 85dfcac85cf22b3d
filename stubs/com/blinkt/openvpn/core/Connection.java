/* Stand-in for the VPN engine's connection entry (com.blinkt.openvpn.core.Connection; the engine is a
 * library with a native tunnel, not on the class path): one server a profile can reach. */
package com.blinkt.openvpn.core;

import java.io.Serializable;

public class Connection implements Serializable {

    public String mServerName;
    public String mServerPort;
    public boolean mUseUdp;
}
