package com.ng.vpn;

import com.blinkt.openvpn.core.VpnStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Measures the device's own traffic (AppUtils' byte totals) every second and gives the listeners
 * the totals and what came and went in that second, in the form the VPN engine gives its counts.
 */
public final class TrafficMonitor {

    public static final TrafficMonitor instance = new TrafficMonitor();

    public final List<VpnStatus.ByteCountListener> listeners = new CopyOnWriteArrayList<>();

    private long lastRx = -1;
    private long lastTx;

    private TrafficMonitor() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "traffic-monitor");
            thread.setDaemon(true);
            return thread;
        });
        executor.scheduleAtFixedRate(this::measure, 1, 1, TimeUnit.SECONDS);
    }

    public void removeListener(VpnStatus.ByteCountListener listener) {
        listeners.remove(listener);
    }

    private void measure() {
        long rx = AppUtils.getRxBytes();
        long tx = AppUtils.getTxBytes();
        if (lastRx >= 0) {
            for (VpnStatus.ByteCountListener listener : listeners) {
                listener.updateByteCount(rx, tx, rx - lastRx, tx - lastTx);
            }
        }
        lastRx = rx;
        lastTx = tx;
    }
}
