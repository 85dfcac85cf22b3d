/* Stand-in for the VPN engine's log entry (com.blinkt.openvpn.core.LogItem; the engine is not on the
 * class path): a message given as text or as a string resource. */
package com.blinkt.openvpn.core;

import android.content.Context;

public class LogItem {

    private final String message;
    private final int messageRes;

    public LogItem(String message) {
        this.message = message;
        this.messageRes = 0;
    }

    public LogItem(int messageRes) {
        this.message = null;
        this.messageRes = messageRes;
    }

    /**
     * The message text; a resource message without a context gives its resource id.
     */
    public String getString(Context context) {
        if (message != null) {
            return message;
        }
        return context != null ? context.getString(messageRes) : "resource " + messageRes;
    }
}
