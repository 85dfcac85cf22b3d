package com.ng.vpn;

import static org.junit.Assert.assertEquals;

import com.blinkt.openvpn.core.ConnectionStatus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerInfoTest {

    /** Ports go in list order per protocol; once all went unanswered, the next try starts at the first, not the cached one. */
    @Test
    public void portsRunInOrderAndExhaustionStartsOver() throws Exception {
        ServerInfo server = new ServerInfo(new JSONObject("{\"id\":4,\"ip\":\"127.0.0.1\",\"tcp\":[443,1194],\"udp\":[53]}"));
        assertEquals("1194", server.nextPort("443", 0));
        assertEquals("53", server.nextPort("", 1));
        assertEquals("", server.nextPort("53", 1));

        AppUtils.putPreference("app.server.id", 4);
        AppUtils.putPreference("app.server.port", "false_1194");
        VpnController controller = new VpnController();
        controller.server = server;
        controller.resolveServerAddress();
        assertEquals("1194", controller.serverAddress);
        controller.serverReplied = false;
        controller.E("WAIT", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        assertEquals("", controller.serverAddress);
        controller.resolveServerAddress();
        assertEquals("443", controller.serverAddress);
    }
}
