/* Stand-in for the butterknife runtime's internal DebouncingOnClickListener (the runtime is an AAR,
 * not on the class path): the click listener the generated bindings set. */
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Passes a click on to doClick, then drops every further click (on any such listener) until the
 * main thread has handled what was queued with the first one.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Queued with a passed click; while it waits, clicks are dropped. */
    private static final Runnable CLICK_DONE = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    public final void onClick(View v) {
        if (!MAIN.hasCallbacks(CLICK_DONE)) {
            MAIN.post(CLICK_DONE);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
