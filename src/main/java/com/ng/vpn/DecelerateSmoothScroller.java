/*
 * Smooth-scrolls a RecyclerView to a target view with a decelerating animation. When the target is
 * laid out, onTargetFound measures how far the view must move on each scrollable axis to fit
 * inside the padded box, and combines both into one straight-line distance. It turns that distance
 * into a duration using the per-pixel speed and hands the negated offsets to the action. The
 * per-pixel speed depends on screen density and is computed only once, on first use.
 */
package com.ng.vpn;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class DecelerateSmoothScroller extends RecyclerView.SmoothScroller {

    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public final DisplayMetrics displayMetrics;
    public PointF targetVector;
    /**
     * Guards the lazy computation of millisPerPixel, so display density is read once per scroller.
     */
    public boolean hasCalculatedSpeed = false;

    //milliseconds needed to scroll one pixel
    public float millisPerPixel;
    public int lastScrollOffset = 0;
    public int pendingPosition = 0;

    public DecelerateSmoothScroller(final Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
        // 25 ms per inch of screen: at 160 dpi this is 25 / 160 = 0.15625 ms per pixel.
        return 25f / displayMetrics.densityDpi;
    }

    public int calculateScaledPixels(int dx) {
        // Direction doesn't matter for timing, so the sign is dropped.
        dx = Math.abs(dx);

        //if our millis per pixel isn't calculated, do that
        if (!this.hasCalculatedSpeed) {
            this.millisPerPixel = this.calculateSpeedPerPixel(this.displayMetrics);
            this.hasCalculatedSpeed = true;
        }

        //multiply pixels by millis per pixel
        return (int) Math.ceil(dx * this.millisPerPixel);
    }

    public int calculateTimeForDeceleration(final int dx) {
        // Example: 400 px at 160 dpi gives ceil(400 × 0.15625) = 63, then ceil(63 / 0.3356) = 188
        // ms.
        final double x = this.calculateScaledPixels(dx);
        final double pixelsPerMillis = 0.3356;
        return (int) Math.ceil(x / pixelsPerMillis);
    }

    public int calculateDistanceToFit(final int viewStart, final int viewEnd, final int boxStart, final int boxEnd, final int snapPreference) {
        // Returns how far the view must move so its edges sit in the box: -1 aligns the start
        // edges, 1 aligns the end edges, and 0 moves the view only if it sticks out. Example for
        // 0: a view at 120..220 in a box at 0..200 has a start gap of -120, which is not positive,
        // and an end gap of -20, so -20 is returned.
        switch (snapPreference) {
            case -1: // snap to start
                return boxStart - viewStart;
            case 1: // snap to end
                return boxEnd - viewEnd;
            case 0: // snap to any
                final int dtStart = boxStart - viewStart;
                if (dtStart > 0) {
                    return dtStart;
                }
                final int dtEnd = boxEnd - viewEnd;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                // With preference 0 and the view already inside the box on both sides, no move is
                // needed and 0 is returned.
                break;
            default:
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }
        return 0;
    }

    @Override
    public void onTargetFound(final View targetView, final RecyclerView.State state, final RecyclerView.SmoothScroller.Action action) {
        final PointF vector = this.targetVector;
        // A missing or zero vector component maps to snap-to-any; otherwise its sign picks end
        // (positive) or start (negative) alignment.
        final int horizontalPreference = vector == null || vector.x == 0.0F ? 0 : (vector.x > 0.0F ? 1 : -1);
        final int verticalPreference = vector == null || vector.y == 0.0F ? 0 : (vector.y > 0.0F ? 1 : -1);
        final RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        int dx = 0;
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            // Margins widen the view's decorated bounds, so the margins must fit in the box as
            // well.
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) targetView.getLayoutParams();
            dx = this.calculateDistanceToFit(layoutManager.getDecoratedLeft(targetView) - params.leftMargin,
                    layoutManager.getDecoratedRight(targetView) + params.rightMargin,
                    layoutManager.getPaddingLeft(), layoutManager.getWidth() - layoutManager.getPaddingRight(), horizontalPreference);
        }
        int dy = 0;
        if (layoutManager != null && layoutManager.canScrollVertically()) {
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) targetView.getLayoutParams();
            dy = this.calculateDistanceToFit(layoutManager.getDecoratedTop(targetView) - params.topMargin,
                    layoutManager.getDecoratedBottom(targetView) + params.bottomMargin,
                    layoutManager.getPaddingTop(), layoutManager.getHeight() - layoutManager.getPaddingBottom(), verticalPreference);
        }
        // Both axes share one duration, taken from the Euclidean distance; the cast truncates the
        // result.
        final int distance = (int) Math.sqrt(dx * dx + dy * dy);
        final int time = this.calculateTimeForDeceleration(distance);
        // A zero distance gives a scaled value of 0 and so a time of 0, in which case no update is
        // made.
        if (time > 0) {
            // Scroll amounts are the negation of how far the view must move, because scrolling
            // content by +d shifts its views by -d.
            action.update(-dx, -dy, time, this.decelerateInterpolator);
        }
    }

}
