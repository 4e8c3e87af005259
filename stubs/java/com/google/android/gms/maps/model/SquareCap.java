/*
 * Stand-in for com.google.android.gms.maps.model.SquareCap (play-services-maps, a renderer that can't be had
 * here).
 */
package com.google.android.gms.maps.model;

public final class SquareCap extends Cap {
    public SquareCap() {
    }
}
