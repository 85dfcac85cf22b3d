/*
 * ButterKnife binding for AppsActivity: the constructor assigns the checkbox and the list view
 * found in source by id, and unbind clears them again.
 */
package com.proxy.app.ui.proxy;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class AppsActivity_ViewBinding implements Unbinder {
    public AppsActivity target;

    public AppsActivity_ViewBinding(AppsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.checkAllApp = Utils.findRequiredViewAsType(source, R.id.check_all_app, "field 'checkAllApp'", CheckBox.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AppsActivity target = this.target;
        // A second unbind fails, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkAllApp = null;
        target.recyclerView = null;
    }
}
