/*
 * Butter Knife binder for RateAppActivity. It looks up the three required buttons by id on
 * construction and nulls them on unbind.
 */
package com.proxy.app.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class RateAppActivity_ViewBinding implements Unbinder {
    public RateAppActivity target;

    public RateAppActivity_ViewBinding(RateAppActivity target, View source) {
        this.target = target;

        target.rateNextBtn = Utils.findRequiredViewAsType(source, R.id.rate_next_btn, "field 'rateNextBtn'", Button.class);
        target.feedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_btn, "field 'feedbackBtn'", Button.class);
        target.rateBtn = Utils.findRequiredViewAsType(source, R.id.rate_btn, "field 'rateBtn'", Button.class);
    }

    @Override
    public void unbind() {
        RateAppActivity target = this.target;
        // Only one unbind is allowed; the target is cleared first, so a repeated call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rateNextBtn = null;
        target.feedbackBtn = null;
        target.rateBtn = null;
    }
}
