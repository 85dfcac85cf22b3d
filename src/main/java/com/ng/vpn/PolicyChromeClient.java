/*
 * Shares PolicyWebViewClient.dismissLoading, so whichever signal comes first, full progress or
 * page finished, closes the policy screen's dialog.
 */
package com.ng.vpn;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.proxy.app.ui.PrivatePolicyActivity;

/**
 * Closes the policy screen's loading dialog once the page reports full progress.
 */
public final class PolicyChromeClient extends WebChromeClient {

    public final PrivatePolicyActivity activity;

    public PolicyChromeClient(PrivatePolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress tops out at 100; a repeat call does nothing because dismissLoading checks
        // isShowing first.
        if (newProgress >= 100) {
            PolicyWebViewClient.dismissLoading(activity);
        }
    }
}
