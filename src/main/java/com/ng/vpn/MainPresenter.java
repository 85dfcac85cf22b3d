package com.ng.vpn;

import android.app.Fragment;
import android.content.Context;

import com.blinkt.openvpn.VpnProfile;
import com.jet.labs.vpn.R;
import com.proxy.app.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The main screen's presenter over the app's one VPN controller (AppState's resultHandler, which
 * gets the permission result): the button connects or disconnects, the controller's states and
 * speeds go to the screen and its fragments, and the connection mode and the per-app choice go
 * into the next connection. The attached presenter is the one the controller reports to.
 */
public class MainPresenter extends BasePresenter<VpnView> implements ConnectionPresenter {

    /** The main screen's fragments that show the VPN, by their ids in activity_main. */
    private static final int[] FRAGMENT_IDS = {R.id.connect_fragment, R.id.traffics_fragment, R.id.mode_fragment,
            R.id.check_fragment, R.id.feedback_fragment, R.id.ad_fragment};

    public final MainActivity activity;
    public final VpnController controller;

    public MainPresenter(MainActivity activity) {
        this.activity = activity;
        if (AppState.instance.resultHandler == null) {
            AppState.instance.resultHandler = new VpnController();
        }
        controller = (VpnController) AppState.instance.resultHandler;
    }

    @Override
    public void attachView(VpnView view) {
        super.attachView(view);
        controller.attachContext(activity);
        controller.bindCallback(this);
    }

    @Override
    public void detachView() {
        controller.unbind();
        super.detachView();
    }

    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * Shows the state; connecting also starts the 20 s network-error check, which connected drops.
     */
    @Override
    public void onStateChanged(int state) {
        if (state == 1) {
            MainActivity.mainHandler.removeCallbacksAndMessages(null);
        }
        activity.setVpnState(state);
        if (state == 2) {
            activity.setVpnState(20);
        }
    }

    @Override
    public void onSpeedChanged(String inSpeed, String outSpeed) {
        activity.updateTraffic(inSpeed, outSpeed);
        for (VpnView view : fragmentViews()) {
            view.updateTraffic(inSpeed, outSpeed);
        }
    }

    @Override
    public void updateState(int state) {
        for (VpnView view : fragmentViews()) {
            view.setVpnState(state);
        }
    }

    @Override
    public void onConnectClicked() {
        if (isConnected()) {
            activity.setVpnState(3);
            controller.disconnect();
        } else {
            connect(null);
        }
    }

    /**
     * Connects to the selected server (the caller has selected the server it passes; null
     * connects again to the same one).
     */
    @Override
    public void connect(ServerInfo server) {
        applyMode();
        VpnProfile profile = controller.loadProfile();
        if (profile != null) {
            // All apps ("app.allowed.apps.flag") keep none out; otherwise only the chosen ones go in.
            boolean allApps = AppUtils.getPreference("app.allowed.apps.flag", true);
            profile.mAllowedAppsVpnAreDisallowed = allApps;
            profile.mAllowedAppsVpn = allApps ? new HashSet<String>() : new HashSet<>(AppStatus.getAllowedPackages());
        }
        controller.connect();
    }

    @Override
    public boolean isConnected() {
        return controller.isConnected();
    }

    /** A new per-app choice takes a new connection only while connected. */
    @Override
    public boolean shouldConnect() {
        return isConnected();
    }

    /**
     * The stored mode picks the protocol: Speed (1) goes over UDP, Auto, Security and Stability
     * over TCP. A change of protocol starts again at the server's port for it.
     */
    @Override
    public void applyMode() {
        boolean udp = AppStatus.getVpnMode(0) == 1;
        if (udp != controller.useUdp) {
            controller.useUdp = udp;
            controller.resolveServerAddress();
        }
    }

    private List<VpnView> fragmentViews() {
        List<VpnView> views = new ArrayList<>();
        for (int id : FRAGMENT_IDS) {
            Fragment fragment = activity.getFragmentManager().findFragmentById(id);
            if (fragment instanceof VpnView) {
                views.add((VpnView) fragment);
            }
        }
        return views;
    }
}
