/*
 * Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps, a renderer that can't be had here):
 * keeps the map controls' switches; nothing is drawn.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
