package com.ng.vpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** At 480 dpi (the comments' example) on a list of 50 rows of 100 px, 800 px high. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class DecelerateSmoothScrollerTest {

    private Context context;
    private RecyclerView list;
    private LinearLayoutManager layoutManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        list = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(1, false);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
    }

    private void scrollTo(int position) {
        DecelerateSmoothScroller scroller = new DecelerateSmoothScroller(context);
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    /** Row 17 (1700..1800) ends 1000 px below the box: 1000 px in 158 ms, slowing down. */
    @Test
    public void bringsRowBelowIntoViewWithDeceleratingMotion() {
        scrollTo(17);

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(79));
        int halfway = list.getScrollY();
        assertTrue("more than half the way at half the time: " + halfway, halfway > 500 && halfway < 1000);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(71));
        assertTrue("not there before 158 ms: " + list.getScrollY(), list.getScrollY() < 1000);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(1000, list.getScrollY());
    }

    /** A row already inside the box needs no time, so the list stays put. */
    @Test
    public void leavesListWhenRowIsAlreadyShown() {
        scrollTo(3);

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, list.getScrollY());
    }
}
