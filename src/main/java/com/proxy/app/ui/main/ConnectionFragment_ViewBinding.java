/*
 * A Butter Knife binding for ConnectionFragment. It assigns the connect button and the flag image,
 * and it sends taps on the server region and proxy app layouts to onViewClicked through debouncing
 * listeners. unbind clears all of these once.
 */
package com.proxy.app.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;
import com.proxy.app.ui.views.ConnectionButton;

public class ConnectionFragment_ViewBinding implements Unbinder {
    public ConnectionFragment target;

    public View viewServerRegionLayout;

    public View viewProxyAppLayout;

    public ConnectionFragment_ViewBinding(final ConnectionFragment target, View source) {
        this.target = target;

        View view;
        // Every required lookup throws if its id is missing, so the constructor fails on the first
        // absent view.
        target.connectionButton = Utils.findRequiredViewAsType(source, R.id.connectButton, "field 'connectionButton'", ConnectionButton.class);
        view = Utils.findRequiredView(source, R.id.server_region_layout, "field 'serverRegionLayout' and method 'onViewClicked'");
        // The cast checks that the view is a LinearLayout; the typed result is not kept.
        LinearLayout serverRegionLayout = Utils.castView(view, R.id.server_region_layout, "field 'serverRegionLayout'", LinearLayout.class);
        // The raw view is kept so unbind can detach its listener.
        viewServerRegionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.proxy_app_layout, "field 'proxyAppLayout' and method 'onViewClicked'");
        LinearLayout proxyAppLayout = Utils.castView(view, R.id.proxy_app_layout, "field 'proxyAppLayout'", LinearLayout.class);
        viewProxyAppLayout = view;
        // Both layouts share one onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_country_flag, "field 'ivCountryFlag'", ImageView.class);
    }

    @Override
    public void unbind() {
        ConnectionFragment target = this.target;
        // The target is nulled before the fields, so a repeated unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.connectionButton = null;
        target.ivCountryFlag = null;
        // Detaching the listeners drops the anonymous classes' references to the fragment.
        viewServerRegionLayout.setOnClickListener(null);
        viewServerRegionLayout = null;
        viewProxyAppLayout.setOnClickListener(null);
        viewProxyAppLayout = null;
    }
}
