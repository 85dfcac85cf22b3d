package com.ng.vpn;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.proxy.app.ui.PrivatePolicyActivity;

/**
 * Closes the policy screen's loading dialog when the page has finished (loaded or failed).
 */
public final class PolicyWebViewClient extends WebViewClient {

    public final PrivatePolicyActivity activity;

    public PolicyWebViewClient(PrivatePolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dismissLoading(activity);
    }

    /** Closes the dialog if it is still shown and the screen is still there. */
    public static void dismissLoading(PrivatePolicyActivity activity) {
        if (activity.loadingDialog.isShowing() && !activity.isDestroyed()) {
            activity.loadingDialog.dismiss();
        }
    }
}
