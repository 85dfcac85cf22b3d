package com.ng.vpn;

import android.app.Activity;
import android.view.View;

/**
 * What the server list's rows do when tapped.
 */
public final class AdapterCallbacks {

    private AdapterCallbacks() {
    }

    /** Told of a tap on a row. */
    public interface ItemListener {

        /**
         * A server row closes the list's screen with the server's id as its result code; header rows
         * do nothing.
         */
        default void onItemClick(View view, ServerItem item) {
            if (item instanceof ServerInfo) {
                Activity activity = (Activity) view.getContext();
                activity.setResult(((ServerInfo) item).id);
                activity.finish();
            }
        }
    }
}
