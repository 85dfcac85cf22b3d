/*
 * Fills a ConnectionButton's four view fields from the source view. Binding fails fast if any
 * required id is missing or has the wrong type. unbind nulls those fields and clears target, so
 * the binding is single-use.
 */
package com.proxy.app.ui.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class ConnectionButton_ViewBinding implements Unbinder {
  public ConnectionButton target;

  public ConnectionButton_ViewBinding(ConnectionButton target, View source) {
    this.target = target;

    // ConnectionButton.setupView uses these fields right after binding, so each must be assigned
    // here.
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    target.ivConnect = Utils.findRequiredViewAsType(source, R.id.iv_connect, "field 'ivConnect'", ImageView.class);
    target.connectBtn = Utils.findRequiredViewAsType(source, R.id.connect_btn, "field 'connectBtn'", FrameLayout.class);
    // progress_bar must be a ProgressBar in the layout, or binding throws.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Only checks that the view exists; the result is not kept.
    Utils.findRequiredViewAsType(source, R.id.progress_bar_reverse, "field 'progressBarReverse'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ConnectionButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind throws IllegalStateException instead
    // of clearing twice.
    this.target = null;

    target.tvConnect = null;
    target.ivConnect = null;
    target.connectBtn = null;
    target.progressBar = null;
  }
}
