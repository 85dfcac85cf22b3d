/*
 * Fades each added RecyclerView row from transparent to opaque over 120 ms.
 */
package com.ng.vpn;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fades each added row in.
 */
public class ItemAnimatorCompat extends RecyclerView.ItemAnimator {

    @Override
    public void animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Starting at zero keeps the row hidden until the fade runs.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(120).start();
    }
}
