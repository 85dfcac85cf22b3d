/*
 * Builds the FAQ screen as an expandable list with one group per question. `initViews` reads two
 * parallel string arrays, wraps each question in a `FaqItem` with its answer, and hands the list
 * to a new `FaqAdapter` before attaching it.
 */
package com.proxy.app.ui.faqs;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jet.labs.vpn.R;
import com.ng.vpn.BaseActivity;
import com.ng.vpn.FaqItem;

import java.util.ArrayList;

public final class FaqActivity extends BaseActivity {

    @Override public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override public int getTitleResId() {
        return R.string.settings_faq;
    }

    @BindView(R.id.faq_list_view)
    public ExpandableListView faqListView;

    @Override public void initViews() {
        Resources resources = getResources();
        String[] questions = resources.getStringArray(R.array.faq_question);

        ArrayList<FaqItem> items = new ArrayList<>();

        String[] answers = resources.getStringArray(R.array.faq_answer);

        // `i` walks `answers` in step with `questions`: question 0 gets answer 0, question 1 gets
        // answer 1. The answers array must be at least as long as the questions array, or
        // `answers[i++]` throws; extra answers are ignored.
        int i = 0;
        for (String question : questions) {
            FaqItem item = new FaqItem(question);
            items.add(item);

            // Each item gets its own one-element list, so every group expands to exactly one
            // child.
            item.answers = new ArrayList<>();
            item.answers.add(answers[i++]);

        }

        FaqAdapter adapter = new FaqAdapter();
        // `items` is set before `setAdapter`, because the list asks the adapter for group counts
        // once it is attached.
        adapter.items = items;

        faqListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
}
