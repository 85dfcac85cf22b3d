package com.proxy.app.ui.main;

import butterknife.BindView;

import com.jet.labs.vpn.R;
import com.ng.vpn.BaseFragment;
import com.ng.vpn.BasePresenter;
import com.ng.vpn.ConnectionPresenter;
import com.ng.vpn.EventBus;
import com.ng.vpn.ListenerDispatcher;
import com.ng.vpn.ModeStateListener;
import com.ng.vpn.Presenter;
import com.ng.vpn.Subscription;
import com.ng.vpn.VpnView;
import com.proxy.app.ui.views.ConnectionModeView;

/**
 * Shows the connection mode selector and listens for VPN state changes.
 */
public class ConnectionModeFragment extends BaseFragment implements VpnView {

    /**
     * The mode view's listener: it gives the view the fragment whose presenter a tapped mode goes to.
     */
    public static class ModeSelectionHandler implements ConnectionModeView.ModeSelectionListener {

        public final ConnectionModeFragment fragment;

        public ModeSelectionHandler(ConnectionModeFragment fragment) {
            this.fragment = fragment;
        }
    }

    @BindView(R.id.connectModeView)
    public ConnectionModeView connectionModeView;
    public Subscription modeStateSubscription;

    @Override
    public void initViews() {
        // The view casts its listener to ModeSelectionHandler to reach this fragment.
        connectionModeView.setOnModeSelection(new ModeSelectionHandler(this));
        // Subscribes to "vpn_state" events on the shared bus, passing this fragment to the
        // listener, until onDestroyView.
        modeStateSubscription = EventBus.instance.subscribe("vpn_state", new ModeStateListener(this));
    }

    @Override
    public void onDestroyView() {
        EventBus.instance.unsubscribe(modeStateSubscription);
        super.onDestroyView();
    }

    @Override
    public Presenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public ConnectionPresenter getPresenter() {
        BasePresenter presenter = getBasePresenter();
        return presenter instanceof ConnectionPresenter ? (ConnectionPresenter) presenter : null;
    }

    @Override
    public void showMessage(String dialogId, String message) {
        ListenerDispatcher.showMessage(this, dialogId, message);
    }

    @Override
    public void showMessage(int messageRes) {
        ListenerDispatcher.showMessage(this, messageRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_connect_mode;
    }
}
