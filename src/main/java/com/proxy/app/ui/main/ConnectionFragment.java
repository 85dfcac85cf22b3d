/*
 * The main connect screen. It forwards taps on the connect button to the presenter and shows the
 * selected server's flag through Picasso. It opens the server list (request 256) and the per-app
 * proxy settings (request 257). Their results decide whether to switch servers and reconnect. When
 * no server is selected at startup, it subscribes to "default_server" events and removes that
 * subscription in onDestroy. flagLoaded records whether the last flag load succeeded, so onResume
 * can try again.
 */
package com.proxy.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jet.labs.vpn.R;
import com.ng.vpn.BaseFragment;
import com.ng.vpn.BasePresenter;
import com.ng.vpn.ConnectionPresenter;
import com.ng.vpn.EventBus;
import com.ng.vpn.ListenerDispatcher;
import com.ng.vpn.LocationConfig;
import com.ng.vpn.PicassoCallback;
import com.ng.vpn.PicassoRequest;
import com.ng.vpn.ServerChangeListener;
import com.ng.vpn.ServerInfo;
import com.ng.vpn.ServerManager;
import com.ng.vpn.Subscription;
import com.ng.vpn.VpnView;
import com.ng.vpn.Presenter;
import com.proxy.app.ui.proxy.AppsActivity;
import com.proxy.app.ui.servers.ServersTabActivity;
import com.proxy.app.ui.views.ConnectionButton;
import com.squareup.picasso.Picasso;

public class ConnectionFragment extends BaseFragment implements VpnView, View.OnClickListener {

    @BindView(R.id.connectButton)
    public ConnectionButton connectionButton;

    @BindView(R.id.iv_country_flag)
    public ImageView ivCountryFlag;
    /**
     * Set only when initViews finds no selected server; otherwise it stays null.
     */
    public Subscription defaultServerSubscription;


    public ConnectionFragment() {
    }

    @Override
    public Presenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public ConnectionPresenter getPresenter() {
        BasePresenter presenter = getBasePresenter();
        return presenter instanceof ConnectionPresenter ? (ConnectionPresenter)presenter : null;
    }

    @Override
    public void initViews() {
        connectionButton.setOnClickListener(this);
        // ServerManager.instance is the shared selection state that onActivityResult and onResume
        // also read.
        ServerInfo server = ServerManager.instance.getSelectedServer();
        if (server == null) {
            defaultServerSubscription = EventBus.instance
                                                .subscribe("default_server", new ServerChangeListener(this));
        }
        // loadServerFlag returns at once on null, so the no-server case shows nothing until a
        // later load.
        loadServerFlag(server);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // returned from the server list; the result code carries the chosen server id
            case 256:
                if (resultCode != Activity.RESULT_CANCELED) {
                    ServerInfo selected = ServerManager.instance.getSelectedServer();
                    ServerInfo server = ServerManager.instance
                                                     .getServerById(resultCode);
                    // Picking the server that is already selected changes nothing and does not
                    // reconnect.
                    if (selected != null && server != null && selected.id == server.id) {
                        return;
                    }
                    // The flag is updated before the selection is stored and the presenter
                    // connects to the chosen server.
                    loadServerFlag(server);
                    ServerManager.instance.setSelectedServer(server);
                    getPresenter().connect(server);
                }
                break;
            // returned from the per-app proxy settings
            case 257:
                // On RESULT_OK it reconnects only when the presenter asks for it, passing null as
                // the server. Any other result shows a full-screen ad under interval capping.
                if (resultCode == Activity.RESULT_OK) {
                    if (getPresenter().shouldConnect()) {
                        getPresenter().connect(null);
                    }
                } else {
                    LocationConfig.instance.showAdWithIntervalCapping(getActivity(), "AD_FULL_OTHERS");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        getPresenter().onConnectClicked();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.instance.unsubscribe(defaultServerSubscription);
    }

    @OnClick( { R.id.server_region_layout, R.id.proxy_app_layout })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.server_region_layout:
                Activity activity = getActivity();
                Intent serverIntent = new Intent(activity, ServersTabActivity.class);
                serverIntent.putExtra("isShowAd", true);
                // The request is started from the activity, so the result reaches the activity's
                // onActivityResult first.
                activity.startActivityForResult(serverIntent, 256);
                break;
            case R.id.proxy_app_layout:
                activity = getActivity();
                Intent proxyAppsIntent = new Intent(activity, AppsActivity.class);
                activity.startActivityForResult(proxyAppsIntent, 257);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // A failed flag load, or one that has not finished, leaves flagLoaded false, so every
        // resume retries with the current selection.
        if (!flagLoaded) {
            loadServerFlag(ServerManager.instance
                                        .getSelectedServer());
        }
        super.onResume();
    }

    /**
     * Written only by the Picasso callbacks in loadServerFlag.
     */
    public boolean flagLoaded;

    public final void loadServerFlag(ServerInfo server) {
        if (server == null) {
            return;
        }
        PicassoRequest requestCreator = Picasso.get()
                                               .load(server.getFlagUrl());
        // The default server drawable is shown while the flag image loads.
        requestCreator.placeholder(R.drawable.ic_default_server);
        // The callback records the outcome so onResume knows whether it must load the flag again.
        requestCreator.into(ivCountryFlag, new PicassoCallback() {
            @Override
            public void onSuccess() {
                flagLoaded = true;
            }

            @Override
            public void onError(Exception ex) {
                flagLoaded = false;
            }
        });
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
        return R.layout.fragment_connect;
    }
}
