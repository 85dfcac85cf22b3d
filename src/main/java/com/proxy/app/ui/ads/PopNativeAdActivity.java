/*
 * Presents a pop-up panel for a native ad or a short connection notice, full width and
 * AppUtils.popupHeight tall. start launches it with a hash of 0 and a placement id. onCreate
 * resolves the ad from the hash and then finishes, showing the ad or opening MainActivity. On
 * configuration changes, applyOrientation picks a portrait or landscape layout and calls
 * setupAdView. setupAdView either fills the container with the ad view, or sets up the close
 * button, the fade animation and a notice chosen by placeId.
 */
package com.proxy.app.ui.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jet.labs.vpn.R;
import com.ng.vpn.AdManager;
import com.ng.vpn.AppState;
import com.ng.vpn.AppUtils;
import com.ng.vpn.CloseClickListener;
import com.ng.vpn.NativeAd;
import com.proxy.app.ui.main.MainActivity;

import java.util.concurrent.TimeUnit;

public class PopNativeAdActivity extends Activity {

    public NativeAd nativeAd;
    public String placeId;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when ctx is not an Activity, since starting an activity from
     * other contexts requires it; any failure is printed and ignored. The hash passed is always 0,
     * so onCreate takes its zero branch.
     */
    public static void start(Context ctx, String placeId) {
        try {
            Intent intent = new Intent(ctx, PopNativeAdActivity.class);
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("HASH_CODE", 0L);
            intent.putExtra("PLACE_ID", placeId);
            ctx.startActivity(intent);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ends early once an ad is present: the ad's own view goes into ad_container at full width, or
     * the ad shows itself if createView returns null. With no ad, the panel closes itself after 3
     * seconds (3000 ms) and the steps below run.
     */
    public final void setupAdView() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            int splashColor = getResources().getColor(R.color.common_bg);
            getWindow().setNavigationBarColor(splashColor);
            getWindow().setStatusBarColor(splashColor);
        }
        if (nativeAd != null) {
            View adv = nativeAd.createView(0, null);
            if (adv != null) {
                AdLinearLayout adContainer = findViewById(R.id.ad_container);
                adContainer.addView(adv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else
                nativeAd.show();
            return;
        } else {
            new Handler().postDelayed(this::finish, TimeUnit.SECONDS.toMillis(3));
        }
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        if (nativeAd == null) {
            params.windowAnimations = R.style.anim_fade;
        } else {
            // Values 0 to 4 pick one of five entry animations; any other value leaves
            // windowAnimations as it was.
            switch (AppUtils.randomInt(0, 5)) {
                case 0:
                    params.windowAnimations = R.style.anim_up2down;
                    break;
                case 1:
                    params.windowAnimations = R.style.anim_fade;
                    break;
                case 2:
                    params.windowAnimations = R.style.anim_down2up;
                    break;
                case 3:
                    params.windowAnimations = R.style.anim_slide_from_right;
                    break;
                case 4:
                    params.windowAnimations = R.style.anim_slide_from_left;
                    break;
            }
        }
        win.setAttributes(params);
        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(new CloseClickListener(this));

        ImageView icon = findViewById(R.id.server_icon);
        TextView info = findViewById(R.id.conn_info);
        // AD_FULL_CONNECT and AD_FULL_DISCONNECT show the connected or disconnected text and icon.
        // Any other id, including null, shows the warning text with the info icon.
        if ("AD_FULL_CONNECT".equals(placeId)) {
            info.setText(R.string.conn_ok);
            icon.setImageResource(R.drawable.con_server);
        } else if ("AD_FULL_DISCONNECT".equals(placeId)) {
            info.setText(R.string.disconn_ok);
            icon.setImageResource(R.drawable.discon_server);
        } else {
            info.setText(R.string.waring);
            icon.setImageResource(R.drawable.info);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Portrait uses the portrait layout as is. Landscape inflates the small tip layout when there
     * is no ad, or the ad layout otherwise. It measures that view exactly at screen width by
     * popupHeight and sets the same size as its layout params before attaching it. In both cases
     * the window ends full width and popupHeight tall.
     */
    public final void applyOrientation(int orientation) {
        final Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.ad_native_pop_container_portrait_layout);
            setupAdView();
        } else {
            LayoutInflater li = LayoutInflater.from(this);
            View raw;
            if(nativeAd == null) {
                raw = li.inflate(R.layout.pop_small_tip_landspace, null);
            } else
                raw = li.inflate(R.layout.ad_native_pop_container_landspace_layout, null);
            try {
                // A failed measure is printed and ignored; the view is still attached with the
                // fixed size set just below.
                raw.measure(View.MeasureSpec.makeMeasureSpec(AppUtils.appContext.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(AppUtils.popupHeight(), View.MeasureSpec.EXACTLY));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(AppUtils.appContext.getResources().getDisplayMetrics().widthPixels, AppUtils.popupHeight());
            raw.setLayoutParams(lp);
            setContentView(raw);
            setupAdView();
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = AppUtils.popupHeight();
        win.setAttributes(params);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the whole content for the new orientation rather than keeping the old views.
        applyOrientation(newConfig.orientation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        placeId = "";
        if (intent != null) {
            placeId = intent.getStringExtra("PLACE_ID");
            long code = intent.getLongExtra("HASH_CODE", 0);
            // A zero hash clears the shared adShowing and adActive flags and leaves nativeAd null.
            if (code == 0) {
                AppState.instance.adShowing = false;
                AppState.instance.adActive = false;
                nativeAd = AdManager.instance.ads.findByPlace(null);
                nativeAd = null;
            } else {
                nativeAd = AdManager.instance.ads.findByHash(code);
                if (nativeAd != null) {
                    // A found ad is prepared before the show call further down.
                    nativeAd.prepare();
                }
            }
        }
        super.onCreate(savedInstanceState);
        // finish runs right after super.onCreate, so this activity closes while the ad or
        // MainActivity opens.
        finish();
        if (nativeAd != null) {
            nativeAd.show();
        } else {
            AppUtils.launchActivity(MainActivity.class);
        }
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Consumes every key, including back, so no key reaches the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
