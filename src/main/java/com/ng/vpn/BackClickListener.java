/*
 * Forwards any click on the view to the activity's back handling, so it behaves like pressing
 * back.
 */
package com.ng.vpn;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
