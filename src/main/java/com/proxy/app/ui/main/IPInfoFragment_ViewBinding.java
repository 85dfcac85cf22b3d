/*
 * A binding that assigns tvLocationTitle and checks that tv_location_btn exists as a TextView
 * without keeping it. It wires ipInfoLayout to the fragment's no-argument onViewClicked through a
 * debouncing listener. unbind clears the title field and the listener once.
 */
package com.proxy.app.ui.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class IPInfoFragment_ViewBinding implements Unbinder {
    public IPInfoFragment target;

    public View viewIpInfoLayout;

    public IPInfoFragment_ViewBinding(final IPInfoFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup used only for the check, so a missing or wrongly typed view throws.
        TextView tvLocationBtn = Utils.findRequiredViewAsType(source, R.id.tv_location_btn, "field 'tvLocationBtn'", TextView.class);
        target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tv_location_title, "field 'tvLocationTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ipInfoLayout, "field 'ipInfoLayout' and method 'onViewClicked'");
        // The cast checks the layout type; only the raw view is kept.
        RelativeLayout ipInfoLayout = Utils.castView(view, R.id.ipInfoLayout, "field 'ipInfoLayout'", RelativeLayout.class);
        viewIpInfoLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument handler, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        IPInfoFragment target = this.target;
        // The target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLocationTitle = null;
        // Removes the listener that holds the fragment.
        viewIpInfoLayout.setOnClickListener(null);
        viewIpInfoLayout = null;
    }
}
