/*
 * Loads the policy page from the policy_url string resource into a WebView, with a loading dialog
 * shown first. The WebView and Chrome clients receive this activity. Cookie syncing starts in
 * onResume and stops in onPause. onDestroy destroys the WebView, and the back key closes the
 * activity instead of moving back through page history.
 */
package com.proxy.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jet.labs.vpn.R;
import com.ng.vpn.LoadingDialog;
import com.ng.vpn.PolicyChromeClient;
import com.ng.vpn.PolicyWebViewClient;

public class PrivatePolicyActivity extends Activity {

    public WebView webView;
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_private);

        webView = findViewById(R.id.webview);
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown before the page is requested, so the user sees it during the whole
        // load.
        loadingDialog.show();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy when one exists, even if it is stale, and
        // falls back to the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // setAcceptThirdPartyCookies only exists from API 21, so older devices keep the default
        // cookie policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.setWebChromeClient(new PolicyChromeClient(this));
        String url = getResources().getString(R.string.policy_url);
        prepareWebView();
        webView.loadUrl(url);
    }

    public final void prepareWebView() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // getInstance works here because onResume always runs before onPause and has already
        // created the instance.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        // CookieSyncManager.getInstance throws unless createInstance has been called first, so the
        // order of these two calls matters.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
    }

    public final void clearCookies() {
    }

    @Override
    public void onDestroy() {
        if (null != webView) {
            webView.destroy();
        }
        // The field is nulled after destroy so the destroyed view is not used again.
        webView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of back is handled; every other key and action goes to the
        // default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

}
