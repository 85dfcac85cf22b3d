package com.ng.vpn;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.proxy.app.ui.proxy.AppsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Reads the installed apps for the per-app proxy screen, sorted by name. An app is checked when all
 * apps are allowed or when it is in the stored set.
 */
public class AppListLoader implements java.util.concurrent.Callable<List<AppItem>> {

    public final AppsActivity activity;

    public AppListLoader(AppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<AppItem> call() {
        PackageManager packageManager = activity.getPackageManager();
        boolean allAllowed = activity.allAppsAllowed;
        Set<String> allowed = AppStatus.getAllowedPackages();
        List<AppItem> items = new ArrayList<>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            items.add(new AppItem(info, String.valueOf(info.loadLabel(packageManager)),
                    allAllowed || allowed.contains(info.packageName)));
        }
        Collections.sort(items, (a, b) -> a.label.compareToIgnoreCase(b.label));
        return items;
    }
}
