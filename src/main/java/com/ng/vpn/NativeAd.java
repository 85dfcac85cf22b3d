package com.ng.vpn;

import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded native ad as the ad screens use it. The ad service is not part of this build, so no
 * ad is ever loaded and the screens take their no-ad paths.
 */
public interface NativeAd {

    /** The place the ad was loaded for, e.g. "AD_FULL_CONNECT". */
    String placeId();

    /** Gets the ad ready before it is shown. */
    void prepare();

    /** Shows the ad on its own. */
    void show();

    /** Builds the ad's view with the given layout into parent, or returns null. */
    View createView(int layoutId, ViewGroup parent);
}
