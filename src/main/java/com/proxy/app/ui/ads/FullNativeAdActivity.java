/*
 * Looks up a native ad by the HASH_CODE extra and shows it, or opens MainActivity if none matches.
 * onCreate finishes itself at once and removes the found ad from AdManager's list before showing
 * it. Back does nothing, and every key press is consumed; onClick shows the ad, if any, and
 * finishes.
 */
package com.proxy.app.ui.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ng.vpn.AdManager;
import com.ng.vpn.AppUtils;
import com.ng.vpn.NativeAd;
import com.proxy.app.ui.main.MainActivity;

public class FullNativeAdActivity extends Activity implements View.OnClickListener {

    public NativeAd nativeAd;
    public String placeId;

    @Override
    public void onClick(View v) {
        if (nativeAd != null) {
            nativeAd.show();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        placeId = "";
        if (intent != null) {
            placeId = intent.getStringExtra("PLACE_ID");
            long code = intent.getLongExtra("HASH_CODE", 0);
            // A missing extra gives hash 0, which is passed to findByHash unchanged.
            nativeAd = AdManager.instance.ads.findByHash(code);
        }
        super.onCreate(savedInstanceState);
        finish();
        if (nativeAd != null) {
            AdManager.instance.ads.remove(nativeAd);
            nativeAd.show();
        } else {
            AppUtils.launchActivity(MainActivity.class);
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
