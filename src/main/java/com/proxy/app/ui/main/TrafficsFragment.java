/*
 * Shows live download and upload speeds for the VPN. As a VpnStatus.ByteCountListener, it formats
 * each pair of byte-count deltas into the speed_info template with
 * OpenVPNService.humanReadableByteCount. It posts the texts to the UI thread, where updateTraffic
 * writes them with arrow prefixes. registerMonitor makes it the sole TrafficMonitor listener for
 * state 0 and removes it for state 1. onVpnStateChanged picks between them from the presenter and
 * keeps one vpn_state EventBus subscription, dropped in onDestroyView.
 */
package com.proxy.app.ui.main;

import android.content.res.Resources;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.blinkt.openvpn.core.OpenVPNService;
import com.blinkt.openvpn.core.VpnStatus;
import com.jet.labs.vpn.R;
import com.ng.vpn.BaseFragment;
import com.ng.vpn.BasePresenter;
import com.ng.vpn.ConnectionPresenter;
import com.ng.vpn.EventBus;
import com.ng.vpn.ListenerDispatcher;
import com.ng.vpn.Presenter;
import com.ng.vpn.Subscription;
import com.ng.vpn.TrafficListener;
import com.ng.vpn.TrafficMonitor;
import com.ng.vpn.VpnView;

public class TrafficsFragment extends BaseFragment implements VpnView, VpnStatus.ByteCountListener {

    @BindView(R.id.tvSpeedDownload)
    public TextView tvSpeedDownload;
    @BindView(R.id.tvSpeedUpload)
    public TextView tvSpeedUpload;
    public Subscription trafficSubscription;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_network_speed;
    }

    @Override
    public Presenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public Presenter getPresenter() {
        // Returns the base presenter only when it is a ConnectionPresenter, otherwise null;
        // onVpnStateChanged casts and calls it, so it needs a ConnectionPresenter there.
        return super.getBasePresenter() instanceof ConnectionPresenter ?
                super.getBasePresenter() : null;
    }

    @Override
    public void updateTraffic(String downSpeed, String upSpeed) {

        // Skips writing once the fragment is detached.
        if (isDetached()) {
            return;
        }
        tvSpeedUpload.setText("\u2191" + upSpeed);
        tvSpeedDownload.setText("\u2193" + downSpeed);
    }

    public final void registerMonitor(int state) {
        // Any state other than 0 or 1 leaves the listener list unchanged.
        if (state == 1) {
            Log.w("VPN22", "remove");
            TrafficMonitor.instance.removeListener(this);
        } else if (state == 0) {
            Log.w("VPN22", "add");
            TrafficMonitor monitor = TrafficMonitor.instance;
            // Clearing first leaves this fragment as the only listener, so repeated calls add no
            // duplicates.
            monitor.listeners.clear();
            monitor.listeners.add(this);
        }
    }

    @Override
    public void updateByteCount(final long in, final long out, final long diffIn, final long diffOut) {

        try {
            if (isDetached()) return;

            Resources res = getResources();
            final String template = getString(R.string.speed_info);
            // Only the diff values are shown, so each text is the amount since the last update;
            // the in and out totals are unused.
            final String downloadSpeed = String.format(template,
                    OpenVPNService.humanReadableByteCount(diffIn, true, res));
            final String upSpeed = String.format(template, OpenVPNService.humanReadableByteCount(diffOut,
                    true, res));

            // Posting through the download view runs updateTraffic on the UI thread.
            tvSpeedDownload.post(new Runnable() {
                @Override
                public void run() {
                    updateTraffic(downloadSpeed, upSpeed);
                }
            });
        } catch (Exception e) {
            // Any failure, such as getResources on a fragment with no host, removes this and every
            // other listener from the TrafficMonitor list.
            TrafficMonitor.instance.listeners.clear();
        }


    }

    @Override
    public void onVpnStateChanged() {
        if (((ConnectionPresenter) getPresenter()).isConnected()) {
            registerMonitor(1);
        } else {
            registerMonitor(0);
        }

        // One subscription at a time, removed with the view.
        EventBus.instance.unsubscribe(trafficSubscription);
        trafficSubscription = EventBus.instance.subscribe("vpn_state", new TrafficListener(this));
    }

    @Override
    public void onDestroyView() {
        EventBus.instance.unsubscribe(trafficSubscription);
        super.onDestroyView();
    }


    @Override
    public void setVpnState(int state) {
        // Hands the state and this fragment to ListenerDispatcher.
        ListenerDispatcher.dispatchState(this, state);
    }


}
