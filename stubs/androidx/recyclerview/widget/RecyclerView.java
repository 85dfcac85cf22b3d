/* Stand-in for the AndroidX RecyclerView (an AAR, not on the class path): a ScrollView over a
 * LinearLayout holding one row per adapter item, rebuilt on notifyDataSetChanged (every row stays
 * in the layout; none is recycled while scrolling). Holds the nested types the project uses:
 * Adapter, ViewHolder, LayoutManager, ItemAnimator, OnScrollListener, SmoothScroller (and its
 * Action), State and LayoutParams (a row's). */
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    /** Scroll listeners, told of every scroll of the list. */
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();

    private final LinearLayout rows;
    private List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        rows.setOrientation(layoutManager.canScrollHorizontally() ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        rebind();
    }

    public void setItemAnimator(ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        rebind();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    /**
     * Shows one row per adapter item: a row whose position kept its view type keeps its holder and
     * is bound again, other rows get a new holder (handed to the item animator once bound).
     */
    @SuppressWarnings("unchecked")
    void rebind() {
        rows.removeAllViews();
        List<ViewHolder> bound = new ArrayList<>();
        int count = adapter == null || layoutManager == null ? 0 : adapter.getItemCount();
        boolean reverse = layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).reverseLayout;
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            boolean added = holder == null || holder.viewType != type;
            if (added) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
            }
            adapter.onBindViewHolder(holder, position);
            // Rows are laid out with LayoutParams (margins kept), which a smooth scroller reads.
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (!(params instanceof LayoutParams)) {
                params = params == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : new LayoutParams(params);
            }
            rows.addView(holder.itemView, reverse ? 0 : position, params);
            bound.add(holder);
            if (added && itemAnimator != null) {
                itemAnimator.animateAdd(holder);
            }
        }
        holders = bound;
    }

    /** The row shown for the adapter position, or null. */
    View rowAt(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position).itemView : null;
    }

    /** Gives the list its rows: one view type and holder per position. */
    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Shows the items again: the list rebuilds its rows. */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebind();
            }
        }
    }

    /** Holds one row's view. */
    public abstract static class ViewHolder {

        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Animates the rows the list adds. */
    public abstract static class ItemAnimator {

        /** Called for each new row once it is bound and placed in the list. */
        public abstract void animateAdd(ViewHolder holder);
    }

    /** Told of the list's scrolls. */
    public abstract static class OnScrollListener {

        /** The list scrolled by dx, dy pixels. */
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /**
     * Places the rows and answers where a row is, in the list's own coordinates (scroll taken
     * into account).
     */
    public abstract static class LayoutManager {

        RecyclerView recyclerView;

        /** Whether the rows run horizontally. */
        public abstract boolean canScrollHorizontally();

        /** Whether the rows run vertically. */
        public abstract boolean canScrollVertically();

        /** Left edge of the row. */
        public int getDecoratedLeft(View child) {
            return recyclerView.rows.getLeft() + child.getLeft() - recyclerView.getScrollX();
        }

        /** Right edge of the row. */
        public int getDecoratedRight(View child) {
            return getDecoratedLeft(child) + child.getWidth();
        }

        /** Top edge of the row. */
        public int getDecoratedTop(View child) {
            return recyclerView.rows.getTop() + child.getTop() - recyclerView.getScrollY();
        }

        /** Bottom edge of the row. */
        public int getDecoratedBottom(View child) {
            return getDecoratedTop(child) + child.getHeight();
        }

        public int getPaddingLeft() {
            return recyclerView.getPaddingLeft();
        }

        public int getPaddingRight() {
            return recyclerView.getPaddingRight();
        }

        public int getPaddingTop() {
            return recyclerView.getPaddingTop();
        }

        public int getPaddingBottom() {
            return recyclerView.getPaddingBottom();
        }

        public int getWidth() {
            return recyclerView.getWidth();
        }

        public int getHeight() {
            return recyclerView.getHeight();
        }

        /** Runs the scroller toward its target position's row, when the list shows that row. */
        public void startSmoothScroll(SmoothScroller scroller) {
            scroller.layoutManager = this;
            View target = recyclerView.rowAt(scroller.targetPosition);
            if (target != null) {
                scroller.onTargetFound(target, new State(), new SmoothScroller.Action(recyclerView));
            }
        }
    }

    /** Smooth scroller: once the target row is found it sets the action that moves the list. */
    public abstract static class SmoothScroller {

        private LayoutManager layoutManager;
        int targetPosition = -1;

        /** The layout manager it scrolls. */
        public LayoutManager getLayoutManager() {
            return layoutManager;
        }

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        /** The target row is shown: update the action to bring it into place. */
        public abstract void onTargetFound(View targetView, State state, Action action);

        /** Moves the list. */
        public static class Action {

            private final RecyclerView list;

            Action(RecyclerView list) {
                this.list = list;
            }

            /** Scrolls the list by dx, dy pixels over duration ms along the interpolator. */
            public void update(final int dx, final int dy, int duration, Interpolator interpolator) {
                final int startX = list.getScrollX();
                final int startY = list.getScrollY();
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                animator.setDuration(duration);
                animator.setInterpolator(interpolator);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float f = (Float) animation.getAnimatedValue();
                        list.scrollTo(startX + Math.round(dx * f), startY + Math.round(dy * f));
                    }
                });
                animator.start();
            }
        }
    }

    /** The list's state handed to a smooth scroller; the stand-in keeps nothing in it. */
    public static class State {
    }

    /** A row's layout params (margins included). */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source.width, source.height);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
        }
    }
}
