/*
 * Fills the view holder's single text view from an inflated FAQ row. `unbind` drops that
 * reference.
 */
package com.proxy.app.ui.faqs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class FaqAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FaqAdapter.ViewHolder target;

  public FaqAdapter$ViewHolder_ViewBinding(FaqAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the row has no `faq_textview`, or when that view is not a `TextView`.
    target.tvFaq = Utils.findRequiredViewAsType(source, R.id.faq_textview, "field 'tvFaq'", TextView.class);
  }

  @Override
  public void unbind() {
    FaqAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFaq = null;
  }
}
