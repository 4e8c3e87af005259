/*
 * Stand-in for com.google.android.gms.location.LocationCallback (play-services-location, a device service
 * that can't be had here).
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public LocationCallback() {
    }

    public void onLocationResult(LocationResult result) {
    }
}
