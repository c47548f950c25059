/*
 * Checks LatLongProvider against a last-known network fix set on the shadow LocationManager. With
 * location permissions granted, getLatLong returns the fix's latitude and longitude; without them
 * it returns zeros.
 */
package app.location;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The last known latitude/longitude, only with the location permission. */
@RunWith(RobolectricTestRunner.class)
public class LatLongProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void lastKnownFix() {
        // Before each test the network provider is enabled and given the same fix, so permission
        // is the only thing that differs between the two tests.
        Location fix = new Location(NETWORK_PROVIDER);
        fix.setLatitude(48.8566);
        fix.setLongitude(2.3522);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(NETWORK_PROVIDER, fix);
    }

    @Test
    public void givesTheLastKnownLocationWhenPermitted() {
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        // A delta of 0 requires exact values, so the coordinates must come back from the fix
        // unchanged.
        assertArrayEquals(new double[]{48.8566, 2.3522}, new LatLongProvider(app).getLatLong(), 0);
    }

    @Test
    public void givesNothingWithoutPermission() {
        // No permission is granted in this test, so the provider must fall back to the zero pair
        // even though a fix exists.
        assertArrayEquals(new double[]{0, 0}, new LatLongProvider(app).getLatLong(), 0);
    }
}
