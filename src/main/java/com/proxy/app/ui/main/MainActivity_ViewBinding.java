/*
 * Butter Knife binding for MainActivity: the constructor finds the required views in the source
 * view by id and assigns navView and drawer, failing if one is missing or of the wrong type, while
 * unbind clears them. rate_layout is looked up too but kept in no field.
 */
package com.proxy.app.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.jet.labs.vpn.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    FrameLayout rateLayout = Utils.findRequiredViewAsType(source, R.id.rate_layout, "field 'rateLayout'", FrameLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
    target.drawer = null;
  }
}
