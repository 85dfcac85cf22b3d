/* Stand-in for the VPN engine's service (com.blinkt.openvpn.core.OpenVPNService; the engine is a native
 * tunnel library, not on the class path, and a tunnel needs a device). Started for a profile, it
 * reaches the profile's first connection (TCP, or UDP when mUseUdp), sends a greeting and waits a
 * short time for an answer. It reports through VpnStatus what happened: the no-reply level, then
 * server replied and connected when the server answers, or not connected when it does not or the
 * connection ends; and every two seconds the bytes it really received and sent. No tunnel is made.
 * Bound with START_SERVICE, it answers stopVpn and setRunning (see com.ng.vpn.AidlFactory). */
package com.blinkt.openvpn.core;

import android.content.Intent;
import android.content.res.Resources;
import android.net.VpnService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import com.blinkt.openvpn.VpnProfile;
import com.ng.vpn.NotificationHelper;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class OpenVPNService extends VpnService {

    public static final String START_SERVICE = "com.blinkt.openvpn.START_SERVICE";
    /** Extra of the start intent: the VpnProfile to run. */
    public static final String EXTRA_PROFILE = "com.blinkt.openvpn.PROFILE";
    public static final String DESCRIPTOR = "com.blinkt.openvpn.core.IOpenVPNServiceInternal";
    public static final int TRANSACTION_STOP_VPN = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_SET_RUNNING = IBinder.FIRST_CALL_TRANSACTION + 1;
    /** How long the server has to answer the greeting. */
    private static final int REPLY_TIMEOUT_MS = 3000;
    private static final int BYTE_COUNT_INTERVAL_MS = 2000;
    private static final byte[] GREETING = "HELLO\n".getBytes(StandardCharsets.US_ASCII);

    /** Takes the calls of a bound client: the int argument in, the boolean result out. */
    private final IBinder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_STOP_VPN && code != TRANSACTION_SET_RUNNING) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            boolean argument = data.readInt() != 0;
            boolean result = code == TRANSACTION_STOP_VPN ? stopVpn(argument) : !argument && stopVpn(false);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }
    };

    private Tunnel tunnel;

    @Override
    public IBinder onBind(Intent intent) {
        return START_SERVICE.equals(intent.getAction()) ? binder : super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationHelper.startForegroundDefault(this);
        VpnProfile profile = (VpnProfile) intent.getSerializableExtra(EXTRA_PROFILE);
        synchronized (this) {
            if (tunnel != null) {
                tunnel.stop();
            }
            tunnel = new Tunnel(profile);
            Thread thread = new Thread(tunnel, "vpn-" + profile.getUUIDString());
            thread.setDaemon(true);
            thread.start();
        }
        return START_NOT_STICKY;
    }

    /**
     * Ends the running attempt or connection without reporting it; without a replacement coming the
     * foreground notification goes too. True when something was running.
     */
    public boolean stopVpn(boolean replaceConnection) {
        Tunnel running;
        synchronized (this) {
            running = tunnel;
            tunnel = null;
        }
        if (running != null) {
            running.stop();
        }
        if (!replaceConnection) {
            stopForeground(true);
        }
        return running != null;
    }

    @Override
    public void onDestroy() {
        stopVpn(false);
        super.onDestroy();
    }

    /**
     * The byte count in B, KB, MB... with one decimal from KB on; a speed ends in "/s". The
     * resources are not needed for these units.
     */
    public static String humanReadableByteCount(long bytes, boolean speed, Resources res) {
        String suffix = speed ? "/s" : "";
        if (bytes < 1024) {
            return bytes + " B" + suffix;
        }
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < 5) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f %sB%s", value, "KMGTPE".charAt(unit), suffix);
    }

    /** One attempt to reach a server, and the connection while it answers. */
    private static final class Tunnel implements Runnable {

        private final VpnProfile profile;
        private final byte[] buffer = new byte[8192];
        private Socket tcp;
        private DatagramSocket udp;
        private boolean stopped;

        Tunnel(VpnProfile profile) {
            this.profile = profile;
        }

        @Override
        public void run() {
            Connection connection = profile.mConnections[0];
            String server = connection.mServerName + ":" + connection.mServerPort;
            VpnStatus.setConnectedVPN(profile.getUUIDString());
            VpnStatus.updateStateString("WAIT", server, 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            try {
                InetSocketAddress address = new InetSocketAddress(connection.mServerName, Integer.parseInt(connection.mServerPort));
                long out = open(address, connection.mUseUdp);
                long in = receive(REPLY_TIMEOUT_MS);
                if (in > 0) {
                    VpnStatus.updateStateString("AUTH", server, 0, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
                    VpnStatus.updateStateString("CONNECTED", server, 0, ConnectionStatus.LEVEL_CONNECTED);
                    long reportedIn = 0, reportedOut = 0, reportedAt = SystemClock.elapsedRealtime();
                    for (int n; (n = receive(BYTE_COUNT_INTERVAL_MS)) >= 0; ) {
                        in += n;
                        if (SystemClock.elapsedRealtime() - reportedAt >= BYTE_COUNT_INTERVAL_MS) {
                            VpnStatus.updateByteCount(in, out, in - reportedIn, out - reportedOut);
                            reportedIn = in;
                            reportedOut = out;
                            reportedAt = SystemClock.elapsedRealtime();
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                // No answer, or the connection broke: reported below unless stopped.
            }
            if (!stop()) {
                VpnStatus.updateStateString("NOPROCESS", server, 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            }
        }

        /** Connects and sends the greeting; gives the bytes sent. */
        private long open(InetSocketAddress address, boolean useUdp) throws IOException {
            synchronized (this) {
                if (stopped) {
                    throw new SocketException("stopped");
                }
                if (useUdp) {
                    udp = new DatagramSocket();
                } else {
                    tcp = new Socket();
                }
            }
            if (useUdp) {
                udp.connect(address);
                udp.send(new DatagramPacket(GREETING, GREETING.length));
            } else {
                tcp.connect(address, REPLY_TIMEOUT_MS);
                tcp.getOutputStream().write(GREETING);
            }
            return GREETING.length;
        }

        /** The bytes the server sent within the time: 0 when none came, -1 when it closed. */
        private int receive(int timeoutMs) throws IOException {
            try {
                if (udp != null) {
                    udp.setSoTimeout(timeoutMs);
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    udp.receive(packet);
                    return packet.getLength();
                }
                tcp.setSoTimeout(timeoutMs);
                return tcp.getInputStream().read(buffer);
            } catch (SocketTimeoutException e) {
                return 0;
            }
        }

        /** Closes the sockets; gives whether it had been stopped before. */
        synchronized boolean stop() {
            boolean wasStopped = stopped;
            stopped = true;
            for (Closeable socket : new Closeable[] {tcp, udp}) {
                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e) {
                    // Closing anyway.
                }
            }
            return wasStopped;
        }
    }
}
