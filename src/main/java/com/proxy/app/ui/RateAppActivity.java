/*
 * Offers to rate the app, give feedback, or skip. It is shown as a centred dialog-style window.
 * The static helpers decide whether to prompt and how to launch: a launch with from set to 1
 * expects a result and hides the feedback button. Rating opens the store and stores "app.rate" as
 * true.
 */
package com.proxy.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppStatus;
import com.ng.vpn.AppUtils;
import com.ng.vpn.BaseActivity;

import java.util.concurrent.TimeUnit;

public class RateAppActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rate_next_btn)
    public Button rateNextBtn;
    @BindView(R.id.feedback_btn)
    public Button feedbackBtn;
    @BindView(R.id.rate_btn)
    public Button rateBtn;
    public int fromSource;

    /**
     * With from equal to 1 the activity starts for a result with request code 272, so the caller
     * gets result 1 when rate or next is tapped; other values start it without expecting a result.
     */
    public static void start(Activity activity, int from) {
        Intent intent = new Intent(activity, RateAppActivity.class);
        intent.putExtra("from", from);
        if (from == 1) {
            activity.startActivityForResult(intent, 272);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Returns true at most once every two days for an unrated app. For example, a stored time
     * three days old gives 259,200,000 ms, which is 3 days, so the time is reset to now and true
     * is returned. If the preference was never stored, the default is the current time, so the gap
     * is 0 and the answer is false. A negative gap from a clock moved back is treated as 0.
     */
    public static boolean shouldShowRatePrompt() {
        boolean isRated = AppStatus.isRated();
        if (!isRated) {
            long currentTime = System.currentTimeMillis();
            long oldTime = AppUtils.getPreference("app.first.used.time", currentTime);
            long deltaMs = currentTime - oldTime;
            if (deltaMs <= 0L) {
                deltaMs = 0;
            }
            long days = TimeUnit.MILLISECONDS.toDays(deltaMs);
            if (days >= 2) {
                AppUtils.putPreference("app.first.used.time", System.currentTimeMillis());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Zero padding on the decor view, full width and content height make the window a
        // full-width dialog centred vertically.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getIntExtra("from", 0);
        }
        rateBtn.setOnClickListener(this);
        rateNextBtn.setOnClickListener(this);
        // From source 1 the feedback button is hidden and gets no listener; a missing extra leaves
        // fromSource at 0, which shows it.
        if (fromSource == 1) {
            feedbackBtn.setVisibility(View.GONE);
        } else {
            feedbackBtn.setOnClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rate_us;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rate_next_btn:
                setResult(1);
                finish();
                break;
            case R.id.rate_btn:
                setResult(1);
                AppUtils.openAppStore(this, getPackageName());
                AppUtils.putPreference("app.rate", Boolean.TRUE);
                finish();
                break;
            // Feedback finishes without calling setResult, so a caller waiting for a result gets
            // the default canceled result here.
            case R.id.feedback_btn:
                AppUtils.sendEmail("feedback@support.example", "Feedback", "");
                finish();
                break;
        }
    }

}
