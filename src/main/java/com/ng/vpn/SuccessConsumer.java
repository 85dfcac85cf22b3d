package com.ng.vpn;

import com.proxy.app.ui.proxy.AppsActivity;

import java.util.List;

/**
 * Shows the loaded apps in the app list screen and hides its loading view.
 */
public class SuccessConsumer implements Consumer<List<AppItem>> {

    public final AppsActivity activity;

    public SuccessConsumer(AppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<AppItem> items) {
        activity.appItems.clear();
        activity.appItems.addAll(items);
        activity.adapter.notifyDataSetChanged();
        activity.hideLoading();
    }
}
