/*
 * Binds TrafficsFragment's two speed TextViews from the source view by id, requiring each to exist
 * as a TextView, and unbind nulls both. Unbinding twice throws IllegalStateException because the
 * first call clears target.
 */
package com.proxy.app.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class TrafficsFragment_ViewBinding implements Unbinder {
  public TrafficsFragment target;

  public TrafficsFragment_ViewBinding(TrafficsFragment target, View source) {
    this.target = target;

    target.tvSpeedUpload = Utils.findRequiredViewAsType(source, R.id.tvSpeedUpload, "field 'tvSpeedUpload'", TextView.class);
    target.tvSpeedDownload = Utils.findRequiredViewAsType(source, R.id.tvSpeedDownload, "field 'tvSpeedDownload'", TextView.class);
  }

  @Override
  public void unbind() {
    TrafficsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpeedUpload = null;
    target.tvSpeedDownload = null;
  }
}
