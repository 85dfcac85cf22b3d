package com.ng.vpn;

import android.os.Bundle;

/**
 * One tab of the server list pager: its title, its width as a share of the pager, and the
 * fragment class (with arguments) that makes its page.
 */
public class ServerTabItem {

    public final CharSequence title;
    public final float width;
    public final String className;
    public final Bundle args;

    public ServerTabItem(CharSequence title, float width, String className, Bundle args) {
        this.title = title;
        this.width = width;
        this.className = className;
        this.args = args;
    }
}
