/*
 * Compound connect button. The constructor inflates connect_btn_layout into this frame and binds
 * its text, icon, inner frame and progress bar through ButterKnife. showIdleState shows only the
 * icon. Click listeners set on this view are passed on to the inner connect_btn frame.
 */
package com.proxy.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jet.labs.vpn.R;

public class ConnectionButton extends FrameLayout {

    @BindView(R.id.tv_connect)
    public TextView tvConnect;

    @BindView(R.id.iv_connect)
    public ImageView ivConnect;

    @BindView(R.id.connect_btn)
    public FrameLayout connectBtn;

    /**
     * This id must exist in the inflated layout.
     */
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    public ConnectionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private void setupView(Context context) {
        // With this as the root, the layout is attached as children, so the returned view is this
        // frame.
        View view = LayoutInflater.from(context).inflate(R.layout.connect_btn_layout, this);
        ButterKnife.bind(this, view);
    }

    public void showIdleState() {
        progressBar.setVisibility(GONE);
        tvConnect.setVisibility(GONE);
        ivConnect.setVisibility(VISIBLE);
        // Clears any selected state left on the icon by an earlier state.
        ivConnect.setSelected(false);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only the inner frame gets the listener, so taps on this frame outside connectBtn are not
        // delivered to it.
        connectBtn.setOnClickListener(l);
    }
}
