/*
 * A fragment that shows the user's country, taken from an IP lookup. initViews subscribes
 * IpInfoListener to both "ip_info" and "vpn_state" events and starts a lookup. loadIpInfo keeps
 * only the newest lookup subscription. showLocation writes the country name into the title.
 * onDestroyView removes all three subscriptions before the view is torn down.
 */
package com.proxy.app.ui.main;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jet.labs.vpn.R;
import com.ng.vpn.EmptyCallbacks;
import com.ng.vpn.SchedulerProvider;
import com.ng.vpn.AppUtils;
import com.ng.vpn.BaseFragment;
import com.ng.vpn.BasePresenter;
import com.ng.vpn.EventBus;
import com.ng.vpn.IpInfoErrorHandler;
import com.ng.vpn.IpInfoListener;
import com.ng.vpn.IpInfoService;
import com.ng.vpn.IpInfoSuccessHandler;
import com.ng.vpn.IpInfoView;
import com.ng.vpn.IpLocation;
import com.ng.vpn.ListenerDispatcher;
import com.ng.vpn.Presenter;
import com.ng.vpn.ServerManager;
import com.ng.vpn.Subscription;
import com.proxy.app.ui.locale.LocalActivity;


public class IPInfoFragment extends BaseFragment implements IpInfoView {
    public static final int STATE_NONE = 0;

    @BindView(R.id.tv_location_title)
    public TextView tvLocationTitle;

    /**
     * Stored by createPresenter so getPresenter returns that same instance; it is null before
     * createPresenter runs.
     */
    public BasePresenter presenter;
    public Subscription ipInfoSubscription;
    public Subscription vpnStateSubscription;
    public Subscription ipLoadSubscription;

    public IPInfoFragment() {
    }

    @Override
    public Presenter createPresenter() {
        presenter = new BasePresenter<>();
        return presenter;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void initViews() {
        ipInfoSubscription = EventBus.instance
                                        .subscribe("ip_info", new IpInfoListener(this));
        // Both events use the same listener type with this fragment.
        vpnStateSubscription = EventBus.instance
                                     .subscribe("vpn_state", new IpInfoListener(this));
        loadIpInfo(this);
    }

    public void loadIpInfo(IpInfoView ipInfoView) {
        // Results are delivered on the main thread, where the handlers may update the view. Only
        // the newest request is kept, and onDestroyView drops it.
        EventBus.instance.unsubscribe(ipLoadSubscription);
        // The handlers report to the view passed in, which need not be this fragment.
        ipLoadSubscription = IpInfoService.fetchIpInfo()
               .observeOn(SchedulerProvider.mainThread())
               .subscribe(new IpInfoSuccessHandler(ipInfoView), new IpInfoErrorHandler(ipInfoView), EmptyCallbacks.EMPTY_ACTION, EmptyCallbacks.EMPTY_CONSUMER);
    }

    @Override
    public void onDestroyView() {
        EventBus.instance
                .unsubscribe(vpnStateSubscription);
        EventBus.instance
                .unsubscribe(ipInfoSubscription);
        // Drops any pending lookup along with the event listeners before the view is destroyed.
        EventBus.instance.unsubscribe(ipLoadSubscription);
        super.onDestroyView();
    }

    @OnClick(R.id.ipInfoLayout)
    public void onViewClicked() {
        // Opens LocalActivity with this fragment's context.
        AppUtils.launchActivity(getContext(), LocalActivity.class);
    }

    public void showLocation(IpLocation ipLocation) {
        try {
            // A detached fragment or a missing location leaves the title unchanged.
            if (isDetached() || ipLocation == null) {
                return;
            }
            // The lookup result's country field is turned into a display name by ServerManager.
            String countryName = ServerManager.instance
                                              .getCountryName(ipLocation.country);
            // TextUtils.isEmpty is true for both null and "", so an unknown country keeps the
            // previous title.
            if (!TextUtils.isEmpty(countryName)) {
                // Inserts the country name into the local_location string resource.
                String message = String.format(AppUtils.appContext.getString(R.string.local_location), countryName);
                tvLocationTitle.setText(message);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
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
        return R.layout.fragment_whats_ip;
    }
}
