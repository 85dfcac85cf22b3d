/*
 * Runs the VPN main screen: a navigation drawer, a toolbar menu and a ConnectionFragment whose
 * button shows an integer VPN state. initViews starts a location lookup, wires the drawer toggle
 * and listeners, and finds the fragment. It then runs checkConnectionState, which turns the
 * presenter's connection status and the auto-connect preference into a state for setVpnState.
 * setVpnState redraws the fragment's button and posts the same state on the EventBus under
 * "vpn_state", except for 20, which only schedules a delayed runnable on the static mainHandler.
 * onStart repeats the check unless the splash restart flag is set, and onDestroy unregisters the
 * dialog receiver and clears the handler queue.
 */
package com.proxy.app.ui.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.blinkt.openvpn.core.ICSOpenVPNApplication;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.material.navigation.NavigationView;
import com.jet.labs.vpn.R;
import com.ng.vpn.AppState;
import com.ng.vpn.AppStatus;
import com.ng.vpn.AppUtils;
import com.ng.vpn.BaseActivity;
import com.ng.vpn.BasePresenter;
import com.ng.vpn.ConnectionPresenter;
import com.ng.vpn.DialogCloseReceiver;
import com.ng.vpn.DrawerToggle;
import com.ng.vpn.EventBus;
import com.ng.vpn.LocationCallRunner;
import com.ng.vpn.LocationClient;
import com.ng.vpn.LocationConfig;
import com.ng.vpn.MainPresenter;
import com.ng.vpn.NetworkErrorRunnable;
import com.ng.vpn.Presenter;
import com.ng.vpn.SuccessListener;
import com.ng.vpn.TaskSource;
import com.ng.vpn.VpnView;
import com.proxy.app.ui.RateAppActivity;
import com.proxy.app.ui.SplashActivity;
import com.proxy.app.ui.faqs.FaqActivity;
import com.proxy.app.ui.locale.LocalActivity;
import com.proxy.app.ui.settings.SettingsActivity;
import com.proxy.app.ui.user.UserInfoActivity;
import com.proxy.app.ui.views.ConnectionButton;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Serves both as the VpnView that MainPresenter drives and as the drawer's item listener,
 * registered in initViews.
 */
