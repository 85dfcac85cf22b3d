package com.ng.vpn;

import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * Collects fragment additions with the four animations and commits them in one transaction.
 */
public class FragmentTransactionBuilder {

    public final FragmentManagerCompat manager;
    public int enterAnim, exitAnim, popEnterAnim, popExitAnim;
    public FragmentTransaction transaction;

    public FragmentTransactionBuilder(FragmentManagerCompat manager) {
        this.manager = manager;
    }

    /** Adds the fragment into the container; the animations set so far apply. */
    public FragmentTransactionBuilder addFragment(int containerId, Fragment fragment) {
        if (transaction == null) {
            transaction = manager.manager.beginTransaction();
        }
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        transaction.add(containerId, fragment);
        return this;
    }

    public int commit() {
        int id = transaction.commit();
        transaction = null;
        return id;
    }
}
