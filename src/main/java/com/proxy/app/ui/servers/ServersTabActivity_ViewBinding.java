/*
 * ButterKnife binding for ServersTabActivity: the constructor assigns the tab strip and the pager
 * found in source by id, and unbind clears them again.
 */
package com.proxy.app.ui.servers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ServersTabActivity_ViewBinding implements Unbinder {
    public ServersTabActivity target;

    public ServersTabActivity_ViewBinding(ServersTabActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given type.
        target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewPagerTab, "field 'viewPagerTab'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ServersTabActivity target = this.target;
        // A second unbind fails, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerTab = null;
        target.viewPager = null;
    }
}
