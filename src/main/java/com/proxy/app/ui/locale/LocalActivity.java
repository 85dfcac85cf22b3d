/*
 * Screen that shows the device's IP details with a small native ad below them. `loadData` starts
 * an IP info request on the io scheduler, with this activity passed to the result and error
 * consumers. It also starts a five-second timer that hides the loading state. The refresh menu
 * item repeats `loadData`, and `onDestroy` cancels whichever request and timer are current.
 */
package com.proxy.app.ui.locale;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jet.labs.vpn.R;
import com.ng.vpn.BaseActivity;
import com.ng.vpn.EventBus;
import com.ng.vpn.EmptyCallbacks;
import com.ng.vpn.FragmentManagerCompat;
import com.ng.vpn.FragmentTransactionBuilder;
import com.ng.vpn.IpInfoConsumer;
import com.ng.vpn.IpInfoErrorConsumer;
import com.ng.vpn.IpInfoService;
import com.ng.vpn.SchedulerProvider;
import com.ng.vpn.Subscription;
import com.proxy.app.ui.ads.SmallNativeAdFragment;

public class LocalActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_ip_info;
    }

    @Override public int getTitleResId() {
        return R.string.empty;
    }

    @Override
    public void initViews() {
        // The request starts before the ad fragment transaction, so the data load does not wait on
        // the ad setup.
        loadData();

        FragmentManagerCompat manager = getSupportFragmentManager();
        FragmentTransactionBuilder transaction = new FragmentTransactionBuilder(manager);
        transaction.enterAnim = R.anim.fab_slide_in_from_right_acc_dec;
        transaction.exitAnim = R.anim.fab_slide_out_to_left_acc_dec;
        // Zero pop animations mean the ad fragment leaves without animation when it is popped from
        // the back stack.
        transaction.popEnterAnim = 0;
        transaction.popExitAnim = 0;
        // The fragment goes into `adContainer`, and the string passed to it selects its ad
        // placement.
        transaction.addFragment(R.id.adContainer, new SmallNativeAdFragment("AD_SMALL_OTHERS"));
        transaction.commit();
    }

    @BindView(R.id.ivCountryFlag)
    public ImageView ivCountryFlag;

    @BindView(R.id.tvIP)
    public TextView tvIP;

    @BindView(R.id.tvLat)
    public TextView tvLat;

    @BindView(R.id.tvLng)
    public TextView tvLng;

    @BindView(R.id.tvCity)
    public TextView tvCity;

    @BindView(R.id.tvRegion)
    public TextView tvRegion;

    @BindView(R.id.tvCountry)
    public TextView tvCountry;

    @BindView(R.id.tvPostal)
    public TextView tvPostal;

    /**
     * Called on start and again from the refresh menu item. Each call cancels the previous
     * request and timer, then assigns a new subscription and timer to the fields.
     */
    public void loadData() {
        showLoading();
        // Stopping the earlier request and timer first keeps a stale response or an old timer from
        // acting after a refresh.
        EventBus.instance.unsubscribe(subscription);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // `subscribeOn` moves the fetch onto the io scheduler; the consumers receive the result or
        // the error.
        subscription = IpInfoService.fetchIpInfo()
                .subscribeOn(SchedulerProvider.io())
                .subscribe(new IpInfoConsumer(this), new IpInfoErrorConsumer(this),
                        EmptyCallbacks.EMPTY_ACTION, EmptyCallbacks.EMPTY_CONSUMER);

        // Hides the loading state after five seconds whatever the request does
        countDownTimer = new CountDownTimer(5000, 1000) {
            // The one-second ticks do nothing; only `onFinish` has an effect.
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        }.start();
    }

    /**
     * Stays null until the first `loadData`, which is why `loadData` and `onDestroy` check it.
     */
    public CountDownTimer countDownTimer;

    public Subscription subscription;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_server_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh item reloads; every item still goes on to the base handling.
        if (item.getItemId() == R.id.refresh) {
            loadData();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override public void onDestroy() {
        // Cancelling here keeps a running timer from calling `hideLoading`, and a pending request
        // from delivering to the consumers, after the activity is destroyed.
        if (subscription != null) {
            EventBus.instance.unsubscribe(subscription);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }
}
