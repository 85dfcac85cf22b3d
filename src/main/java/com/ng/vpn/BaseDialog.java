package com.ng.vpn;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jet.labs.vpn.R;

/**
 * Dialog in the given style whose content is bound on setContentView. Its cancel and ok buttons
 * go to onClick (a subclass answers them through {@link #listener}); the title shows on start.
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

    /** What the cancel and ok buttons do. */
    public interface Listener {
        void onCancel();

        void onConfirm();
    }

    public Listener listener;
    public String title;

    public BaseDialog(Activity context, int style) {
        super(context, style);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this, getWindow().getDecorView());
        findViewById(R.id.action_cancel_btn).setOnClickListener(this);
        findViewById(R.id.action_ok_btn).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
    }

    @Override
    public void onClick(View v) {
    }
}
