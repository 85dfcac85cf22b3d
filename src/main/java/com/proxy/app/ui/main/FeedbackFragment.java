/*
 * A fragment that shows the feedback layout and does no view setup of its own. Its button is wired
 * in FeedbackFragment_ViewBinding.
 */
package com.proxy.app.ui.main;

import com.jet.labs.vpn.R;
import com.ng.vpn.BaseFragment;
import com.ng.vpn.BasePresenter;
import com.ng.vpn.ConnectionPresenter;
import com.ng.vpn.ListenerDispatcher;
import com.ng.vpn.Presenter;
import com.ng.vpn.VpnView;

public class FeedbackFragment extends BaseFragment implements VpnView {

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
        // Returns the base presenter, typed as Presenter, only when it is a ConnectionPresenter;
        // otherwise null.
        return presenter instanceof ConnectionPresenter ? presenter : null;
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
        return R.layout.fragment_feedback;
    }
}
