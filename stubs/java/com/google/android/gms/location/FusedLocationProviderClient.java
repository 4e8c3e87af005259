/*
 * Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location, a device
 * service that can't be had here): the calls the app makes. LocationServices gives one backed by Android's
 * LocationManager. Task comes from the real play-services-tasks.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.Task;

public interface FusedLocationProviderClient {
    Task<Location> getLastLocation();
}
