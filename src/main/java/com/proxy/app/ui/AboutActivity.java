/*
 * Shows the app version and device details and opens the privacy policy when tapped. It supplies
 * the layout, the title and initViews to BaseActivity.
 */
package com.proxy.app.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppUtils;
import com.ng.vpn.BaseActivity;
import com.ng.vpn.DelayedAdLoader;
import com.ng.vpn.TextBuilder;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.about_ver)
    public TextView aboutVer;
    @BindView(R.id.privacy)
    public TextView privacy;
    @BindView(R.id.icon)
    public ImageView icon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // If the package lookup fails, the version stays empty and the text is still formatted
        // with "".
        String version = "";
        try {
            PackageManager packageManager = AppUtils.appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(AppUtils.appContext.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
        }
        StringBuilder builder = TextBuilder.create("");
        builder.append(AppUtils.getDeviceInfo());
        // The app_about_info template takes the version first and the device info string second.
        String info = String.format(getString(R.string.app_about_info), version, builder.toString());
        aboutVer.setText(info);
        // Only the privacy view registers this listener, so onClick always opens
        // PrivatePolicyActivity without checking which view was tapped.
        privacy.setOnClickListener(this);
        icon.setDrawingCacheEnabled(true);
        // A DelayedAdLoader bound to this activity is posted to run 200 ms later on the icon's
        // message queue.
        icon.postDelayed(new DelayedAdLoader(this), 200);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_about_layout;
    }

    @Override
    public void setupWindow() {

    }

    @Override
    public int getTitleResId() {
        return R.string.about;
    }

    @Override
    public void onClick(View v) {
        AppUtils.launchActivity(this, PrivatePolicyActivity.class);
    }
}
