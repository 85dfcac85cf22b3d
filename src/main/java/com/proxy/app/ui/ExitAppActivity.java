/*
 * Shows a brief exit screen that finishes by itself 6 seconds after its views are set up. It
 * swallows every key event, so the timer is the only way it closes.
 */
package com.proxy.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import com.jet.labs.vpn.R;

import com.ng.vpn.BaseActivity;

import java.util.concurrent.TimeUnit;

public class ExitAppActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.icon)
    public ImageView icon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        long delay = TimeUnit.SECONDS.toMillis(6);
        // The finish is posted through the icon view, so it runs on the main thread after the 6000
        // ms delay.
        icon.postDelayed(this::finish, delay);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setupWindow() {
        // requestFeature has to run before any content view is set, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.exit_activity_layout;
    }

    @Override
    public int getTitleResId() {
        return R.string.about;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, including back.
        return true;
    }
}
