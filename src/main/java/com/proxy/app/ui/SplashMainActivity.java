/*
 * Shows the full-screen splash, starts NotifyService and records "enter" and "exit" events with
 * EventTracker. onCreate lays out the splash, creates a main-looper handler and posts a
 * SplashRunnable on maskView, so it runs once the view is attached. startSlideAnimation slides
 * maskView to the right and, when the slide ends, posts MainLauncher through that handler. It
 * therefore needs the handler and maskView that onCreate sets up.
 */
package com.proxy.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.jet.labs.vpn.R;
import com.ng.vpn.ColorResolver;
import com.ng.vpn.EventTracker;
import com.ng.vpn.MainLauncher;
import com.ng.vpn.SplashRunnable;
import com.proxy.app.services.NotifyService;

public final class SplashMainActivity extends Activity {

    public View maskView;
    public TranslateAnimation slideAnimation;
    public static final int ZERO = 0;
    public Handler handler;

    public final void startSlideAnimation(long duration, int distance) {
        // Moves along x only, from 0 to distance + 100 pixels; for a distance of 1080 the view
        // ends 1180 px to the right, 100 px past the given distance.
        slideAnimation = new TranslateAnimation(0, distance + 100, 0, 0);
        slideAnimation.setDuration(duration);
        slideAnimation.setRepeatCount(0);
        slideAnimation.setInterpolator(new AccelerateInterpolator());
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // MainLauncher runs 20 ms after the slide ends, on the main thread, because the
                // handler was built on the main looper.
                handler.postDelayed(new MainLauncher(SplashMainActivity.this), 20);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        maskView.startAnimation(slideAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = new Intent(getApplicationContext(), NotifyService.class);
        ColorResolver.startService(getApplicationContext(), intent);
        handler = new Handler(Looper.getMainLooper());
        EventTracker.getInstance().track(this, "enter");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Lets content draw under the status bar; any failure here is swallowed, so the
                // splash still opens.
                findViewById(android.R.id.content).setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } catch (Throwable ex) {

            }
        }
        setContentView(R.layout.splash_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Status and navigation bars take the splash background colour, so the edges match the
            // layout.
            int splashColor = getResources().getColor(R.color.common_bg);
            getWindow().setNavigationBarColor(splashColor);
            getWindow().setStatusBarColor(splashColor);
        }
        maskView = findViewById(R.id.maskView);

        maskView.post(new SplashRunnable(this));
    }

    /**
     * Left empty, so the back key cannot leave the splash while it runs.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventTracker.getInstance().track(this, "exit");
    }

}
