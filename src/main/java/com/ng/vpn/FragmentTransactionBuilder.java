package com.ng.vpn;

import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * One fragment transaction: fragment additions with the four animations, then one commit.
 */
public class FragmentTransactionBuilder {

    public int enterAnim, exitAnim, popEnterAnim, popExitAnim;
    public final FragmentTransaction transaction;

    public FragmentTransactionBuilder(FragmentManagerCompat manager) {
        transaction = manager.manager.beginTransaction();
    }

    /** Adds the fragment into the container; the animations set so far apply. */
    public FragmentTransactionBuilder addFragment(int containerId, Fragment fragment) {
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        transaction.add(containerId, fragment);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
