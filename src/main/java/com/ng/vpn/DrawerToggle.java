/*
 * Keeps the action bar's drawer icon in step with a DrawerLayout. As a drawer listener, it maps
 * slide offsets onto the DrawerIcon's position. When a drawer settles open or closed, it sets the
 * final position and gives the home button the content description of what a tap would do. The
 * nested Delegate works through the activity's framework action bar and does nothing when there is
 * none.
 */
package com.ng.vpn;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Shows the drawer icon as the action bar's navigation icon and moves it with the drawer: its
 * position follows the slide and its description tells what a tap will do (open or close).
 */
public class DrawerToggle implements DrawerLayout.DrawerListener {

    /** The action bar's navigation icon. */
    public static class Delegate {
        public final Activity activity;

        public Delegate(Activity activity) {
            this.activity = activity;
        }

        public boolean isNavigationVisible() {
            ActionBar actionBar = activity.getActionBar();
            // True only when an action bar exists and its display options include home-as-up.
            return actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
        }

        public void setNavigationIcon(Drawable icon, int descriptionRes) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(icon);
            }
            setDescription(descriptionRes);
        }

        public void setDescription(int descriptionRes) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.setHomeActionContentDescription(descriptionRes);
            }
        }
    }

    public final DrawerLayout drawerLayout;
    public final DrawerIcon icon;
    public final int openDescription;
    public final int closeDescription;
    public final Delegate delegate;
    public boolean iconWarningShown;

    /**
     * openDescription and closeDescription are string resource ids, handed to the action bar as
     * content descriptions.
     */
    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
        icon = new DrawerIcon(activity);
        delegate = new Delegate(activity);
    }

    /** 0 shows the bars (closed), 1 the arrow (open). */
    public void setPosition(float position) {
        icon.setPosition(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1.0F);
        // Once the drawer is open, a tap closes it, hence the close description.
        delegate.setDescription(closeDescription);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // slideOffset runs from 0 (closed) to 1 (open), the same range the icon's position uses.
        setPosition(slideOffset);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0.0F);
        // Once the drawer is closed, a tap opens it.
        delegate.setDescription(openDescription);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
