package com.ng.vpn;

import android.os.Bundle;

/**
 * One tab of the server list pager: its title and the fragment class (with arguments) that makes
 * its page. Each page fills the pager, so the width share a tab is given is not kept.
 */
public class ServerTabItem {

    public final CharSequence title;
    public final String className;
    public final Bundle args;

    public ServerTabItem(CharSequence title, float width, String className, Bundle args) {
        this.title = title;
        this.className = className;
        this.args = args;
    }
}
