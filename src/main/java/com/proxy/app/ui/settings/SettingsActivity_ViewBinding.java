/*
 * Connects a SettingsActivity to its inflated layout. The constructor looks up both switches by id
 * and stores them in the activity's fields. It also makes the about-us text view open
 * AboutActivity when clicked. unbind undoes this by nulling the fields and removing the click
 * listener, and it works once per binding.
 */
package com.proxy.app.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppUtils;
import com.proxy.app.ui.AboutActivity;

public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity target;

  public View aboutUsView;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.connectVpnStartsBtn = Utils.findRequiredViewAsType(source, R.id.connect_vpn_starts_btn, "field 'connectVpnStartsBtn'", SwitchCompat.class);
    target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switchNotification, "field 'switchNotification'", SwitchCompat.class);
    // The description string is used only in the exception message thrown when the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onViewClicked'");
    // Only checks the view type; the result is not kept.
    Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    // Kept so unbind can remove the click listener later.
    aboutUsView = view;
    // The debouncing listener drops a quick repeat tap, so a double tap opens AboutActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The captured activity is used as the launching context.
        AppUtils.launchActivity(target, AboutActivity.class);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check above.
    this.target = null;

    target.connectVpnStartsBtn = null;
    target.switchNotification = null;

    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
