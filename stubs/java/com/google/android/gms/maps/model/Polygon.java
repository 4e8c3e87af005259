/*
 * Stand-in for com.google.android.gms.maps.model.Polygon (play-services-maps, a renderer that can't be had
 * here). Nothing is drawn: the shape keeps its points.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;

    /** Made by the stand-in GoogleMap.addPolygon. */
    public Polygon(PolygonOptions options) {
        this.points = new ArrayList<>(options.getPoints());
    }
}
