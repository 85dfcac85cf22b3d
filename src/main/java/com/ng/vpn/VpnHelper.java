package com.ng.vpn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.blinkt.openvpn.VpnProfile;
import com.blinkt.openvpn.core.OpenVPNService;

/**
 * Starts the VPN engine for a profile, and gives the engine's preferences.
 */
public final class VpnHelper {

    private VpnHelper() {
    }

    /** The engine's settings ("useCM9Fix", "loadTunModule", "lastConnectedProfile") and kept profiles. */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("vpn_engine", Context.MODE_PRIVATE);
    }

    /** Starts the engine service, which runs the profile. */
    public static void startVpn(VpnProfile profile, Context context) {
        Intent intent = new Intent(context, OpenVPNService.class);
        intent.putExtra(OpenVPNService.EXTRA_PROFILE, profile);
        ColorResolver.startService(context, intent);
    }
}
