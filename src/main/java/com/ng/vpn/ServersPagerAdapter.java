/*
 * Pager adapter that creates each tab's fragment by class name and adds it to the pager container.
 * Adds from one ViewPager update pass are batched into a single transaction, opened lazily in
 * instantiateItem and committed in finishUpdate, which the pager calls after instantiating pages.
 */
package com.ng.vpn;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Pages of the server list: one fragment per tab item, made from its class name and added to the
 * pager (kept under a tag of pager id and position, so a recreated screen finds it again).
 */
public class ServersPagerAdapter extends PagerAdapter {

    public final FragmentManagerCompat fragmentManager;
    public final FragmentPagerItems items;
    private FragmentTransaction transaction;

    public ServersPagerAdapter(FragmentManagerCompat fragmentManager, FragmentPagerItems items) {
        this.fragmentManager = fragmentManager;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fixed tag of container id and position lets a restored fragment be found instead of a
        // duplicate being added.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.manager.findFragmentByTag(tag);
        if (fragment == null) {
            ServerTabItem item = items.get(position);
            fragment = Fragment.instantiate(items.getContext(), item.className, item.args);
            // One transaction collects every add until finishUpdate.
            if (transaction == null) {
                transaction = fragmentManager.manager.beginTransaction();
            }
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A fragment's view exists only after its add has been executed.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // The adds run immediately so page views exist when the pager matches them; clearing
            // the field makes the next pass open a new transaction.
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.manager.executePendingTransactions();
        }
    }
}
