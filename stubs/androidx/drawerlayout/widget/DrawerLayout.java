/* Stand-in for the AndroidX DrawerLayout (an AAR, not on the class path): a FrameLayout whose
 * children with layout_gravity start/left or end/right are drawers shown over the content. */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    /** Told when a drawer moves. */
    public interface DrawerListener {
        /** The drawer is now fully open. */
        void onDrawerOpened(View drawerView);

        /** The drawer's position changed: 0 closed, 1 open. */
        void onDrawerSlide(View drawerView, float slideOffset);

        /** The drawer is now fully closed. */
        void onDrawerClosed(View drawerView);

        /** The drawers' state changed: 0 idle, 1 dragging, 2 settling. */
        void onDrawerStateChanged(int newState);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();
    private final List<View> openDrawers = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a listener; listeners are told in the order added. */
    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /** The drawer child on the given side (Gravity.START, LEFT, END or RIGHT), or null. */
    public View findDrawerWithGravity(int gravity) {
        int side = horizontalGravity(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && horizontalGravity(((LayoutParams) child.getLayoutParams()).gravity) == side) {
                return child;
            }
        }
        return null;
    }

    /** Whether the drawer view is open. */
    public boolean isDrawerOpen(View drawerView) {
        return openDrawers.contains(drawerView);
    }

    /** Opens the drawer on the given side; throws when there is none. */
    public void openDrawer(int gravity) {
        View drawer = requireDrawer(gravity);
        if (openDrawers.contains(drawer)) {
            return;
        }
        openDrawers.add(drawer);
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        move(drawer, true);
    }

    /** Closes the drawer on the given side; throws when there is none. */
    public void closeDrawer(int gravity) {
        close(requireDrawer(gravity));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Drawers start closed.
        if (isDrawer(child)) {
            child.setVisibility(GONE);
        }
    }

    /** A touch outside the open drawers closes them, as a tap on the dimmed content does. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !openDrawers.isEmpty()) {
            Rect bounds = new Rect();
            for (View drawer : openDrawers) {
                drawer.getHitRect(bounds);
                if (bounds.contains((int) ev.getX(), (int) ev.getY())) {
                    return false;
                }
            }
            for (View drawer : new ArrayList<>(openDrawers)) {
                close(drawer);
            }
            return true;
        }
        return false;
    }

    private void close(View drawer) {
        if (openDrawers.remove(drawer)) {
            drawer.setVisibility(GONE);
            move(drawer, false);
        }
    }

    private void move(View drawer, boolean open) {
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.onDrawerStateChanged(2);
            listener.onDrawerSlide(drawer, open ? 1.0F : 0.0F);
            if (open) {
                listener.onDrawerOpened(drawer);
            } else {
                listener.onDrawerClosed(drawer);
            }
            listener.onDrawerStateChanged(0);
        }
    }

    private View requireDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity 0x" + Integer.toHexString(gravity));
        }
        return drawer;
    }

    private boolean isDrawer(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int side = horizontalGravity(gravity);
        return gravity != LayoutParams.UNSPECIFIED_GRAVITY && (side == Gravity.LEFT || side == Gravity.RIGHT);
    }

    private int horizontalGravity(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
