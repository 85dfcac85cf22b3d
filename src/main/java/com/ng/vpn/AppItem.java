package com.ng.vpn;

import android.content.pm.ApplicationInfo;

/**
 * An installed app in the per-app proxy list, and whether it goes through the VPN.
 */
public class AppItem {

    public final ApplicationInfo applicationInfo;
    public final String label;
    public boolean selected;

    public AppItem(ApplicationInfo applicationInfo, String label, boolean selected) {
        this.applicationInfo = applicationInfo;
        this.label = label;
        this.selected = selected;
    }
}
