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
import com.ng.vpn.VpnView;
import com.proxy.app.ui.views.ConnectionModeView;

/**
 * Shows the connection mode selector and listens for VPN state changes.
 */
public class ConnectionModeFragment extends BaseFragment implements VpnView {

    @BindView(R.id.connectModeView)
    public ConnectionModeView connectionModeView;

    @Override
    public void initViews() {
        // The listener overrides nothing, so selections fall back to the interface's own
        // behaviour.
        connectionModeView.setOnModeSelection(new ConnectionModeView.ModeSelectionListener() {});
        // Subscribes to "vpn_state" events on the shared bus, passing this fragment to the
        // listener.
        EventBus.INSTANCE.subscribe("vpn_state", new ModeStateListener(this));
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
