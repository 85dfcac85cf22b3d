/*
 * Builds the rows of a server list over a caller-owned list of items, where a header item at
 * position 0 stacks arbitrary views vertically and every other item is cast to ServerInfo and
 * shown as a flag beside a text. addHeaderView edits that same list, so adding a header shifts
 * every server position by one. Rows are built in code, not inflated: onCreateViewHolder picks the
 * layout by view type and onBindViewHolder fills it.
 */
package com.ng.vpn;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jet.labs.vpn.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of the server list over the given items: the header item's views first, then one row per
 * server with its flag, country and city (or IP with showIp). A tap on a server goes to
 * {@link #listener}.
 */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.Holder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SERVER = 1;

    public final List<ServerItem> items;
    public final boolean showIp;
    public AdapterCallbacks.ItemListener listener;

    public ServerAdapter(List<ServerItem> items, boolean showIp) {
        this.items = items;
        this.showIp = showIp;
    }

    /** Holds a row: for a server, its flag and text views. */
    public static class Holder extends RecyclerView.ViewHolder {

        ImageView flag;
        TextView text;

        Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adds a view under the ones added before, in the header row at the top of the list.
     */
    public void addHeaderView(View view) {
        // The header item is created only when position 0 is not already one, so repeated calls
        // append to the same header.
        if (items.isEmpty() || !(items.get(0) instanceof HeaderItem)) {
            items.add(0, new HeaderItem());
        }
        ((HeaderItem) items.get(0)).views.add(view);
        // A full refresh, since the header may be newly inserted or only grown.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof HeaderItem ? TYPE_HEADER : TYPE_SERVER;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(viewType == TYPE_HEADER ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        Holder holder = new Holder(row);
        if (viewType == TYPE_SERVER) {
            // 12dp in pixels; at density 2.0 the padding is 24px and the flag box 72x48px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            holder.flag = new ImageView(parent.getContext());
            row.addView(holder.flag, new LinearLayout.LayoutParams(padding * 3, padding * 2));
            holder.text = new TextView(parent.getContext());
            holder.text.setPadding(padding, 0, 0, 0);
            row.addView(holder.text);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Final so the click listener below keeps the item of this bind.
        final ServerItem item = items.get(position);
        if (item instanceof HeaderItem) {
            LinearLayout row = (LinearLayout) holder.itemView;
            // A recycled header row can still hold the views of an earlier bind.
            row.removeAllViews();
            for (View view : ((HeaderItem) item).views) {
                // A view can have only one parent, so it is detached first; addView would throw
                // IllegalStateException otherwise.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                row.addView(view);
            }
        } else {
            ServerInfo server = (ServerInfo) item;
            Picasso.get().load(server.getFlagUrl()).placeholder(R.drawable.ic_default_server).into(holder.flag, null);
            // For example "Germany - Frankfurt", or the country name and IP when showIp is set.
            holder.text.setText(server.countryName + " - " + (showIp ? server.ip : server.city));
            // Set on every bind because holders are reused across positions; listener is read at
            // click time, so it may be assigned after binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, item);
                    }
                }
            });
        }
    }
}
