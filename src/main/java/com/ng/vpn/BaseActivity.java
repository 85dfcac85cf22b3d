package com.ng.vpn;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toolbar;

import butterknife.ButterKnife;

import com.jet.labs.vpn.R;

/**
 * Base of the app's screens. onCreate runs the hooks in this order: setupWindow, the presenters,
 * the content view from getLayoutId and its binding, the toolbar (as action bar, with the title
 * from getTitleResId and a back arrow), initViews, registerReceivers.
 */
public abstract class BaseActivity extends Activity {

    public Toolbar toolbar;
    public Presenter presenter;
    public BasePresenter basePresenter;
    public LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    /** String resource of the toolbar title; 0 keeps the activity label. */
    public int getTitleResId() {
        return 0;
    }

    /** Window features, before the content view is set. */
    public void setupWindow() {
    }

    /** The screen's own setup, once, after the views are bound. */
    public void initViews() {
    }

    public void registerReceivers() {
    }

    public Presenter createPresenter() {
        return null;
    }

    /** The presenter the screen's fragments reach through BaseFragment.getBasePresenter(). */
    public BasePresenter createBasePresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        // Made before the content view, whose <fragment> tags create their views at once.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        basePresenter = createBasePresenter();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setActionBar(toolbar);
            getActionBar().setDisplayHomeAsUpEnabled(true);
            if (getTitleResId() != 0) {
                // The activity title is what the action bar shows once created.
                setTitle(getTitleResId());
            }
            toolbar.setNavigationOnClickListener(new BackClickListener(this));
        }
        initViews();
        registerReceivers();
    }

    public FragmentManagerCompat getSupportFragmentManager() {
        return new FragmentManagerCompat(getFragmentManager());
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
