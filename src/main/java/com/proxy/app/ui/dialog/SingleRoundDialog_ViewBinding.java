/*
 * Fills the dialog's three text view fields from a root view. `unbind` later clears them and
 * detaches the dialog from this binding.
 */
package com.proxy.app.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class SingleRoundDialog_ViewBinding implements Unbinder {
  public SingleRoundDialog target;

  public SingleRoundDialog_ViewBinding(SingleRoundDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not a `TextView`. The constructor
    // therefore either fills all three fields or fails.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.actionCancelBtn = Utils.findRequiredViewAsType(source, R.id.action_cancel_btn, "field 'actionCancelBtn'", TextView.class);
    target.actionOkBtn = Utils.findRequiredViewAsType(source, R.id.action_ok_btn, "field 'actionOkBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleRoundDialog target = this.target;
    // A second `unbind` call finds `target` already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.actionCancelBtn = null;
    target.actionOkBtn = null;
  }
}
