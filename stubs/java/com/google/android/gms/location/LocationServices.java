/*
 * Stand-in for com.google.android.gms.location.LocationServices (play-services-location, a device service that
 * can't be had here). Its FusedLocationProviderClient is backed by Android's LocationManager (GPS and network
 * providers), so a location set on the LocationManager (under Robolectric: ShadowLocationManager) reaches the
 * app. Results come as real play-services-tasks Tasks.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;

public class LocationServices {
    private static final List<String> PROVIDERS = Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new ManagerClient(context.getApplicationContext());
    }

    private static final class ManagerClient implements FusedLocationProviderClient {
        private final LocationManager locationManager;

        ManagerClient(Context context) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        /** The newer of the GPS and network providers' last fixes, or null when neither has one. */
        @Override
        public Task<Location> getLastLocation() {
            try {
                Location newest = null;
                for (String provider : PROVIDERS) {
                    if (!locationManager.getAllProviders().contains(provider)) {
                        continue;
                    }
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                }
                return Tasks.forResult(newest);
            } catch (SecurityException e) {
                return Tasks.forException(e);
            }
        }
    }
}
