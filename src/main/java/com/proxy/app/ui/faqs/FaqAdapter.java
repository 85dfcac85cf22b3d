/*
 * Adapter for the FAQ list: each `FaqItem` in `items` is a group showing its question, and each
 * string in its `answers` is a child. Rows are inflated by `createItemView`, which chooses the
 * question or answer layout and attaches a `ViewHolder` as the view tag. `getGroupView` and
 * `getChildView` reuse the view handed back to them and only reset the text.
 */
package com.proxy.app.ui.faqs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jet.labs.vpn.R;
import com.ng.vpn.FaqItem;

import java.util.List;

public class FaqAdapter extends BaseExpandableListAdapter {


    /**
     * Must be assigned before the list queries the adapter; the count and lookup methods read it
     * without a null check.
     */
    public List<FaqItem> items;

    /**
     * Layout selectors passed to `createItemView`; any value other than `TYPE_Q` picks the answer
     * layout.
     */
    private static final int TYPE_Q = 0;
    private static final int TYPE_A = 1;

    @Override public int getGroupCount() {
        return items.size();
    }

    @Override public int getChildrenCount(int groupPosition) {
        List<String> childItems = items.get(groupPosition).answers;

        // Returning 0 for an item without answers makes that group non-expandable. `getChildView`
        // then never runs for it, and that method does not handle a null list.
        if (childItems == null) {
            return 0;
        }

        return childItems.size();
    }

    @Override public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override public Object getChild(int groupPosition, int childPosition) {
        List<String> childItems = items.get(groupPosition).answers;

        if (childItems == null) {
            return null;
        }

        return childItems.get(childPosition);
    }

    @Override public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override public boolean hasStableIds() {
        return true;
    }

    /**
     * Answer rows cannot be selected.
     */
    @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(parent, TYPE_Q);
        }

        // A recycled view always carries the holder that `createItemView` set as its tag, so the
        // cast holds for both row kinds.
        ViewHolder holder = (ViewHolder) convertView.getTag();

        String content = items.get(groupPosition).question;
        holder.tvFaq.setText(content);

        return convertView;
    }

    @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(parent, TYPE_A);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        String content = items.get(groupPosition).answers.get(childPosition);
        holder.tvFaq.setText(content);

        return convertView;
    }

    public class ViewHolder {

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.faq_textview)
        public TextView tvFaq;
    }

    public final View createItemView(ViewGroup parent, int viewType) {

        int resId = R.layout.layout_faq_question_item;
        if (viewType != TYPE_Q) {
            resId = R.layout.layout_faq_answer_item;
        }

        // Passing the parent with `false` lets the row take the parent's layout params without
        // being added to it; the list adds the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);

        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);

        return view;
    }

}
