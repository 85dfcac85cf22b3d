/* Stand-in for the AndroidX RecyclerView's LinearLayoutManager (an AAR, not on the class path):
 * rows in one line, vertical (1) or horizontal (0), optionally in reverse order. */
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    final int orientation;
    final boolean reverseLayout;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == 0;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == 1;
    }
}
