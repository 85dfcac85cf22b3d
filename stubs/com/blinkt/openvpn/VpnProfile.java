/* Stand-in for the VPN engine's profile (com.blinkt.openvpn.VpnProfile; the engine is not on the class
 * path): the servers to reach, which apps the tunnel is for, the version and last use the app keeps,
 * and the check that the profile is complete. */
package com.blinkt.openvpn;

import android.content.Context;
import android.text.TextUtils;

import com.blinkt.openvpn.core.Connection;
import com.jet.labs.vpn.R;

import java.io.Serializable;
import java.util.HashSet;
import java.util.UUID;

public class VpnProfile implements Serializable {

    public final UUID mUuid = UUID.randomUUID();
    public Connection[] mConnections = new Connection[0];
    /** The packages in mAllowedAppsVpn are kept out of the tunnel when true, the only ones in it when false. */
    public boolean mAllowedAppsVpnAreDisallowed = true;
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public int mVersion;
    public long mLastUsed;

    public String getUUIDString() {
        return mUuid.toString();
    }

    /**
     * R.string.no_error_found when the first connection names a server and a port (1 to 65535),
     * R.string.no_remote_defined otherwise.
     */
    public int checkProfile(Context context) {
        if (mConnections.length == 0 || TextUtils.isEmpty(mConnections[0].mServerName)) {
            return R.string.no_remote_defined;
        }
        try {
            int port = Integer.parseInt(mConnections[0].mServerPort);
            return port > 0 && port < 65536 ? R.string.no_error_found : R.string.no_remote_defined;
        } catch (NumberFormatException e) {
            return R.string.no_remote_defined;
        }
    }
}
