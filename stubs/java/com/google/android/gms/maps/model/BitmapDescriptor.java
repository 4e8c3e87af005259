/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps, a renderer that can't
 * be had here). Nothing is drawn: it only keeps the image it was made from.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
