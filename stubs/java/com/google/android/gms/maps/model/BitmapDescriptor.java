/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps, a renderer that can't
 * be had here). Nothing is drawn: it only keeps the image it was made from.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    // transient: the real descriptor holds only an opaque handle, so Gson (which walks model classes that hold a
    // Marker, e.g. TripStop) must not reach into the Bitmap.
    final transient Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** Stand-in read-back for tests (not in the real SDK): the drawable it was made from, 0 for a bitmap. */
    public int getResourceId() {
        return resourceId;
    }
}
