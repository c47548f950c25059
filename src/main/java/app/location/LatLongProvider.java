/*
 * Reads the device's last known coordinates through LocationManager, picking providers by which
 * location permissions were held when the object was built. The constructor samples both
 * permission flags once and fetches LocationManager only if at least one is held. getLatLong then
 * uses those flags to query the network, GPS or passive provider and returns latitude and
 * longitude as a two-element array.
 */
package app.location;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.RequiresPermission;

/**
 * Last known Location utility class
 */
public class LatLongProvider {

    /**
     * Assigned only when at least one location permission was held at construction; otherwise it
     * stays null.
     */
    private LocationManager locationManager;
    /**
     * Permission flags are read once here, so grants or revocations after construction are not
     * seen.
     */
    private final boolean fineLocationGranted;
    private final boolean coarseLocationGranted;

    public LatLongProvider(final Context context) {
        fineLocationGranted = PermissionUtils.hasPermission(context, ACCESS_FINE_LOCATION);
        coarseLocationGranted = PermissionUtils.hasPermission(context, ACCESS_COARSE_LOCATION);

        if (coarseLocationGranted || fineLocationGranted) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    // Returns the location with the smaller accuracy radius; ties go to the first one
    private Location moreAccurate(final Location a, final Location b) {
        return (a.getAccuracy() <= b.getAccuracy()) ? a : b;
    }

    /**
     * Provides a last known location
     *
     * @return Array with length 2, where the first index is lat and the second is lng
     */
    @SuppressLint("MissingPermission")
    @RequiresPermission(anyOf = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION})
    public final double[] getLatLong() {
        // These defaults are returned whenever no fix is found, so 0.0, 0.0 also means no
        // location.
        double lat = 0.0, lng = 0.0;

        // Coarse permission with an enabled network provider wins even if fine is also granted;
        // GPS is then never consulted, and a null fix leaves the defaults.
        if (coarseLocationGranted && locationManager.isProviderEnabled(NETWORK_PROVIDER)) {
            final Location coarseLocation = locationManager.getLastKnownLocation(NETWORK_PROVIDER);

            if (coarseLocation != null){
                lat = coarseLocation.getLatitude();
                lng = coarseLocation.getLongitude();
            }

        } else if (fineLocationGranted) {

            final boolean isGPSEnabled = locationManager.isProviderEnabled(GPS_PROVIDER);
            final boolean isNetworkEnabled = locationManager.isProviderEnabled(NETWORK_PROVIDER);

            // A disabled provider is not queried and counts as null.
            final Location networkLocation =
                    (isNetworkEnabled) ? locationManager.getLastKnownLocation(NETWORK_PROVIDER) : null;
            final Location GPSLocation =
                    (isGPSEnabled) ? locationManager.getLastKnownLocation(GPS_PROVIDER) : null;

            Location best = null;

            // Comparison runs only when both fixes exist; with just one, best stays null and the
            // passive provider is used. Example: GPS at 5 m and network at 20 m picks GPS.
            if (GPSLocation!=null && networkLocation!=null) {
                best = moreAccurate(GPSLocation, networkLocation);
            }

            if (best == null) {
                best = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }

            if (best != null) {
                lat = best.getLatitude();
                lng = best.getLongitude();
            }
        }

        return new double[]{lat, lng};
    }
}
