/*
 * Runs an OpenVPN connection for the selected server. connect loads the first stored profile,
 * picks a port, writes the server and port into that profile, asks for VPN permission if needed
 * and binds the OpenVPN service. VpnStatus state callbacks arrive in updateState. It maps
 * connection levels onto the vpnState and status codes, retries the next port when a connection
 * drops before the server replied, and posts the result to the main thread. Byte count updates
 * feed the notification and the presenter's speed display. attachContext or bindCallback must set
 * context before the other calls, which use it directly.
 */
package com.ng.vpn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.blinkt.openvpn.VpnProfile;
import com.blinkt.openvpn.core.Connection;
import com.blinkt.openvpn.core.ConnectionStatus;
import com.blinkt.openvpn.core.LogItem;
import com.blinkt.openvpn.core.OpenVPNService;
import com.blinkt.openvpn.core.VpnStatus;
import com.jet.labs.vpn.R;

import java.io.IOException;
import java.util.Collection;

public class VpnController implements ActivityResultHandler, VpnStatus.LogListener, VpnStatus.ByteCountListener, VpnStatus.StateListener {

    /**
     * Holds the port that applyProfile writes into the connection's server port; an empty value
     * from nextPort means this protocol has no ports left.
     */
    public String serverAddress;
    public boolean useUdp;

    public Handler handler;

    public Context context;

    /**
     * Set by connect and cleared by updateState the first time vpnState returns to 0, so
     * onConnectionEnded fires once per request.
     */
    public boolean connectRequested;
    public boolean bound;

    public VpnProfile profile;
    public ConnectionPresenter callback;
    public ServerInfo server;

    public AidlFactory service;

    public ServiceConnection serviceConnection;
    public long speedBaseTime;
    /**
     * While false, a NOTCONNECTED level is taken as a failed port and triggers a retry. connect
     * and disconnect set it true so their own stops are not retried.
     */
    public boolean serverReplied;
    public boolean disconnecting;
    /**
     * Codes seen here are 0 not connected, 1 connected, 2 retrying on another port and 5
     * connecting. status follows vpnState, except on NOTCONNECTED, where it keeps the state that
     * was active before the drop.
     */
    public int status;
    public int vpnState;

    /**
     * Set once any su command exits with 0; after that the chown fix in applyProfile is skipped.
     */
    public boolean tunModuleLoaded = false;

    /**
     * Only state and log events are subscribed here; byte counts are added once a connection is
     * up.
     */
    public VpnController() {
        handler = new Handler(Looper.getMainLooper());

        VpnStatus.addStateListener(this);
        VpnStatus.addLogListener(this);
    }

