/*
 * Binder callback that stores the remote VPN service interface on the controller when the service
 * is bound and clears it when the connection drops. If the controller is marked as disconnecting
 * at bind time, it reports a DISCONNECTED state and tells the service to stop running.
 */
package com.ng.vpn;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.blinkt.openvpn.core.ConnectionStatus;

public class VpnServiceConnection implements ServiceConnection {

    public final VpnController controller;

    public VpnServiceConnection(VpnController controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // Assigned before the try, so the controller keeps the interface even if the remote call
        // below fails.
        this.controller.service = AidlFactory.INSTANCE.asInterface(service);
        try {
            //调用远程方法
            Log.w("lab_vpn", "mService is binded " + controller.disconnecting);

            if (this.controller.disconnecting) {
                controller.updateState("DISCONNECTED", "not activied", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
                this.controller.service.setRunning(false);
            }

        } catch (Exception e) {
            // Failures of the remote calls, such as a RemoteException, are only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // This is called when the connection with the service has been
        // unexpectedly disconnected.
        this.controller.service = null;
    }

}
