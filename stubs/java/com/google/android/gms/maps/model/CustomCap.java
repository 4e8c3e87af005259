/*
 * Stand-in for com.google.android.gms.maps.model.CustomCap (play-services-maps, a renderer that can't be had
 * here): a line cap drawn with a bitmap.
 */
package com.google.android.gms.maps.model;

public final class CustomCap extends Cap {
    public CustomCap(BitmapDescriptor bitmapDescriptor, float refWidth) {
        if (bitmapDescriptor == null) throw new NullPointerException("bitmapDescriptor must not be null");
        if (refWidth <= 0.0f) throw new IllegalArgumentException("refWidth must be positive");
    }
}