public class MainActivity extends BaseActivity implements VpnView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by MainActivity_ViewBinding from the inflated layout and set back to null by its
     * unbind.
     */
    @BindView(R.id.nav_view)
    public NavigationView navView;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;

    /**
     * Created in initViews; onPostCreate skips its sync while this is still null.
     */
    public DrawerToggle drawerToggle;
    /**
     * Set by registerReceivers; onDestroy unregisters it only when non-null.
     */
    public DialogCloseReceiver dialogReceiver;

    /**
     * Static, so every instance shares it; initViews replaces it with a Handler on the calling
     * thread's looper, and setVpnState(20) and onDestroy use whichever one is current.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Looked up by R.id.connect_fragment near the end of initViews; setVpnState and
     * onActivityResult skip it while null.
     */
    public ConnectionFragment connectionFragment;
    public LocationClient locationClient;
    /**
     * Copied from AppState.instance in initViews; onResume offers the rate prompt only once this
     * is non-null, and onActivityResult reads its resultHandler.
     */
    public AppState appState;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_tool_menus, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onDestroy() {
        // Null when registerReceivers never ran, so unregistering is skipped then.
        if (dialogReceiver != null) unregisterReceiver(dialogReceiver);
        // The pending network-error check holds this activity.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down either opens the rate prompt with request code 1 or finishes; both
        // paths consume the event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (RateAppActivity.shouldShowRatePrompt()) {
                RateAppActivity.start(this, 1);
            } else {
                finish();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only ip_item opens a screen, after closing the drawer; every item, handled or not, is
        // reported as consumed.
        if (item.getItemId() == R.id.ip_item) {
            drawer.closeDrawer(Gravity.START);
            AppUtils.launchActivity(this, LocalActivity.class);
        }

        return true;
    }

    /**
     * The drawer's items open the screens nothing else opens; the drawer closes first.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawer.closeDrawer(Gravity.START);
        int id = item.getItemId();
        // An unknown id opens nothing but still returns true.
        if (id == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.nav_faq) {
            startActivity(new Intent(this, FaqActivity.class));
        } else if (id == R.id.nav_account) {
            startActivity(new Intent(this, UserInfoActivity.class));
        }
        return true;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Mirrors a drawer toggle sync: set the indicator position, pick the content description,
        // warn once when the navigation icon is hidden, then set the icon.
        DrawerToggle toggle = this.drawerToggle;
        if (toggle != null) {
            // Sync the toggle indicator with the drawer's current state
            DrawerLayout layout = toggle.drawerLayout;
            View drawerView = layout.findDrawerWithGravity(Gravity.START);
            // Position 1.0 when the start drawer view is open, 0.0 otherwise, including when there
            // is no start drawer view.
            if (drawerView != null && layout.isDrawerOpen(drawerView)) {
                toggle.setPosition(1.0F);
            } else {
                toggle.setPosition(0.0F);
            }
            // The same check picks the close description when true and the open description
            // otherwise.
            int description = drawerView != null && layout.isDrawerOpen(drawerView)
                    ? toggle.closeDescription : toggle.openDescription;
            // iconWarningShown limits the warning to one log line per toggle.
            if (!toggle.iconWarningShown && !toggle.delegate.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.iconWarningShown = true;
            }
            // The icon is set after the description is chosen, so it carries the text for the next
            // action: close while open, open while closed.
            toggle.delegate.setNavigationIcon(toggle.icon, description);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rate prompt uses request code 0 here and 1 from the back key.
        if (appState != null && RateAppActivity.shouldShowRatePrompt()) {
            RateAppActivity.start(this, 0);
        }

        // shouldRate is cleared before the store opens, so this branch runs once per flag;
        // app.rate is then stored as true.
        if (!AppStatus.isInForeground() && AppState.instance.shouldRate) {
            AppState.instance.shouldRate = false;
            AppUtils.openAppStore(this, getPackageName());
            AppUtils.putPreference("app.rate", true);
        }

    }

    @Override
    public void onStart() {
        // While the application flag restartFromSplash is set, the splash screen is shown and this
        // activity ends without syncing VPN state.
        if (ICSOpenVPNApplication.restartFromSplash) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            // The presenter is asked again here, so updateState only ever gets 1 or 0, never the 2
            // that checkConnectionState may have set.
            checkConnectionState();
            ((ConnectionPresenter) presenter).updateState(((ConnectionPresenter) presenter).isConnected() ? 1 : 0);
        }
        // super.onStart runs after either branch, including after finish.
        super.onStart();

    }

    /**
     * Picks 1 when connected, else 2 when the app.start.con.vpn preference is true, else 0; for 2
     * it also passes a click with a null view to the fragment before setVpnState shows the
     * connecting text.
     */
    public final void checkConnectionState() {
        int state;

        if (((ConnectionPresenter) presenter).isConnected()) {
            state = 1;
        } else if (AppUtils.getPreference("app.start.con.vpn", false)) {
            state = 2;
            // Throws NullPointerException when AppState.instance is null, before the click
            // happens.
            Objects.requireNonNull(AppState.instance);

            // connectionFragment must already be set; initViews looks it up before calling this
            // method.
            connectionFragment.onClick(null);
        } else {
            state = 0;
        }

        setVpnState(state);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The fragment sees every result first, including request 272.
        if (connectionFragment != null) {
            connectionFragment.onActivityResult(requestCode, resultCode, data);
        }

        // Request 272 ends the activity; any other code goes to appState.resultHandler when one is
        // set.
        if (requestCode == 272) {
            finish();
        } else {
            if (appState.resultHandler != null)
                appState.resultHandler.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void initViews() {

        // A TaskApiCall wrapping LocationCallRunner runs through the client's apiClient, and the
        // TaskSource's task reports success to the listener; any exception here is printed and
        // view setup continues.
        try {
            LocationClient client = new LocationClient(this);
            locationClient = client;
            TaskApiCall call = TaskApiCall.builder().run(new LocationCallRunner(client)).build();
            TaskSource taskSource = new TaskSource<>();
            client.apiClient.execute(client, 0, call, taskSource, client.exceptionMapper);
            taskSource.task.addSuccessListener(this, new SuccessListener() {
                @Override
                public void onSuccess(Object o) {
                    // A non-null result only checks LocationConfig.instance.settings, throwing
                    // NullPointerException if it is null.
                    if (o != null) {
                        Objects.requireNonNull(LocationConfig.instance.settings);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A new Handler on the current thread's looper replaces the static one; from here on
        // setVpnState(20) and onDestroy use it.
        mainHandler = new Handler();

        // The toolbar's navigation button opens the start drawer directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });

        // Added as a drawer listener so it follows slides; onPostCreate syncs its icon afterwards.
        drawerToggle = new DrawerToggle(this,
                drawer, R.string.open_draw, R.string.close_draw);
        drawer.addDrawerListener(drawerToggle);

        appState = AppState.instance;

        // Only state changes are logged, under tag dds; open, slide and close do nothing.
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Log.w("dds", "state: " + newState);
            }
        });
        navView.setNavigationItemSelectedListener(this);

        // Throws ClassCastException if the fragment under connect_fragment is another type, and
        // gives null if there is none.
        connectionFragment =
                (ConnectionFragment) (getSupportFragmentManager()
                        .findFragmentById(R.id.connect_fragment));

        // Runs last, once connectionFragment and appState are set, since both are read on its
        // paths.
        checkConnectionState();
    }

    @Override
    public Presenter createPresenter() {
        // Each factory builds its own MainPresenter around this view.
        return new MainPresenter(this);
    }

    @Override
    public BasePresenter createBasePresenter() {
        return new MainPresenter(this);
    }

    @Override
    public int getTitleResId() {
        return 0;
    }


    @Override
    public void setVpnState(int state) {
        // State 20 neither touches the button nor reaches the EventBus. It only queues
        // NetworkErrorRunnable for 20 s (20,000 ms); connected (1) or onDestroy cancels it.
        if (state == 20) {
            mainHandler.postDelayed(new NetworkErrorRunnable(this), TimeUnit.SECONDS.toMillis(20));
            return;
        }
        // Button per state: 1 is idle with ivConnect selected, 0 is idle only, 2 and 3 hide the
        // icon and show progress with connecting or disconnecting text; any other value leaves the
        // button as it is. Without a fragment, the button is skipped but the state is still
        // posted.
        ConnectionFragment fragment = this.connectionFragment;
        if (fragment != null) {
            if (state == 1) {
                ConnectionButton connectionButton = fragment.connectionButton;
                connectionButton.showIdleState();
                connectionButton.ivConnect.setSelected(true);
            } else if (state == 0) {
                fragment.connectionButton.showIdleState();
            } else if (state == 2) {
                ConnectionButton connectionButton = fragment.connectionButton;
                connectionButton.ivConnect.setVisibility(View.GONE);
                connectionButton.progressBar.setVisibility(View.VISIBLE);
                connectionButton.tvConnect.setVisibility(View.VISIBLE);
                connectionButton.tvConnect.setText(R.string.state_connecting);
            } else if (state == 3) {
                ConnectionButton connectionButton = fragment.connectionButton;
                connectionButton.ivConnect.setVisibility(View.GONE);
                connectionButton.progressBar.setVisibility(View.VISIBLE);
                connectionButton.tvConnect.setVisibility(View.VISIBLE);
                connectionButton.tvConnect.setText(R.string.state_disconnecting);
            }
        }
        // Subscribers to vpn_state, such as the TrafficListener that TrafficsFragment registers,
        // receive every state except 20.
        EventBus.instance.post("vpn_state", state);
    }

    @Override
    public void updateTraffic(String downloadSpeed, String upSpeed) {
        // nothing
    }

    @Override
    public void registerReceivers() {
        // Receives ACTION_CLOSE_SYSTEM_DIALOGS broadcasts; onDestroy unregisters the receiver
        // stored here.
        dialogReceiver = new DialogCloseReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        this.registerReceiver(dialogReceiver, intentFilter);
    }


}
