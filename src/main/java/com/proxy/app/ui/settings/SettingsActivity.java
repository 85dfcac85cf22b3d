/*
 * Shows two switches that mirror stored boolean preferences. initViews loads each switch from
 * AppUtils, and onDestroy writes both checked states back under the same keys. The switch fields
 * are filled in by SettingsActivity_ViewBinding.
 */
package com.proxy.app.ui.settings;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppUtils;
import com.ng.vpn.BaseActivity;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.connect_vpn_starts_btn)
    public SwitchCompat connectVpnStartsBtn;

    @BindView(R.id.switchNotification)
    public SwitchCompat switchNotification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Both values are saved only here, so switch changes are stored when the activity is
        // destroyed. The keys must match the ones read in initViews.
        AppUtils.putPreference("app.start.con.vpn", connectVpnStartsBtn.isChecked());
        AppUtils.putPreference("app.notification.flag", switchNotification.isChecked());
        // The switch states are read before super.onDestroy runs the base teardown.
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.settings_title;
    }

    @Override
    public void initViews() {
        // Passing false as the default means a key that was never stored shows the switch off, and
        // the same applies to the notification switch below.
        connectVpnStartsBtn.setChecked(AppUtils.getPreference("app.start.con.vpn", false));
        switchNotification.setChecked(AppUtils.getPreference("app.notification.flag", false));
    }
}
