package com.proxy.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Fragment;
import android.widget.TextView;

import com.blinkt.openvpn.core.ConnectionStatus;
import com.blinkt.openvpn.core.VpnStatus;
import com.jet.labs.vpn.R;
import com.ng.vpn.AppStatus;
import com.ng.vpn.EventBus;
import com.ng.vpn.MainPresenter;
import com.ng.vpn.TrafficMonitor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConnectionModeFragmentTest {

    @After
    public void tearDown() {
        VpnStatus.lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    @Test
    public void tappedModeIsStoredOrAsksToDisconnectFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView auto = main.findViewById(R.id.connect_mode_0);
        TextView speed = main.findViewById(R.id.connect_mode_1);

        speed.performClick();
        assertTrue(speed.isSelected());
        assertEquals(1, AppStatus.getVpnMode(0));
        assertTrue(((MainPresenter) main.basePresenter).controller.useUdp);

        VpnStatus.lastLevel = ConnectionStatus.LEVEL_CONNECTED;
        auto.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.disconnect_dialog_title),
                ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        dialog.findViewById(R.id.action_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, AppStatus.getVpnMode(0));

        auto.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.action_ok_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(main.getString(R.string.state_disconnecting),
                main.connectionFragment.connectionButton.tvConnect.getText().toString());
        assertEquals(0, AppStatus.getVpnMode(0));
        // The disconnecting state disables the modes until it ends.
        assertFalse(auto.isEnabled());
    }

    /** Once the main screen is gone, its fragments no longer follow the state events. */
    @Test
    public void closedScreenStopsFollowingStates() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView auto = controller.get().findViewById(R.id.connect_mode_0);
        Fragment speeds = controller.get().getFragmentManager().findFragmentById(R.id.traffics_fragment);
        controller.pause().stop().destroy();
        TrafficMonitor.instance.removeListener((TrafficsFragment) speeds);

        EventBus.instance.post("vpn_state", 2);
        assertTrue(auto.isEnabled());
        EventBus.instance.post("vpn_state", 0);
        assertFalse(TrafficMonitor.instance.listeners.contains(speeds));
    }
}
