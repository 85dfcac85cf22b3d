/*
 * Fills the activity's flag image and seven text fields from a root view. It also requires the
 * mask view, ad container and card view to exist in the layout. `unbind` clears the eight fields
 * and forgets the activity.
 */
package com.proxy.app.ui.locale;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class LocalActivity_ViewBinding implements Unbinder {
  public LocalActivity target;

  public LocalActivity_ViewBinding(LocalActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has the wrong type, so a
    // layout lacking any of the eleven views fails here, before `initViews` touches the fields.
    target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", ImageView.class);
    target.tvIP = Utils.findRequiredViewAsType(source, R.id.tvIP, "field 'tvIP'", TextView.class);
    target.tvLat = Utils.findRequiredViewAsType(source, R.id.tvLat, "field 'tvLat'", TextView.class);
    target.tvLng = Utils.findRequiredViewAsType(source, R.id.tvLng, "field 'tvLng'", TextView.class);
    // These views are only looked up so that a missing one fails the binding; no reference is kept
    Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
    FrameLayout adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvPostal = Utils.findRequiredViewAsType(source, R.id.tvPostal, "field 'tvPostal'", TextView.class);
    // Like `maskView` and `adContainer`, the card view is checked but not stored.
    CardView cardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
  }

  /**
   * Only the eight assigned fields need clearing, since the three checked views were never stored
   * on the activity.
   */
  @Override
  public void unbind() {
    LocalActivity target = this.target;
    // Throws on a second `unbind`, because the first one cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountryFlag = null;
    target.tvIP = null;
    target.tvLat = null;
    target.tvLng = null;
    target.tvCity = null;
    target.tvRegion = null;
    target.tvCountry = null;
    target.tvPostal = null;
  }
}
