/*
 * Lets the user choose which installed apps go through the proxy, and saves that choice when the
 * screen is left. initViews restores the all-apps flag, wires the toolbar and the select-all
 * checkbox, and starts loading the app list; appItems is the list given to the adapter.
 * saveAllowedApps runs on back press or toolbar navigation and writes the flag and the selected
 * package names to preferences. It calls setResult(RESULT_OK) when the flag or the selected
 * package set differs from what was stored, so the caller can tell that something changed.
 */
package com.proxy.app.ui.proxy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppItem;
import com.ng.vpn.AppListLoader;
import com.ng.vpn.AppStatus;
import com.ng.vpn.AppUtils;
import com.ng.vpn.AppsAdapter;
import com.ng.vpn.BaseActivity;
import com.ng.vpn.BaseScrollListener;
import com.ng.vpn.EmptyCallbacks;
import com.ng.vpn.ErrorConsumer;
import com.ng.vpn.ItemAnimatorCompat;
import com.ng.vpn.ObservableChain;
import com.ng.vpn.SchedulerProvider;
import com.ng.vpn.SuccessConsumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppsActivity extends BaseActivity implements View.OnClickListener {

    public final static int INITIAL_POSITION = 0;

    @BindView(R.id.check_all_app)
    public CheckBox checkAllApp;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public AppsAdapter adapter;

    public List<AppItem> appItems;

    /**
     * Mirrors the select-all checkbox: true means every app is proxied and no package list is
     * kept.
     */
    public boolean allAppsAllowed;

    public class AppsScrollListener extends BaseScrollListener {

    }

    /**
     * The flag is compared and written first, so the checkbox state is saved even when all apps
     * are allowed or the list has not loaded yet.
     */
    public final void saveAllowedApps() {
        boolean oldFlag = AppUtils.getPreference("app.allowed.apps.flag", Boolean.TRUE);
        // The comparison has to happen before the preference is overwritten, or the change could
        // not be detected.
        if (oldFlag != allAppsAllowed) {
            setResult(RESULT_OK);
        }
        AppUtils.putPreference("app.allowed.apps.flag", allAppsAllowed);
        if (allAppsAllowed) {
            // Every app goes through the proxy, so the stored package list is dropped
            Context context = AppUtils.appContext;
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences("app_proxy_list", Context.MODE_PRIVATE).edit();
                editor.remove("app.allowed.pkgs");
                editor.commit();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The per-app comparison below applies only to a per-app selection, so it is skipped
            // here.
            finish();
            return;
        }
        // Until the app list has loaded there is no choice to compare, so the stored one stays.
        if (appItems.isEmpty()) {
            return;
        }
        Set<String> stored = AppStatus.getAllowedPackages();
        Set<String> allowed = new HashSet<>();
        for (AppItem appItem : appItems) {
            if (!appItem.selected)
                continue;
            allowed.add(appItem.applicationInfo.packageName);
            // A selected package missing from the stored set is an addition. For example, stored
            // {a, b} and selected {a, c}: c is not stored, so the result becomes RESULT_OK.
            if (!stored.contains(appItem.applicationInfo.packageName)) {
                setResult(RESULT_OK);
            }
        }
        // This catches removals the loop cannot see. For example, stored {a, b} and selected {a}
        // give sizes 2 and 1.
        if (stored.size() != allowed.size()) {
            setResult(RESULT_OK);
        }
        // An empty selection is saved as this app's own package, so the stored set is never empty.
        // The size check above runs first and compares against the real selection.
        if (allowed.isEmpty()) {
            allowed.add(getPackageName());
        }
        AppUtils.putStringSet(AppUtils.appContext, "app_proxy_list", "app.allowed.pkgs", allowed);
    }

    @Override
    public void onBackPressed() {
        // Saving happens before super.onBackPressed() because setResult must be called before the
        // activity finishes for the caller to receive the result.
        saveAllowedApps();

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The checkbox state sets both every item's selection and the flag that saveAllowedApps
        // writes. notifyDataSetChanged redraws all rows because any of them may have changed.
        boolean allAppsAllowed = checkAllApp.isChecked();
        for (AppItem appItem : appItems) {
            appItem.selected = allAppsAllowed;
        }
        this.allAppsAllowed = allAppsAllowed;
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_apps;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.settings_proxy_apps;
    }

    @Override
    public void initViews() {
        // Toolbar navigation saves the same way as the back button before closing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAllowedApps();

                finish();
            }
        });

        appItems = new ArrayList<>();
        adapter = new AppsAdapter(R.layout.proxy_app_item, appItems);
        adapter.packageManager = getPackageManager();
        recyclerView.setItemAnimator(new ItemAnimatorCompat());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new AppsScrollListener());

        checkAllApp.setOnClickListener(this);
        // Defaults to true when nothing is stored, the same default saveAllowedApps reads.
        allAppsAllowed = AppUtils.getPreference("app.allowed.apps.flag", Boolean.TRUE);
        checkAllApp.setChecked(allAppsAllowed);

        showLoading();

        // Load the installed apps in the background and deliver them on the main thread
        new ObservableChain<>(new AppListLoader(this))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        new SuccessConsumer(this),
                        new ErrorConsumer(this),
                        EmptyCallbacks.EMPTY_ACTION,
                        EmptyCallbacks.EMPTY_CONSUMER
                );
    }

}
