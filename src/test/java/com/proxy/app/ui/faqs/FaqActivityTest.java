package com.proxy.app.ui.faqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jet.labs.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    /** A tap on the first question shows its answer under it. */
    @Test
    public void questionExpandsToItsAnswer() {
        FaqActivity activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
        String[] questions = activity.getResources().getStringArray(R.array.faq_question);
        String answer = activity.getResources().getStringArray(R.array.faq_answer)[0];
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View first = activity.faqListView.getChildAt(0);
        assertEquals(questions[0], ((TextView) first.findViewById(R.id.faq_textview)).getText().toString());

        activity.faqListView.performItemClick(first, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.faqListView.isGroupExpanded(0));
        View second = activity.faqListView.getChildAt(1);
        assertEquals(answer, ((TextView) second.findViewById(R.id.faq_textview)).getText().toString());
    }
}
