/*
 * A Butter Knife binding that looks up CheckConnectionFragment's views in the inflated source and
 * assigns its three view fields. It wires both the button layout and the title to onViewClicked
 * through debouncing listeners. unbind reverses this once.
 */
package com.proxy.app.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class CheckConnectionFragment_ViewBinding implements Unbinder {
    public CheckConnectionFragment target;

    public View viewBtnLayout;

    public View viewTvCheckTitle;

    public CheckConnectionFragment_ViewBinding(final CheckConnectionFragment target, View source) {
        this.target = target;

        View view;
        // The icon is only looked up and checked for type, not stored, but a missing id still
        // makes the required lookup throw.
        ImageView ivCheckIcon = Utils.findRequiredViewAsType(source, R.id.iv_check_icon, "field 'ivCheckIcon'", ImageView.class);
        target.tvCheckBtn = Utils.findRequiredViewAsType(source, R.id.tv_check_btn, "field 'tvCheckBtn'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btn_layout, "field 'btnLayout' and method 'onViewClicked'");
        FrameLayout btnLayout = Utils.castView(view, R.id.btn_layout, "field 'btnLayout'", FrameLayout.class);
        // The raw view is kept so unbind can remove its listener later.
        viewBtnLayout = view;
        // Butter Knife's debouncing listener filters rapid repeat taps, so a double tap starts
        // only one check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_title, "field 'tvCheckTitle' and method 'onViewClicked'");
        target.tvCheckTitle = Utils.castView(view, R.id.tv_check_title, "field 'tvCheckTitle'", TextView.class);
        viewTvCheckTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and then cleared first, so a second unbind hits the null check and
        // throws.
        CheckConnectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCheckBtn = null;
        target.progressBar = null;
        target.tvCheckTitle = null;
        // Removing the listeners stops the views from keeping a reference to the fragment through
        // the anonymous classes.
        viewBtnLayout.setOnClickListener(null);
        viewBtnLayout = null;
        viewTvCheckTitle.setOnClickListener(null);
        viewTvCheckTitle = null;
    }
}
