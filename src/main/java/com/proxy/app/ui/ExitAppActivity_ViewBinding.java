/*
 * Butter Knife binder for ExitAppActivity. It assigns the required icon view on construction and
 * clears it on unbind.
 */
package com.proxy.app.ui;

import android.view.View;
import android.widget.ImageView;

import com.jet.labs.vpn.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExitAppActivity_ViewBinding implements Unbinder {
    public ExitAppActivity target;

    public ExitAppActivity_ViewBinding(ExitAppActivity target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExitAppActivity target = this.target;
        // The target is nulled before the field is cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
    }
}
