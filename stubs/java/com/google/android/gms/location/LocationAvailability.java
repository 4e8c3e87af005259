/*
 * Stand-in for com.google.android.gms.location.LocationAvailability (play-services-location, a device service
 * that can't be had here).
 */
package com.google.android.gms.location;

public final class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
