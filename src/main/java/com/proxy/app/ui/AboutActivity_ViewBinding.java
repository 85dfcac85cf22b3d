/*
 * Butter Knife binder for AboutActivity. The constructor looks up each required view by id and
 * assigns it to the activity's field, and unbind clears those fields again.
 */
package com.proxy.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.aboutVer = Utils.findRequiredViewAsType(source, R.id.about_ver, "field 'aboutVer'", TextView.class);
        target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Unbinding is allowed once: the target is nulled first, so a second call throws instead
        // of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aboutVer = null;
        target.privacy = null;
        target.icon = null;
    }
}
