/*
 * Checks with Robolectric that DecelerateSmoothScroller, started through the layout manager,
 * brings a row below the visible box up to the box's bottom edge with steps that shrink frame by
 * frame, and leaves the list still when the row is already shown. setUp lays out a vertical list
 * 1080 by 800 px holding 50 rows of 100 px, so rows 0..7 are visible at first. scrollTo starts a
 * new scroller for each call, and each test then advances the main looper's clock by one second so
 * that the whole motion runs.
 */
package com.ng.vpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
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
import java.util.ArrayList;
import java.util.List;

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
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Fixed 100 px rows put row n at n×100..n×100+100, so row 17 spans 1700..1800 and
                // row 3 spans 300..400.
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
        // Exact measure specs fix the box at 800 px high, which makes rows 0..7 fit without
        // scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
    }

    private void scrollTo(int position) {
        DecelerateSmoothScroller scroller = new DecelerateSmoothScroller(context);
        // The target must be set before startSmoothScroll, which starts the run toward it.
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    /**
     * Row 17 (1700..1800) ends 1000 px below the box: the list moves 1000 px in 158 ms (to
     * within two frames: the first and the last), each frame's step no larger than the one before.
     */
    @Test
    public void bringsRowBelowIntoViewWithDeceleratingMotion() {
        final List<long[]> moves = new ArrayList<>();
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Records the clock time and vertical step of each scroll callback, one entry per
                // animation frame.
                moves.add(new long[] {SystemClock.uptimeMillis(), dy});
            }
        });
        long start = SystemClock.uptimeMillis();

        scrollTo(17);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        // 1800 - 800 = 1000 px is the distance that puts row 17's bottom edge on the box's bottom
        // edge.
        assertEquals(1000, list.getScrollY());
        // Time from the start to the last step; the window 158 <= took < 190 allows two 16 ms
        // frames of slack.
        long took = moves.get(moves.size() - 1)[0] - start;
        assertTrue("took " + took + " ms", took >= 158 && took < 158 + 2 * 16);
        // Each step must be no larger than the one before, which is what decelerating means here.
        for (int i = 1; i < moves.size(); i++) {
            assertTrue("step " + i + " slows down", moves.get(i)[1] <= moves.get(i - 1)[1]);
        }
    }

    /** A row already inside the box needs no time, so the list stays put. */
    @Test
    public void leavesListWhenRowIsAlreadyShown() {
        // Row 3 (300..400) already lies inside 0..800, so the scroller has no distance to cover.
        scrollTo(3);

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getScrollY());
    }
}
