/* Stand-in for the AndroidX RecyclerView's LinearLayoutManager (an AAR, not on the class path):
 * rows in one line, vertical or horizontal, optionally in reverse order. */
package androidx.recyclerview.widget;

import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    final int orientation;
    final boolean reverseLayout;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }
}
