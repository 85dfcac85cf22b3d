/*
 * ButterKnife binding for ServersFragment. The constructor finds the list, the tip view and the
 * refresh layout by id, and attaches a click handler to the tip's button. unbind clears the fields
 * and detaches that handler.
 */
package com.proxy.app.ui.servers;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppUtils;

public class ServersFragment_ViewBinding implements Unbinder {
    public ServersFragment target;

    public View btnGetItView;

    public ServersFragment_ViewBinding(final ServersFragment target, View source) {
        this.target = target;

        View view;
        target.lvServerList = Utils.findRequiredViewAsType(source, R.id.lv_server_list, "field 'lvServerList'", RecyclerView.class);
        // The card view must be present in the layout, or binding throws.
        CardView cardViewLayout = Utils.findRequiredViewAsType(source, R.id.card_view_layout, "field 'cardViewLayout'", CardView.class);
        view = Utils.findRequiredView(source, R.id.btn_get_it, "field 'btnGetIt' and method 'onViewClicked'");
        Button btnGetIt = Utils.castView(view, R.id.btn_get_it, "field 'btnGetIt'", Button.class);
        btnGetItView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The handler reads target.serverMsgView at click time, so it sees the view
                // assigned by the statements below, not the value at registration.
                target.serverMsgView.setVisibility(View.GONE);
                // This value is stored so that ServersFragment.initViews hides the tip on later
                // visits.
                AppUtils.putPreference("app.server.list.tip.got.it", Boolean.TRUE);
            }
        });
        target.serverMsgView = Utils.findRequiredView(source, R.id.select_server_msg, "field 'serverMsgView'");
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

    }

    @Override
    public void unbind() {
        ServersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvServerList = null;
        target.serverMsgView = null;
        target.swipeRefreshLayout = null;
        // Detaching the listener releases its reference to target.
        btnGetItView.setOnClickListener(null);
        btnGetItView = null;
    }
}
