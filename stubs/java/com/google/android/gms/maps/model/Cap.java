/*
 * Stand-in for com.google.android.gms.maps.model.Cap (play-services-maps, a renderer that can't be had here):
 * the base of the line caps the app names. Nothing is drawn, so a cap carries nothing.
 */
package com.google.android.gms.maps.model;

public class Cap {
    protected Cap() {
    }
}
