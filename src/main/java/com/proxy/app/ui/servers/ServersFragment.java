/*
 * Shows one page of the server list with pull-to-refresh and a dismissible tip. initViews builds
 * the list and its two header views, asks the ServersPresenter to load servers, and subscribes to
 * the "server_refresh" event that ServersTabActivity posts from its menu; onDestroy drops that
 * subscription. onServersLoaded receives a loaded list, sorts it, and replaces serverItems while
 * keeping a leading HeaderItem in place, then redraws the adapter.
 */
package com.proxy.app.ui.servers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jet.labs.vpn.R;
import com.ng.vpn.AdapterCallbacks;
import com.ng.vpn.EventBus;
import com.ng.vpn.AppUtils;
import com.ng.vpn.BaseFragment;
import com.ng.vpn.HeaderItem;
import com.ng.vpn.ItemAnimatorCompat;
import com.ng.vpn.Presenter;
import com.ng.vpn.PriorityComparator;
import com.ng.vpn.RefreshSource;
import com.ng.vpn.Subscription;
import com.ng.vpn.ServerAdapter;
import com.ng.vpn.ServerInfo;
import com.ng.vpn.ServerItem;
import com.ng.vpn.ServerRefreshListener;
import com.ng.vpn.ServerView;
import com.ng.vpn.ServersPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ServersFragment extends BaseFragment implements ServerView {

    public final static int INITIAL_POSITION = 0;

    @BindView(R.id.lv_server_list)
    public RecyclerView lvServerList;

    @BindView(R.id.select_server_msg)
    public View serverMsgView;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    public ServerAdapter serverAdapter;
    public List<ServerItem> serverItems;
    /**
     * This is the handle returned by EventBus.subscribe, kept so onDestroy can unsubscribe the
     * same listener.
     */
    public Subscription refreshRegistration;

    @Override
    public Presenter createPresenter() {
        return new ServersPresenter();
    }

    @Override
    public void onServersLoaded(List<ServerInfo> items, boolean mustRefresh) {
        // Only a refresh run clears the spinner that the swipe gesture started.
        if (mustRefresh) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // An empty result leaves the current rows and the adapter untouched.
        if (items.isEmpty()) {
            return;
        }
        Collections.sort(items, PriorityComparator.INSTANCE);
        // The old first row is saved before clear() so that a header at position 0 can be put
        // back.
        ServerItem firstItem = serverItems.isEmpty() ? null : serverItems.get(INITIAL_POSITION);
        serverItems.clear();
        serverItems.addAll(items);
        // Both branches do the same thing with the header: it goes back at position 0 whenever the
        // old first row was a HeaderItem, and is dropped otherwise. For example, old [header, s1]
        // and new [s2, s3] give [header, s2, s3].
        if (mustRefresh || firstItem == null || !(firstItem instanceof HeaderItem)) {
            Objects.requireNonNull(RefreshSource.Holder.value);
            if (firstItem != null && firstItem instanceof HeaderItem) {
                serverItems.add(INITIAL_POSITION, firstItem);
            }
        } else {
            serverItems.add(INITIAL_POSITION, firstItem);
        }
        serverAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.instance.unsubscribe(refreshRegistration);
    }


    @Override
    public void initViews() {
        Activity activity = getActivity();
        // The host activity's result starts as cancelled.
        activity.setResult(Activity.RESULT_CANCELED);

        serverItems = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        lvServerList.setLayoutManager(layoutManager);
        lvServerList.setItemAnimator(new ItemAnimatorCompat());

        serverAdapter = new ServerAdapter(serverItems, false);
        serverAdapter.listener = new AdapterCallbacks.ItemListener() {
        };
        lvServerList.setAdapter(serverAdapter);
        FrameLayout headerView = new FrameLayout(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.server_item_header_view, headerView);
        // Headers are added in this order: the header layout, then a divider line.
        serverAdapter.addHeaderView(headerView);
        FrameLayout lineView = new FrameLayout(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.item_line, lineView);
        serverAdapter.addHeaderView(lineView);

        // The tip stays visible until its button stores true under this key.
        boolean tipDismissed = AppUtils.getPreference("app.server.list.tip.got.it", Boolean.FALSE);
        serverMsgView.setVisibility(tipDismissed ? View.GONE : View.VISIBLE);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ServersPresenter) presenter).loadServers(5, false);
            }
        });
        // The first load is skipped if a refresh is already in progress.
        if (!swipeRefreshLayout.isRefreshing()) {
            ((ServersPresenter) presenter).loadServers(5, false);
        }

        // ServerRefreshListener is given this fragment, and the handle is stored for onDestroy.
        refreshRegistration = EventBus.instance.subscribe("server_refresh", new ServerRefreshListener(this));
    }
}
