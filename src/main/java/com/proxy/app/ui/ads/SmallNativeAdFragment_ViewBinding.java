/*
 * Binds adContainer in SmallNativeAdFragment to the ad_native_container view, failing in the
 * constructor if that view is missing or is not an AdLinearLayout. unbind clears the field and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.proxy.app.ui.ads;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class SmallNativeAdFragment_ViewBinding implements Unbinder {
    public SmallNativeAdFragment target;

    public SmallNativeAdFragment_ViewBinding(SmallNativeAdFragment target, View source) {
        this.target = target;

        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_native_container, "field 'adContainer'", AdLinearLayout.class);
    }

    @Override
    public void unbind() {
        SmallNativeAdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adContainer = null;
    }
}
