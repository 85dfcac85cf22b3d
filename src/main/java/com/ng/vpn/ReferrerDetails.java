package com.ng.vpn;

import android.os.Bundle;

/**
 * The install referrer the store answered: "install_referrer", "referrer_click_timestamp_seconds"
 * and "install_begin_timestamp_seconds" in extras.
 */
public final class ReferrerDetails {

    public final Bundle extras;

    public ReferrerDetails(Bundle extras) {
        this.extras = extras;
    }
}
