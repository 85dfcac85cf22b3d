/*
 * A fragment that runs a timed connection check when its button area or its title is tapped. The
 * tap swaps the button text for a progress bar and records the start time. It then builds an HTTP
 * request to the URL in the "connection.check.url" system property, falling back to a fixed
 * default. The request runs on the io scheduler, and its result goes on the main thread to success
 * and error handlers that both receive this fragment. Messages are passed on to
 * ListenerDispatcher.
 */
package com.proxy.app.ui.main;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jet.labs.vpn.R;
import com.ng.vpn.EmptyCallbacks;
import com.ng.vpn.SchedulerProvider;
import com.ng.vpn.BaseFragment;
import com.ng.vpn.BasePresenter;
import com.ng.vpn.ConnectionCheckError;
import com.ng.vpn.ConnectionCheckSuccess;
import com.ng.vpn.ConnectionPresenter;
import com.ng.vpn.HttpRequest;
import com.ng.vpn.ListenerDispatcher;
import com.ng.vpn.ObservableChain;
import com.ng.vpn.Presenter;
import com.ng.vpn.VpnView;

public class CheckConnectionFragment extends BaseFragment implements VpnView {

    @BindView(R.id.tv_check_btn)
    public TextView tvCheckBtn;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.tv_check_title)
    public TextView tvCheckTitle;


    @Override
    public void initViews() {
    }

    @Override
    public Presenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public Presenter getPresenter() {
        BasePresenter presenter = getBasePresenter();
        // Returns the base presenter only when it is a ConnectionPresenter and null otherwise, so
        // callers must handle a null result.
        return presenter instanceof ConnectionPresenter ? presenter : null;
    }

    @OnClick( {R.id.btn_layout, R.id.tv_check_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_layout:
            case R.id.tv_check_title:
                // Hiding the button text and showing the spinner marks the check as running before
                // the request starts.
                tvCheckBtn.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // The start time is taken before the request is built and handed to the success
                // handler, so the request's whole duration falls after it.
                long startTime = System.currentTimeMillis();
                // System.getProperty returns the default URL whenever the property is unset.
                HttpRequest request = new HttpRequest(null, System.getProperty("connection.check.url", "https://www.google.com"), null);
                // subscribeOn moves the request off the main thread, and observeOn brings the
                // handlers back to it so they can touch views.
                new ObservableChain<>(request)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(new ConnectionCheckSuccess(this, startTime), new ConnectionCheckError(this), EmptyCallbacks.EMPTY_ACTION, EmptyCallbacks.EMPTY_CONSUMER);
                break;
            default:
                break;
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
        return R.layout.fragment_test_connection;
    }
}
