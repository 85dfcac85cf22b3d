/*
 * Acts as a tiny entry point that records how the app was started and forwards to
 * SplashMainActivity. It shrinks its own window to a one-pixel overlay pinned at the top-left
 * corner. It copies the "type" extra into the shared AppState flag, and relaunches the main splash
 * both on creation and on every new intent.
 */
package com.proxy.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ng.vpn.AppState;
import com.ng.vpn.AppUtils;

public class SplashActivity extends Activity {

    /**
     * Holds the most recent instance; both the constructor and onCreate set it, and nothing here
     * clears it.
     */
    public static SplashActivity instance;

    public SplashActivity() {
        instance = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // 设置悬浮窗口长宽数据
        params.width = 1;
        params.height = 1;
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        window.setAttributes(params);

        Intent intent = getIntent();
        if (intent != null) {
            int type = intent.getIntExtra("type", 0);
            // Only a type of exactly 1 sets the flag; a missing extra reads as 0 and clears it.
            AppState.instance.launchTypeFlag = (type == 1);
        }
        AppUtils.launchActivity(SplashMainActivity.class);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppUtils.launchActivity(SplashMainActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
