/*
 * Checks that a LocationBinder hands a Location sent through the listener stub to its consumer,
 * and that a transaction with any other code is refused without a delivery.
 */
package com.ng.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.location.Location;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationBinderBaseTest {

    @Test
    public void locationSentOverTransactionOneReachesListener() throws Exception {
        List<Location> received = new ArrayList<>();
        LocationBinder binder = new LocationBinder(received::add);
        Location location = new Location("gps");
        location.setLatitude(52.52);
        location.setLongitude(13.40);

        new LocationListenerStub(binder).onLocationChanged(location);

        assertEquals(1, received.size());
        // The coordinates are compared instead of object identity, so the check holds whether or
        // not the location was copied on the way.
        assertEquals(52.52, received.get(0).getLatitude(), 1e-9);
        assertEquals(13.40, received.get(0).getLongitude(), 1e-9);

        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(LocationListener.DESCRIPTOR);
        // Code 2 with a valid interface token is not handled: transact returns false, and the
        // received count stays at 1.
        assertFalse(binder.transact(2, data, null, 0));
        data.recycle();
        assertEquals(1, received.size());
    }
}
