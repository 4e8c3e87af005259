/*
 * Fetches the device's last known location through the fused location client and reports it as a
 * LatLng to a callback with two outcomes. getCurrentLocation first checks location permission and
 * fails straight away without it. Otherwise it asks for the cached fix and delivers either result
 * on the main thread.
 */
package com.pelritro.parent.view.route.map.infowindowadapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

class LocationGetter {
    /**
     * Created once per instance and reused for each lookup.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private Context context;

    public interface LocationGetterCallback {
        void onLocationReceived(LatLng location);
        void onFailed();
    }

    public LocationGetter(Context context) {
        this.context = context;
        // build the fused location client
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    public void getCurrentLocation(LocationGetterCallback callback) {

        LocationRequest locationRequest = LocationRequest.create();
        // always used high accuracy
        locationRequest.setPriority(100); // setPriority(100) means highAccuracy..

        // check if location permission is granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            System.out.println("Location Perms denied, not sending Location info to server");
            callback.onFailed();
            return;
        }

        // request the last known location through the fused location client
        Task<Location> task = mFusedLocationClient.getLastLocation();
        OnSuccessListener<Location> successListener = new OnSuccessListener<Location>() { // called once the location is available
            public void onSuccess(Location locationResult) {
                // A null location (no cached fix) is reported through onFailed, so
                // the caller always gets a callback.
                if(locationResult != null) {
                    LatLng location = new LatLng(locationResult.getLatitude(), locationResult.getLongitude());
                    locationResult.getLatitude();
                    locationResult.getLongitude();
                    callback.onLocationReceived(location);
                } else {
                    callback.onFailed();
                }
            }
        };
        // Both listeners run on the main thread, so callers may touch views directly inside the
        // callback.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        // A failed task also ends in onFailed, so an error and a missing fix look the same to the
        // caller.
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> callback.onFailed());
    }
}
