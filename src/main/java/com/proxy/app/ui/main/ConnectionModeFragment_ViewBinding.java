/*
 * A binding that assigns only the mode view. It sets no click listeners, so unbind just nulls that
 * field once, and a second call throws.
 */
package com.proxy.app.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;
import com.proxy.app.ui.views.ConnectionModeView;

public class ConnectionModeFragment_ViewBinding implements Unbinder {
    public ConnectionModeFragment target;

    public ConnectionModeFragment_ViewBinding(ConnectionModeFragment target, View source) {
        this.target = target;

        // The required lookup throws if the view is missing or is not a ConnectionModeView.
        target.connectionModeView = Utils.findRequiredViewAsType(source, R.id.connectModeView, "field 'connectionModeView'", ConnectionModeView.class);
    }

    @Override
    public void unbind() {
        ConnectionModeFragment target = this.target;
        // Clearing target first makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.connectionModeView = null;
    }
}
