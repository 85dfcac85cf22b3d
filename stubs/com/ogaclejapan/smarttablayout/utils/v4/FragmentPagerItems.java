/* Stand-in for the SmartTabLayout library's utils-v4 FragmentPagerItems (an AAR, not on the class
 * path): the pages of a fragment pager (android.app.Fragment here), one ServerTabItem per tab,
 * with the context they are made in. */
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;

import com.ng.vpn.ServerTabItem;

import java.util.ArrayList;

public class FragmentPagerItems extends ArrayList<ServerTabItem> {

    private final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Starts a list of pages made in context. */
    public static Creator with(Context context) {
        return new Creator(context);
    }

    /** Builds a FragmentPagerItems. */
    public static class Creator {

        /** The pages being built. */
        public final FragmentPagerItems items;

        public Creator(Context context) {
            items = new FragmentPagerItems(context);
        }
    }
}
