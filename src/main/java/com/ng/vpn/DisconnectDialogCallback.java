package com.ng.vpn;

import com.proxy.app.ui.main.ConnectionModeFragment;

/**
 * The buttons of the dialog shown when a mode is tapped while connected: ok disconnects, so the
 * mode can be chosen; cancel keeps the connection and the mode.
 */
public class DisconnectDialogCallback implements BaseDialog.Listener {

    public final ConnectionModeFragment.ModeSelectionHandler handler;
    public final BaseDialog dialog;

    public DisconnectDialogCallback(ConnectionModeFragment.ModeSelectionHandler handler, BaseDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        ConnectionPresenter presenter = handler.fragment.getPresenter();
        if (presenter != null && presenter.isConnected()) {
            presenter.onConnectClicked();
        }
    }
}
