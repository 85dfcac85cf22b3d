/*
 * Binds the four mode text views of a ConnectionModeView by id. It checks that each is a TextView
 * and that connect_options_layout is a LinearLayout. unbind nulls the four fields and clears
 * target, so a second call throws IllegalStateException.
 */
package com.proxy.app.ui.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class ConnectionModeView_ViewBinding implements Unbinder {
  public ConnectionModeView target;

  public ConnectionModeView_ViewBinding(ConnectionModeView target, View source) {
    this.target = target;

    // ConnectionModeView.setupView reads these four fields right after binding, so all must be set
    // here.
    target.connectMode0 = Utils.findRequiredViewAsType(source, R.id.connect_mode_0, "field 'connectMode0'", TextView.class);
    target.connectMode1 = Utils.findRequiredViewAsType(source, R.id.connect_mode_1, "field 'connectMode1'", TextView.class);
    target.connectMode2 = Utils.findRequiredViewAsType(source, R.id.connect_mode_2, "field 'connectMode2'", TextView.class);
    target.connectMode3 = Utils.findRequiredViewAsType(source, R.id.connect_mode_3, "field 'connectMode3'", TextView.class);
    // Only checks that the view exists; the result is not kept.
    Utils.findRequiredViewAsType(source, R.id.connect_options_layout, "field 'connectOptionsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConnectionModeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the binding single-use.
    this.target = null;

    target.connectMode0 = null;
    target.connectMode1 = null;
    target.connectMode2 = null;
    target.connectMode3 = null;
  }
}
