/* Stand-in for the AndroidX RecyclerView (an AAR, not on the class path): a ScrollView over a
 * LinearLayout holding one row per adapter item, rebuilt on notifyDataSetChanged (every row stays
 * in the layout; none is recycled while scrolling). Holds the nested types the project uses:
 * Adapter, ViewHolder, LayoutManager, ItemAnimator, OnScrollListener, and the smooth-scroll types
 * n (scroller), n.b (its action), e (state) and x (row layout params). */
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    /** Scroll listeners, told of every scroll of the list. */
    public final List<OnScrollListener> a = new ArrayList<>();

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
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        layoutManager.v = getWidth();
        layoutManager.a = getHeight();
        rows.setOrientation(layoutManager.h() ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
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

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (layoutManager != null) {
            layoutManager.v = w;
            layoutManager.a = h;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(a)) {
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
            // Rows are laid out with x params (margins kept), which a smooth scroller reads.
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (!(params instanceof x)) {
                params = params == null ? new x(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : new x(params);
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
     * into account). v and a are the list's width and height, kept up to date.
     */
    public abstract static class LayoutManager {

        RecyclerView recyclerView;
        public int v;
        public int a;

        /** Whether the rows run horizontally. */
        public abstract boolean h();

        /** Whether the rows run vertically. */
        public abstract boolean s();

        /** Left edge of the row. */
        public int D(View child) {
            return recyclerView.rows.getLeft() + child.getLeft() - recyclerView.getScrollX();
        }

        /** Right edge of the row. */
        public int G(View child) {
            return D(child) + child.getWidth();
        }

        /** Top edge of the row. */
        public int H(View child) {
            return recyclerView.rows.getTop() + child.getTop() - recyclerView.getScrollY();
        }

        /** Bottom edge of the row. */
        public int B(View child) {
            return H(child) + child.getHeight();
        }

        public int O() {
            return recyclerView.getPaddingLeft();
        }

        public int P() {
            return recyclerView.getPaddingRight();
        }

        public int Q() {
            return recyclerView.getPaddingTop();
        }

        public int N() {
            return recyclerView.getPaddingBottom();
        }

        /** Runs the scroller toward its target position's row, when the list shows that row. */
        public void startSmoothScroll(n scroller) {
            scroller.j = this;
            View target = recyclerView.rowAt(scroller.targetPosition);
            if (target != null) {
                scroller.j(target, new e(), new n.b(recyclerView));
            }
        }
    }

    /** Smooth scroller: once the target row is found it sets the action that moves the list. */
    public abstract static class n {

        /** The layout manager it scrolls. */
        public LayoutManager j;
        int targetPosition = -1;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        /** The target row is shown: update the action to bring it into place. */
        public abstract void j(View targetView, e state, b action);

        /** Moves the list. */
        public static class b {

            private final RecyclerView list;

            b(RecyclerView list) {
                this.list = list;
            }

            /** Scrolls the list by dx, dy pixels over duration ms along the interpolator. */
            public void g(final int dx, final int dy, int duration, Interpolator interpolator) {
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
    public static class e {
    }

    /** A row's layout params (margins included). */
    public static class x extends LinearLayout.LayoutParams {

        public x(int width, int height) {
            super(width, height);
        }

        public x(ViewGroup.LayoutParams source) {
            super(source.width, source.height);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
        }
    }
}
