package com.ng.vpn;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Random;
import java.util.Set;

/**
 * App-wide helpers: the application context, the preferences (one default file), launching
 * screens and outside apps, device and network facts.
 */
public final class AppUtils {

    public static Application application;
    public static Context appContext;

    private static final Random RANDOM = new Random();

    private AppUtils() {
    }

    /**
     * The app's default preferences file.
     */
    public static SharedPreferences preferences() {
        return appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void putPreference(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void putPreference(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void putPreference(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void putPreference(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static long getPreference(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public static int getPreference(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static boolean getPreference(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static String getPreference(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    /**
     * A remote-config number: the value stored under the key, else the shipped default.
     */
    public static Long getConfigLong(String key, long defaultValue) {
        return getPreference(key, defaultValue);
    }

    /**
     * Stores a string set under the key in the named preferences file.
     */
    public static void putStringSet(Context context, String fileName, String key, Set<String> values) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putStringSet(key, values).apply();
    }

    /**
     * Starts the activity from the application context, in a new task.
     */
    public static void launchActivity(Class<? extends Activity> activityClass) {
        launchActivity(appContext, activityClass);
    }

    /**
     * Starts the activity from the context; a context that is no activity starts it in a new task.
     */
    public static void launchActivity(Context context, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the package's page in the store app.
     */
    public static void openAppStore(Activity activity, String packageName) {
        openLink(activity, "market://details?id=" + packageName);
    }

    /**
     * Opens the e-mail composer addressed to the address, with the subject and body filled in.
     */
    public static void sendEmail(String address, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the link in the app that views it (the browser for web links).
     */
    public static void openLink(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Bytes received by the device since boot, over all networks.
     */
    public static long getRxBytes() {
        return TrafficStats.getTotalRxBytes();
    }

    /**
     * Bytes sent by the device since boot, over all networks.
     */
    public static long getTxBytes() {
        return TrafficStats.getTotalTxBytes();
    }

    public static boolean isBlank(String text) {
        return text == null || TextUtils.isEmpty(text.trim());
    }

    /**
     * A random number from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * Height of the pop-up ad window: four fifths of the display height.
     */
    public static int popupHeight() {
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        return metrics.heightPixels * 4 / 5;
    }
}
