/* Stand-in for the AndroidX ViewPager's PagerAdapter (an AAR, not on the class path): gives a
 * ViewPager its pages. */
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    /** Makes the page for the position, adding its view to container; returns the page's key. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Whether view is the view of the page with this key. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Called once the pager has asked for its pages (a fragment adapter commits here). */
    public void finishUpdate(ViewGroup container) {
    }

    /** The tab title of the page. */
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
