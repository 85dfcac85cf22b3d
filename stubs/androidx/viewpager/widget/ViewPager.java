/* Stand-in for the AndroidX ViewPager (an AAR, not on the class path): a FrameLayout that shows
 * the view of its current page only; pages are made by the adapter when first shown. */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private final SparseArray<Object> pages = new SparseArray<>();
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the adapter's first page. */
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        pages.clear();
        setCurrentItem(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the page at item (when the adapter has one), making it first if need be. */
    public void setCurrentItem(int item) {
        if (item >= adapter.getCount()) {
            return;
        }
        currentItem = item;
        if (pages.get(item) == null) {
            pages.put(item, adapter.instantiateItem(this, item));
            adapter.finishUpdate(this);
        }
        for (int i = 0; i < getChildCount(); i++) {
            showIfCurrent(getChildAt(i));
        }
    }

    /** Page views may come later (a fragment's view is added when its transaction runs). */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showIfCurrent(child);
    }

    private void showIfCurrent(View child) {
        Object page = pages.get(currentItem);
        child.setVisibility(page != null && adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
    }
}
