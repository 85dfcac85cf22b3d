/*
 * A binding that wires the feedback button straight to AppUtils.sendEmail, with a fixed recipient,
 * the subject "Feedback" and an empty body. It does not call a fragment method and assigns no
 * fragment fields.
 */
package com.proxy.app.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppUtils;

public class FeedbackFragment_ViewBinding implements Unbinder {
    public FeedbackFragment target;

    public View viewTvFeedbackBtn;

    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        View view;
        // The button is looked up as required, so the layout must contain it.
        view = Utils.findRequiredView(source, R.id.tv_feedback_btn, "field 'tvFeedbackBtn' and method 'onViewClicked'");
        TextView tvFeedbackBtn = Utils.castView(view, R.id.tv_feedback_btn, "field 'tvFeedbackBtn'", TextView.class);
        viewTvFeedbackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The click never reaches the fragment; only the debouncer stands between taps and
                // the email call.
                AppUtils.sendEmail("feedback@support.example", "Feedback", "");
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the field directly; after the first unbind it is null and the next call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listener is the only cleanup, since no fragment fields were set.
        viewTvFeedbackBtn.setOnClickListener(null);
        viewTvFeedbackBtn = null;
    }
}
