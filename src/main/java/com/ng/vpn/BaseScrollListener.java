package com.ng.vpn;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list scroll listeners; a scroll does nothing unless a subclass overrides
 * onScrolled.
 */
public abstract class BaseScrollListener extends RecyclerView.OnScrollListener {
}
