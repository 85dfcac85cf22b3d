/*
 * Hosts the server list in a tabbed pager and routes the toolbar refresh action to the pages.
 * initViews builds a single page holding a ServersFragment, titled with the free-server string,
 * and binds the pager to the tab strip. The refresh menu item posts "server_refresh" over EventBus
 * with the current page index, and each ServersFragment subscribes to that event.
 */
package com.proxy.app.ui.servers;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jet.labs.vpn.R;
import com.ng.vpn.EventBus;
import com.ng.vpn.BaseActivity;
import com.ng.vpn.FragmentManagerCompat;
import com.ng.vpn.ServerTabItem;
import com.ng.vpn.ServersPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class ServersTabActivity extends BaseActivity {

    @BindView(R.id.viewPagerTab)
    public SmartTabLayout viewPagerTab;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_list_tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getTitleResId() {
        return R.string.activity_label_server_list;
    }

    @Override
    public void initViews() {

        FragmentManagerCompat fragmentManager = getSupportFragmentManager();
        FragmentPagerItems.Creator fragmentPagerItemsCreator = FragmentPagerItems.with(this);
        // The page is described by the ServersFragment class name and an empty argument Bundle.
        fragmentPagerItemsCreator.items.add(new ServerTabItem(
                fragmentPagerItemsCreator.items.getContext().getString(R.string.server_list_title_free), 1.0F, ServersFragment.class.getName(), new Bundle()));

        ServersPagerAdapter serverTabPageAdapter =
                new ServersPagerAdapter(fragmentManager, fragmentPagerItemsCreator.items);
        viewPager.setAdapter(serverTabPageAdapter);

        // This is called after the adapter is set, because the tab strip builds its tabs from the
        // pager's adapter.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_server_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                // The index of the visible page goes with the event, and the menu event still
                // passes to super afterwards.
                EventBus.instance.post("server_refresh", viewPager.getCurrentItem());
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