    @Override
    public void newLog(LogItem item) {
        item.getString(null);
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
        // Cleared for intermediate levels. The final post always runs and carries this flag with
        // vpnState.
        boolean notifyHandler = true;

        if (level == ConnectionStatus.LEVEL_NOTCONNECTED) {
            status = vpnState;
            vpnState = 0;
            // A drop before any server reply means the port failed. The next port is taken for the
            // same protocol, e.g. nextPort(current, 1) when useUdp is set, and the profile is
            // reapplied with it.
            if (!serverReplied && server != null) {
                if (useUdp) {
                    serverAddress = server.nextPort(serverAddress, 1);
                } else {
                    serverAddress = server.nextPort(serverAddress, 0);
                }

                // No port is left, so exhaustion is reported for the protocol and vpnState stays
                // 0.
                if (TextUtils.isEmpty(serverAddress)) {
                    server.onPortsExhausted(useUdp ? 1 : 0);
                } else {
                    if (service != null) {
                        try {
                            // The running attempt is stopped before the profile is reapplied with
                            // the new port.
                            service.stopVpn(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    applyProfile(profile);
                    // vpnState 2 marks a retry in progress, and the presenter is not notified of
                    // the drop.
                    vpnState = 2;
                    notifyHandler = false;
                }
            }

        } else if (level == ConnectionStatus.LEVEL_CONNECTED) {
            // server is connected.
            // this is status after handshake, traffic is already working.
            AppState.instance.onConnected();
            // Stored in elapsed-realtime milliseconds, which do not jump when the wall clock
            // changes.
            AppUtils.putPreference("app.vpn.start.time", SystemClock.elapsedRealtime());

            status = 0;
            vpnState = 1;

            // Removing first keeps repeated CONNECTED events from adding a second registration.
            VpnStatus.removeByteCountListener(this);
            VpnStatus.addByteCountListener(this);
            serverReplied = true;

            //cache connected server info

            AppUtils.putPreference("app.server.id", server.id);
            // Cached as a protocol prefix plus the port, e.g. "true_1194" for UDP;
            // resolveServerAddress splits it back on "_".
            AppUtils.putPreference("app.server.port", (useUdp ? "true_" : "false_") + serverAddress);

            // Read back from the saved profile's first connection, which applyProfile set from
            // useUdp.
            useUdp = loadProfile().mConnections[0].mUseUdp;

        } else if (level == ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET) {
            // wait reply from server!
            // this is status BEFORE handshake, eg : resolved dns, unresolved successful.
            switch (state) {
                // For these two states the service's current attempt is stopped; other states only
                // fall through.
                case "RESOLVE":
                case "RECONNECTING":
                    if (service != null) {
                        try {
                            service.stopVpn(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }

            // Setting this false arms the port retry in the NOTCONNECTED branch if the attempt
            // then drops.
            serverReplied = false;
            notifyHandler = false;

        } else if (level == ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED) {
            notifyHandler = false;
            serverReplied = true;

        } else if (level == ConnectionStatus.LEVEL_START) {
            // START after a connected session means the tunnel is going down, reported as 0.
            // Otherwise it is a new attempt, reported as 5 without notifying.
            if (vpnState == 1) {
                vpnState = 0;
                status = 0;
            } else {
                vpnState = 5;
                status = 5;
                notifyHandler = false;
            }
        } else {
            notifyHandler = false;
        }

        // vpnState 0 after a connect request ends that request, and clearing the flag keeps
        // onConnectionEnded from repeating.
        if (connectRequested && vpnState == 0) {
            connectRequested = false;
            AppState.instance.onConnectionEnded();
        }

        // Every state change reaches the presenter through the main-looper handler.
        handler.post(new StateChangeRunnable(this, notifyHandler, vpnState));
    }

    @Override
    public void setConnectedVPN(String uuid) {
    }

    @Override
    public void unbind() {
        // The presenter is dropped first. bound guards against unbinding a connection that
        // bindService never accepted.
        callback = null;
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }

        service = null;
    }

    @Override
    public void disconnect() {
        // Set true so the NOTCONNECTED that follows a user disconnect is not treated as a failed
        // port and retried.
        serverReplied = true;
        // Full teardown runs only when VpnStatus.lastLevel is neither AUTH_FAILED nor NOTCONNECTED
        // and VpnStatus.lastConnectedVpnUuid equals this profile's UUID.
        if (VpnStatus.lastLevel != ConnectionStatus.LEVEL_AUTH_FAILED && VpnStatus.lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED
                && profile.getUUIDString().equals(VpnStatus.lastConnectedVpnUuid)) {
            VpnStatus.removeByteCountListener(this);
            NotificationHelper.showStoppedNotification(context);

            try {
                VpnStatus.updateStateString("DISCONNECTED", "open vpn disconnected!");

                SharedPreferences.Editor editor = VpnHelper.getPreferences(context).edit();
                editor.putString("lastConnectedProfile", null);
                editor.apply();

                if (service != null) {
                    service.stopVpn(false);
                } else {
                    Log.w("lab_vpn", "mService is null");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise the states are fed through updateState. START, then NOTCONNECTED, ends at
            // vpnState 0, but NOTCONNECTED is sent only when the service is bound.
            disconnecting = true;
            updateState("DISCONNECTED", "not activied", 0, ConnectionStatus.LEVEL_START);
            try {
                if (service != null) {
                    updateState("DISCONNECTED", "not activied", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
                    service.stopVpn(false);
                } else {
                    Log.w("lab_vpn", "mService is null 22");
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void attachContext(Context context) {
        // loadProfile caches the first stored profile in profile. The service connection is
        // created once and reused by every bindVpnService call.
        this.context = context;
        getProfileManager();
        loadProfile();

        if (serviceConnection == null) {
            serviceConnection = new VpnServiceConnection(this);
        }
    }

    @Override
    public void connect() {
        try {
            // Reported as connecting (5). serverReplied true means a NOTCONNECTED left over from
            // an earlier session does not start a port retry.
            vpnState = 5;
            status = 5;
            serverReplied = true;
            disconnecting = false;

            Log.w("proxy_vpn", "Open VPN");

            VpnProfile profile = loadProfile();
            // With no stored profile the server is cleared and a NOTCONNECTED level is fed in,
            // which sets vpnState back to 0.
            if (profile == null) {
                server = null;
                updateState("VPN Profile is Not Exist!", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);

                return;
            } else {
                handler.post(new ConnectStartRunnable(this));
            }

            NotificationHelper.showConnectingNotification(AppUtils.appContext);

            ServerInfo newServer = ServerManager.instance.getSelectedServer();

            // A new port is resolved only when there is no server yet, the selected server
            // changed, or no port is held; otherwise the current port is reused.
            if (server == null || newServer.id != server.id || TextUtils.isEmpty(serverAddress)) {
                server = newServer;
                resolveServerAddress();
            }

            applyProfile(profile);
            bindVpnService();

            // Marks the request that updateState ends when vpnState next returns to 0.
            connectRequested = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        // When not connected, the notification shows the stopped state and no stats are shown.
        if (!VpnStatus.isVPNActive()) {
            NotificationHelper.showStoppedNotification(AppUtils.appContext);
            return;
        }

        // The diffs are halved before formatting as rates; for example, a diffIn of 4096 is shown
        // as the rate for 2048 bytes.
        String netstat = String.format(
                context.getString(R.string.statusline_bytecount),
                OpenVPNService.humanReadableByteCount(in, false, context.getResources()),
                OpenVPNService.humanReadableByteCount(diffIn / 2, true, context.getResources()),
                OpenVPNService.humanReadableByteCount(out, false, context.getResources()),
                OpenVPNService.humanReadableByteCount(diffOut / 2, true, context.getResources()));

        NotificationHelper.showSpeedNotification(context, netstat);
        if (callback != null) {
            if (speedBaseTime == 0) {
                speedBaseTime = System.currentTimeMillis() / 100; // base time in units
            }

            Resources res = callback.getContext().getResources();
            String speedFormat = context.getString(R.string.speed_info);
            String inSpeed = String.format(speedFormat, OpenVPNService.humanReadableByteCount(diffIn / 2, true, res));
            String outSpeed = String.format(speedFormat, OpenVPNService.humanReadableByteCount(diffOut / 2, true, res));

            // callback is checked again inside the runnable because unbind may clear it before the
            // post runs.
            handler.post(() -> {
                if (callback != null) {
                    callback.onSpeedChanged(inSpeed, outSpeed);
                }
            });
        }
    }

    @Override
    public void bindCallback(ConnectionPresenter presenter) {
        callback = presenter;
        context = callback.getContext();

        // If a tunnel is already up, the presenter is told it is connected (1) right away and byte
        // counts resume.
        if (VpnStatus.isVPNActive()) {
            status = 1;
            vpnState = 1;

            callback.onStateChanged(1);

            VpnStatus.removeByteCountListener(this);
            VpnStatus.addByteCountListener(this);
        }

        // The server and port are resolved again from the current selection each time a presenter
        // binds.
        server = ServerManager.instance.getSelectedServer();
        resolveServerAddress();
        bindVpnService();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 70 is the request code applyProfile uses for the VPN permission prompt. applyProfile
        // also calls this directly with RESULT_OK when no prompt is needed, so intent may be null.
        if (requestCode == 70) {
            if (resultCode == Activity.RESULT_OK) {
                profile.mLastUsed = System.currentTimeMillis();
                // The temporary profile is started but not stored.
                if (profile != ProfileRepository.temporaryProfile) {
                    ProfileRepository.storeProfile(context, profile, false, false);
                }
                VpnHelper.startVpn(profile, context);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", R.string.state_user_vpn_permission_cancelled, ConnectionStatus.LEVEL_NOTCONNECTED);
            }
        }
    }

    @Override
    public boolean isConnected() {
        return VpnStatus.isVPNActive();
    }

    @Override
    public int getStatus() {
        return status;
    }

    public final ProfileRepository getProfileManager() {
        return ProfileRepository.getInstance(context);
    }

    /**
     * Takes the first profile in the repository's collection and caches it in profile. If there
     * are none, it returns null and leaves profile unchanged.
     */
    public final VpnProfile loadProfile() {
        Collection<VpnProfile> list = getProfileManager().getProfiles();
        if (list.isEmpty()) {
            return null;
        }

        return profile = (VpnProfile) list.toArray()[0];
    }

    public final void resolveServerAddress() {
        if (server == null) {
            return;
        }

        // Starts from the first port for the current protocol, then switches to the cached port
        // only if the cache belongs to this server and uses the same protocol.
        serverAddress = server.nextPort("", (useUdp ? 1 : 0));
        if (AppUtils.getPreference("app.server.id", 0) != server.id) {
            return;
        }

        // The default equals serverAddress, so a missing cache entry returns here.
        String cachedPortInfo = AppUtils.getPreference("app.server.port", serverAddress);
        if (cachedPortInfo.equals(serverAddress)) {
            return;
        }

        String[] portInfo = cachedPortInfo.split("_");
        // A value with no "_" has no protocol prefix and is ignored.
        if (portInfo.length == 1) {
            return;
        }

        // For example, "false_443" with useUdp false sets serverAddress to "443"; "true_443" with
        // useUdp false keeps the default port.
        if (portInfo[0].equals("true")) {
            //last activity is using udp
            if (!useUdp) {
                return;
            }
            serverAddress = portInfo[1];
        } else {
            //last activity is using tcp
            if (useUdp) {
                return;
            }
            serverAddress = portInfo[1];
        }
    }

    public final void bindVpnService() {
        try {
            // Nothing is bound until attachContext has created the connection. bound records
            // whether bindService accepted the request.
            if (serviceConnection == null) {
                return;
            }

            Intent intent = new Intent(context, OpenVPNService.class);
            intent.setAction(OpenVPNService.START_SERVICE);
            bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void applyProfile(VpnProfile profile) {
        profile.mVersion = 1;

        try {
            if (server != null) {
                Connection[] connections = profile.mConnections;
                Connection conn = connections[0];

                // Extra connections are dropped so that only the first one, which receives the
                // server values, is used.
                if (connections.length > 1) {
                    //only one connection should be permitted ...

                    connections = new Connection[1];
                    connections[0] = conn;
                    profile.mConnections = connections;
                }

                //set current server address & port
                conn.mServerName = server.ip;
                conn.mServerPort = serverAddress;
                conn.mUseUdp = useUdp;
            }

            // The profile is saved even when server is null, and a failed save is only printed.
            getProfileManager().saveProfile(context, profile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int error = this.profile.checkProfile(context);
        if (error != R.string.no_error_found) {
            //fail ... not complete profile ...

        } else {
            // prepare returns an Intent only while the user has not yet granted VPN permission.
            // Null means permission is held, and the VPN is started at once through
            // onActivityResult.
            Intent intent = VpnService.prepare(context);
            // Check if we want to fix /dev/tun
            SharedPreferences prefs = VpnHelper.getPreferences(context);
            boolean usecm9fix = prefs.getBoolean("useCM9Fix", false);
            boolean loadTunModule = prefs.getBoolean("loadTunModule", false);

            if (loadTunModule) {
                runSuCommand("insmod /system/lib/modules/tun.ko");
            }

            // The chown step runs only if no earlier su command in this controller exited with 0.
            if (usecm9fix && !tunModuleLoaded) {
                runSuCommand("chown system /dev/tun");
            }

            if (intent != null) {
                // The state is moved to waiting for user input before the prompt. The cast below
                // requires context to be an Activity.
                VpnStatus.updateStateString("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);

                // Start the query
                try {
                    ((Activity) context).startActivityForResult(intent, 70);
                } catch (ActivityNotFoundException ane) {
                    VpnStatus.logError(R.string.no_vpn_support_image);
                }
            } else {
                onActivityResult(70, Activity.RESULT_OK, null);
            }
        }
    }

    /**
     * Runs cmd through su and blocks until it exits. Exit code 0 sets tunModuleLoaded; a nonzero
     * exit is ignored, and start or wait failures are logged as errors.
     */
    public final void runSuCommand(String cmd) {
        try {
            Process process = new ProcessBuilder()
                    .command("su", "-c", cmd)
                    .start();
            int ret = process.waitFor();
            if (ret == 0) {
                tunModuleLoaded = true;
            }
        } catch (InterruptedException | IOException e) {
            VpnStatus.logException(VpnStatus.LogLevel.ERROR, "SU command", e);
        }
    }
}
