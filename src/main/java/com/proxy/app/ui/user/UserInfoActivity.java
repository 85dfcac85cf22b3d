package com.proxy.app.ui.user;

import com.jet.labs.vpn.R;
import com.ng.vpn.BaseActivity;

/**
 * This screen supplies only a layout and a title, and initViews sets up nothing.
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getTitleResId() {
        return R.string.account_activity_title;
    }
}
