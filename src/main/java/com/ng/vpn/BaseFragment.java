/*
 * Inflates the layout for the fragment manager to add and binds its fields once the view exists.
 * Then it makes a new presenter for that view and detaches it when the view is destroyed, so a
 * fragment whose view is rebuilt gets a fresh presenter each time.
 */
package com.ng.vpn;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: the view from getLayoutId, bound, then its own presenter attached
 * and initViews run once per view.
 */
public abstract class BaseFragment extends Fragment {

    public Presenter presenter;

    public abstract int getLayoutId();

    public void initViews() {
    }

    public Presenter createPresenter() {
        return null;
    }

    public Presenter getPresenter() {
        return presenter;
    }

    /** The hosting activity's shared presenter (BaseActivity.createBasePresenter), or null. */
    public BasePresenter getBasePresenter() {
        Activity activity = getActivity();
        // getActivity is null while detached, and instanceof then fails, so this gives null rather
        // than throwing.
        return activity instanceof BaseActivity ? ((BaseActivity) activity).basePresenter : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Made after binding so the presenter and initViews see bound views.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
