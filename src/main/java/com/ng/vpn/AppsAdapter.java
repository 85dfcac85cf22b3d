/*
 * Binds each AppItem of the list it is given to a recycled row and writes checkbox taps straight
 * back into that item, so the screen reads the choices from that same list. A tap on the row body
 * is sent to the checkbox, so both go one way. Icons are loaded through packageManager at each
 * bind; the constructor does not set it.
 */
package com.ng.vpn;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.proxy.app.ui.proxy.AppsActivity;

import java.util.List;

/**
 * Rows of the per-app proxy list, from the row layout (icon, title and checkbox under the
 * framework ids). Checking a row chooses its app; the screen's "all apps" box then follows
 * whether every app is checked.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.Holder> {

    public final int layoutId;
    public final List<AppItem> items;
    public PackageManager packageManager;

    public AppsAdapter(int layoutId, List<AppItem> items) {
        this.layoutId = layoutId;
        this.items = items;
    }

    /** Holds a row's views. */
    public static class Holder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView title;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(android.R.id.icon);
            title = itemView.findViewById(android.R.id.title);
            check = itemView.findViewById(android.R.id.checkbox);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final AppItem item = items.get(position);
        holder.icon.setImageDrawable(item.applicationInfo.loadIcon(packageManager));
        holder.title.setText(item.label);
        holder.check.setChecked(item.selected);
        // Listeners are set again on every bind because holders are reused, and each closure holds
        // this position's item, so a recycled row never updates the item it showed before.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so isChecked is the new state the user
                // sees.
                item.selected = holder.check.isChecked();
                AppsActivity activity = (AppsActivity) v.getContext();
                // Starts true and ANDs in every item: with three items and one unchecked the
                // result is false, and an empty list counts as all checked.
                boolean all = true;
                for (AppItem appItem : items) {
                    all &= appItem.selected;
                }
                activity.allAppsAllowed = all;
                activity.checkAllApp.setChecked(all);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the box and runs its listener above, so row and box taps
                // change the same state.
                holder.check.performClick();
            }
        });
    }
}
