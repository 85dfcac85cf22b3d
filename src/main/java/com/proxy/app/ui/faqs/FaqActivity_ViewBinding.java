/*
 * Fills `faqListView` in the activity from a root view. `unbind` clears that field and forgets the
 * activity.
 */
package com.proxy.app.ui.faqs;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public final class FaqActivity_ViewBinding implements Unbinder {


    public FaqActivity target;

    public FaqActivity_ViewBinding(FaqActivity target, View source) {
        this.target = target;

        target.faqListView = Utils.findRequiredViewAsType(source, R.id.faq_list_view, "field 'faqListView'", ExpandableListView.class);
    }

    @Override public void unbind() {
        FaqActivity target = this.target;

        // `target` is nulled on the first unbind, so a second call lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.faqListView = null;
    }
}
