/*
 * Stand-in for com.google.android.gms.location.LocationServices (play-services-location, a device service that
 * can't be had here). Its FusedLocationProviderClient is backed by Android's LocationManager (GPS and network
 * providers), so a location set on the LocationManager (under Robolectric: ShadowLocationManager) reaches the
 * app. Results come as real play-services-tasks Tasks.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationServices {
    private static final List<String> PROVIDERS = Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);

    /** Updates are keyed by callback, as in the real service, so any client can remove them. */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new ManagerClient(activity.getApplicationContext());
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

        @Override
        public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            if (looper == null) {
                looper = Looper.myLooper();
                if (looper == null) throw new IllegalStateException("invalid null looper");
            }
            try {
                removeLocationUpdates(callback);
                LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                for (String provider : PROVIDERS) {
                    if (locationManager.getAllProviders().contains(provider)) {
                        locationManager.requestLocationUpdates(provider, request.getInterval(), 0.0f, listener, looper);
                    }
                }
                synchronized (LISTENERS) {
                    LISTENERS.put(callback, listener);
                }
                return Tasks.forResult(null);
            } catch (SecurityException e) {
                return Tasks.forException(e);
            }
        }

        @Override
        public Task<Void> removeLocationUpdates(LocationCallback callback) {
            LocationListener listener;
            synchronized (LISTENERS) {
                listener = LISTENERS.remove(callback);
            }
            if (listener != null) {
                locationManager.removeUpdates(listener);
            }
            return Tasks.forResult(null);
        }
    }
}
