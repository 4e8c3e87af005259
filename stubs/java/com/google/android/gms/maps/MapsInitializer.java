/*
 * Stand-in for com.google.android.gms.maps.MapsInitializer (play-services-maps, a renderer that can't be had
 * here): there is nothing to load, so it reports success (ConnectionResult.SUCCESS).
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        if (context == null) throw new NullPointerException("Context is null");
        return 0;
    }
}
