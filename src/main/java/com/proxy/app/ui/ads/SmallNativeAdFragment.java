/*
 * Hosts a small native ad card inside an AdLinearLayout for a placement id, which defaults to
 * AD_SMALL_HOME. Ad events and ad states go straight to ListenerDispatcher. The fragment creates a
 * plain BasePresenter and records when it pauses and resumes, stamping the resume time in
 * milliseconds. A single-thread scheduled executor lives until detach, where it is stopped and
 * dropped; onDestroy also clears the EventBus listener.
 */
package com.proxy.app.ui.ads;

import butterknife.BindView;

import com.jet.labs.vpn.R;
import com.ng.vpn.BaseFragment;
import com.ng.vpn.BasePresenter;
import com.ng.vpn.EventBus;
import com.ng.vpn.ListenerDispatcher;
import com.ng.vpn.Presenter;
import com.ng.vpn.VpnView;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class SmallNativeAdFragment extends BaseFragment implements VpnView {

    @BindView(R.id.ad_native_container)
    public com.proxy.app.ui.ads.AdLinearLayout adContainer;

    public String placement = "AD_SMALL_HOME";
    public boolean resumed, paused;
    /**
     * Shut down with shutdownNow and set to null in onDetach, so any use after detach must check
     * for null.
     */
    public ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1);
    public BasePresenter presenter;
    public long lastResumeTime;

    public SmallNativeAdFragment(String placement) {
        this.placement = placement;
    }

    public SmallNativeAdFragment() {
        placement = "AD_SMALL_HOME";
    }

    @Override
    public void onAdEvent(String event, String message) {
        ListenerDispatcher.onAdEvent(this, event, message);
    }

    @Override
    public void onAdState(int adState) {
        ListenerDispatcher.onAdState(this, adState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_fragment_home_native_card;
    }

    @Override
    public Presenter createPresenter() {
        // getPresenter returns this same object, so it stays null until createPresenter has run.
        presenter = new BasePresenter<>();
        return presenter;
    }

    @Override
    public Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onDetach() {
        if (executor != null)
            executor.shutdownNow();
        executor = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        EventBus.instance.setListener(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        resumed = true;
        // Wall-clock time in milliseconds of the latest resume; resumed stays true after later
        // pauses, while paused tracks the current state.
        lastResumeTime = System.currentTimeMillis();
    }
}
