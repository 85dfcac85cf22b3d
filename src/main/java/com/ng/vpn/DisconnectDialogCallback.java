package com.ng.vpn;

import android.view.View;

import com.proxy.app.ui.main.ConnectionModeFragment;

/**
 * The buttons of the dialog shown when a mode is tapped while connected: ok disconnects and
 * selects the tapped mode; cancel keeps the connection and the mode.
 */
public class DisconnectDialogCallback implements BaseDialog.Listener {

    public final ConnectionModeFragment.ModeSelectionHandler handler;
    public final BaseDialog dialog;
    public final View modeView;

    public DisconnectDialogCallback(ConnectionModeFragment.ModeSelectionHandler handler, BaseDialog dialog, View modeView) {
        this.handler = handler;
        this.dialog = dialog;
        this.modeView = modeView;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        ConnectionPresenter presenter = handler.fragment.getPresenter();
        if (presenter.isConnected()) {
            presenter.onConnectClicked();
        }
        handler.fragment.connectionModeView.setSelectedView(modeView);
        presenter.applyMode();
    }
}
