/*
 * Stand-in for com.google.android.gms.maps.model.Cap (play-services-maps, a renderer that can't be had here):
 * the base of the line caps the app names.
 */
package com.google.android.gms.maps.model;

public class Cap {
    private final int type;
    private final BitmapDescriptor bitmapDescriptor;
    private final Float refWidth;

    protected Cap(int type) {
        this(type, null, null);
    }

    protected Cap(BitmapDescriptor bitmapDescriptor, float refWidth) {
        this(3, bitmapDescriptor, refWidth);
    }

    private Cap(int type, BitmapDescriptor bitmapDescriptor, Float refWidth) {
        this.type = type;
        this.bitmapDescriptor = bitmapDescriptor;
        this.refWidth = refWidth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Cap)) return false;
        Cap other = (Cap) o;
        return type == other.type && java.util.Objects.equals(bitmapDescriptor, other.bitmapDescriptor)
                && java.util.Objects.equals(refWidth, other.refWidth);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, bitmapDescriptor, refWidth);
    }

    @Override
    public String toString() {
        return "[Cap: type=" + type + "]";
    }
}
