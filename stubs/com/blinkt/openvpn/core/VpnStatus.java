/* Stand-in for the VPN engine's status hub (com.blinkt.openvpn.core.VpnStatus; the engine is not on
 * the class path): the current level, the profile being run, and the listeners for log entries,
 * levels and byte counts, under the short names the app calls. */
package com.blinkt.openvpn.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public enum LogLevel {
        ERROR
    }

    /** Gets the log entries. */
    public interface j {
        void j(LogItem item);
    }

    /** Gets the level changes (E) and the UUID of the profile the engine runs (d0). */
    public interface g {
        void E(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void d0(String uuid);
    }

    /** Gets the byte counts: totals in and out, and what came and went since the last count. */
    public interface b {
        void p(long in, long out, long diffIn, long diffOut);
    }

    /** The log listeners. */
    public static final List<j> g = new CopyOnWriteArrayList<>();
    public static final List<g> stateListeners = new CopyOnWriteArrayList<>();
    public static final List<b> byteCountListeners = new CopyOnWriteArrayList<>();

    /** The last level reported. */
    public static volatile ConnectionStatus a = ConnectionStatus.LEVEL_NOTCONNECTED;
    /** The UUID of the profile the engine runs, null before the first. */
    public static volatile String y;

    public static void g(g listener) {
        stateListeners.add(listener);
    }

    public static void b(b listener) {
        byteCountListeners.add(listener);
    }

    public static void t(b listener) {
        byteCountListeners.remove(listener);
    }

    /** True while the last level is connected. */
    public static boolean s() {
        return a == ConnectionStatus.LEVEL_CONNECTED;
    }

    /** Reports a level to the level listeners. */
    public static void A(String state, String message, int resId, ConnectionStatus level) {
        a = level;
        for (g listener : stateListeners) {
            listener.E(state, message, resId, level);
        }
    }

    /** Reports, under the state name given, that the connection has ended. */
    public static void i(String state, String message) {
        A(state, message, 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    /** Logs an error given as a string resource. */
    public static void y(int resId) {
        log(new LogItem(resId));
    }

    /** Logs a failure with what it was doing (the level is not kept). */
    public static void p(LogLevel level, String context, Exception e) {
        log(new LogItem(context + ": " + e));
    }

    /** Records the profile the engine now runs and tells the level listeners. */
    public static void setConnectedVpn(String uuid) {
        y = uuid;
        for (g listener : stateListeners) {
            listener.d0(uuid);
        }
    }

    public static void updateByteCount(long in, long out, long diffIn, long diffOut) {
        for (b listener : byteCountListeners) {
            listener.p(in, out, diffIn, diffOut);
        }
    }

    private static void log(LogItem item) {
        for (j listener : g) {
            listener.j(item);
        }
    }
}
