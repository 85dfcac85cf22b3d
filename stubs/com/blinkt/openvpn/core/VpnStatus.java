/* Stand-in for the VPN engine's status hub (com.blinkt.openvpn.core.VpnStatus; the engine is not on
 * the class path): the current level, the profile being run, and the listeners for log entries,
 * levels and byte counts. */
package com.blinkt.openvpn.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public enum LogLevel {
        ERROR
    }

    /** Gets the log entries. */
    public interface LogListener {
        void newLog(LogItem logItem);
    }

    /** Gets the level changes and the UUID of the profile the engine runs. */
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    /** Gets the byte counts: totals in and out, and what came and went since the last count. */
    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public static final List<LogListener> logListeners = new CopyOnWriteArrayList<>();
    public static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    public static final List<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();

    /** The last level reported. */
    public static volatile ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    /** The UUID of the profile the engine runs, null before the first. */
    public static volatile String lastConnectedVpnUuid;

    public static synchronized void addLogListener(LogListener listener) {
        logListeners.add(listener);
    }

    public static void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        byteCountListeners.add(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    /** True while the last level is connected. */
    public static boolean isVPNActive() {
        return lastLevel == ConnectionStatus.LEVEL_CONNECTED;
    }

    /** Reports a level to the level listeners. */
    public static void updateStateString(String state, String message, int resId, ConnectionStatus level) {
        lastLevel = level;
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message, resId, level);
        }
    }

    /** Reports, under the state name given, that the connection has ended. */
    public static void updateStateString(String state, String message) {
        updateStateString(state, message, 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    /** Logs an error given as a string resource. */
    public static void logError(int resId) {
        log(new LogItem(resId));
    }

    /** Logs a failure with what it was doing (the level is not kept). */
    public static void logException(LogLevel level, String context, Exception e) {
        log(new LogItem(context + ": " + e));
    }

    /** Records the profile the engine now runs and tells the level listeners. */
    public static void setConnectedVPN(String uuid) {
        lastConnectedVpnUuid = uuid;
        for (StateListener listener : stateListeners) {
            listener.setConnectedVPN(uuid);
        }
    }

    public static void updateByteCount(long in, long out, long diffIn, long diffOut) {
        for (ByteCountListener listener : byteCountListeners) {
            listener.updateByteCount(in, out, diffIn, diffOut);
        }
    }

    private static void log(LogItem item) {
        for (LogListener listener : logListeners) {
            listener.newLog(item);
        }
    }
}
