package com.ng.vpn;

import android.app.Fragment;
import android.app.FragmentManager;

/**
 * The activity's fragment manager (the framework one) under the calls the screens make.
 */
public class FragmentManagerCompat {

    public final FragmentManager manager;

    public FragmentManagerCompat(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment with the given id (or container id), or null. */
    public Fragment findFragmentById(int id) {
        return manager.findFragmentById(id);
    }
}
