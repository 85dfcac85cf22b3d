package com.ng.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blinkt.openvpn.core.ConnectionStatus;
import com.blinkt.openvpn.core.OpenVPNService;
import com.blinkt.openvpn.core.VpnStatus;
import com.jet.labs.vpn.R;
import com.proxy.app.ui.ConnectionReportActivity;
import com.proxy.app.ui.main.MainActivity;
import com.proxy.app.ui.views.ConnectionButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The connect button through the presenter, VpnController and the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VpnControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ServerSocket> servers = new ArrayList<>();
    private OpenVPNService service;
    private MainActivity activity;
    private ConnectionButton button;
    private final String serverList = System.getProperty(RefreshSource.SETTING);

    /** Tests leave their controllers, level and profiles in these statics. */
    private static void reset() {
        VpnStatus.stateListeners.clear();
        VpnStatus.byteCountListeners.clear();
        VpnStatus.lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
        ProfileRepository.instance = null;
    }

    @Before
    public void setUp() {
        reset();
        service = Robolectric.setupService(OpenVPNService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
                service.onBind(new Intent(OpenVPNService.START_SERVICE)));
    }

    @After
    public void tearDown() throws Exception {
        service.stopVpn(false);
        reset();
        for (ServerSocket server : servers) {
            server.close();
        }
        System.setProperty(RefreshSource.SETTING, serverList);
        ServerManager.instance.load(5);
    }

    @Test
    public void tapConnectsToTheAnsweringPortAndTapAgainDisconnects() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        open(port(true));
        button.connectBtn.performClick();
        await(true);
        assertTrue(button.ivConnect.isSelected());
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        // The connection came up, so the 20 s network-error check stays silent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertNull(ShadowToast.getLatestToast());

        button.connectBtn.performClick();
        await(false);
        assertFalse(button.ivConnect.isSelected() || VpnStatus.isVPNActive());
        // The session that came up gets its ended report, after its connect report.
        assertEquals(Integer.valueOf(0), nextReport());
        assertEquals(Integer.valueOf(1), nextReport());
    }

    @Test
    public void silentPortIsDroppedForTheNextPort() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        int answering = port(true);
        open(port(false), answering);
        button.connectBtn.performClick();
        await(true);
        assertTrue(button.ivConnect.isSelected());
        assertEquals("false_" + answering, AppUtils.getPreference("app.server.port", ""));
    }

    /** Once every port went unanswered, the next try starts at the first port, not the cached one. */
    @Test
    public void exhaustedPortsStartOverAtTheFirst() throws Exception {
        AppUtils.putPreference("app.server.id", 4);
        AppUtils.putPreference("app.server.port", "false_1194");
        VpnController controller = new VpnController();
        controller.server = new ServerInfo(new JSONObject("{\"id\":4,\"ip\":\"127.0.0.1\",\"tcp\":[443,1194]}"));
        controller.resolveServerAddress();
        assertEquals("1194", controller.serverAddress);
        controller.serverReplied = false;
        controller.updateState("WAIT", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        assertEquals("", controller.serverAddress);
        controller.resolveServerAddress();
        assertEquals("443", controller.serverAddress);
    }

    @Test
    public void refusedPermissionReturnsToIdleAndTheNetworkCheckFires() throws Exception {
        open(port(true));
        button.connectBtn.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        await(false);
        assertNull(nextStart());
        // Nothing came up, so no ended report.
        assertNull(nextReport());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(app.getString(R.string.app_vpn_netowrk_error), ShadowToast.getTextOfLatestToast());
    }

    /** A server list that was empty when the screen bound still connects once it is loaded. */
    @Test
    public void serverListLoadedAfterTheScreenConnects() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        open();
        serve(port(true));
        button.connectBtn.performClick();
        await(true);
        assertTrue(button.ivConnect.isSelected());
    }

    @Test
    public void missingProfileStartsNothing() throws Exception {
        open(port(true));
        ProfileRepository.getInstance(app).profiles.clear();
        button.connectBtn.performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(nextStart());
    }

    /** Points the server list at one server on 127.0.0.1 with these TCP ports; opens the main screen. */
    private void open(int... ports) throws Exception {
        serve(ports);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        button = activity.connectionFragment.connectionButton;
    }

    /** Loads a list of one server on 127.0.0.1 with these TCP ports, or an empty list without any. */
    private void serve(int... ports) throws Exception {
        Path list = Files.createTempFile("servers", ".json");
        Files.write(list, (ports.length == 0 ? "[]" : "[{\"id\":1,\"ip\":\"127.0.0.1\",\"country\":\"US\",\"tcp\":" + Arrays.toString(ports) + "}]").getBytes());
        System.setProperty(RefreshSource.SETTING, list.toUri().toString());
        ServerManager.instance.load(5);
    }

    /** A local port whose server answers each greeting, or never says anything. */
    private int port(boolean answers) throws IOException {
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        servers.add(server);
        if (answers) {
            new Thread(() -> {
                try {
                    while (true) {
                        Socket socket = server.accept();
                        socket.getInputStream().read(new byte[64]);
                        socket.getOutputStream().write("OK".getBytes());
                    }
                } catch (IOException e) {
                    // closed by tearDown
                }
            }).start();
        }
        return server.getLocalPort();
    }

    /** The next start of the engine for a profile (bindings are listed too). */
    private Intent nextStart() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.hasExtra(OpenVPNService.EXTRA_PROFILE)) {
                return intent;
            }
        }
        return null;
    }

    /** The state extra of the latest connection report started and not yet taken, or null. */
    private Integer nextReport() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (new ComponentName(app, ConnectionReportActivity.class).equals(intent.getComponent())) {
                return intent.getIntExtra("state", -1);
            }
        }
        return null;
    }

    /** Runs the main looper and hands the engine its start requests until the button settles. */
    private void await(boolean connected) throws InterruptedException {
        for (int i = 0; i < 400 && (button.ivConnect.isSelected() != connected
                || button.progressBar.getVisibility() == View.VISIBLE); i++) {
            Intent start = nextStart();
            if (start != null) {
                service.onStartCommand(start, 0, i);
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
